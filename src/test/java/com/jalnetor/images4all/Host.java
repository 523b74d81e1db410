package com.jalnetor.images4all;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubs.ContentServer;

/**
 * The host's part under Robolectric: the content stand-in on this machine, the manifest's
 * providers (Robolectric creates none), the activities that the app starts, and the clock.
 */
public final class Host {
    static void serve() throws Exception {
        if (System.getProperty("images4all.server") == null) {
            int port = ContentServer.start(new File("stubs/content"), 0).getAddress().getPort();
            System.setProperty("images4all.server", "http://127.0.0.1:" + port);
        }
    }

    static Activity open(Intent intent) throws Exception {
        serve();
        // FileProvider keeps its roots in a static cache, and each Robolectric test has new folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.jalnetor.images4all.com.squareup.picasso");
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) throws Exception {
        return cls.cast(open(intent.setClass(RuntimeEnvironment.getApplication(), cls)));
    }

    /** Lets the clock and the app's threads run until done holds or about ten seconds pass. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return false;
    }

    /** The next activity that the app asked to start, waiting up to about ten seconds. */
    static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
