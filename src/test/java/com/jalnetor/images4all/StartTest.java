package com.jalnetor.images4all;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.util.FirstLaunchPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static void opensMain(Activity a) throws Exception {
        assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void splashShowsTheLogoThenOpensTheIntro() throws Exception {
        assertTrue(ImageLoader.getInstance().isInited());
        SplashActivity splash = Host.open(SplashActivity.class, new Intent());
        assertTrue(shadowOf((View) splash.findViewById(R.id.imgLogo)).getAnimations().get(0) instanceof AlphaAnimation);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertEquals(IntroScreen.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertTrue(Host.idleUntil(splash::isFinishing));
    }

    @Test
    public void aSplashThatIsRotatedOrLeftOpensNothing() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.recreate();
        splash.get().onBackPressed();
        assertFalse(Host.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
    }

    @Test
    public void introPagesThroughOnTheFirstLaunchOnly() throws Exception {
        IntroScreen intro = Host.open(IntroScreen.class, new Intent());
        Button next = intro.findViewById(R.id.next);
        ViewPager pager = intro.findViewById(R.id.view_pager);
        assertEquals(3, ((LinearLayout) intro.findViewById(R.id.layoutBars)).getChildCount());
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("next", next.getText().toString());
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("start", next.getText().toString());
        assertEquals(View.GONE, intro.findViewById(R.id.skip).getVisibility());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        next.performClick();
        opensMain(intro);
        assertFalse(new FirstLaunchPrefs(intro).isFirstLaunch());
        opensMain(Host.open(IntroScreen.class, new Intent()));
    }

    @Test
    public void introSkipOpensTheMainScreen() throws Exception {
        IntroScreen intro = Host.open(IntroScreen.class, new Intent());
        intro.findViewById(R.id.skip).performClick();
        opensMain(intro);
        assertFalse(new FirstLaunchPrefs(intro).isFirstLaunch());
    }
}
