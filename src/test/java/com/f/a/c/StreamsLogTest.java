/*
 * Tests the stream helpers in b_2 and the log helpers in c_2 under Robolectric. The copy checks
 * send 1000 bytes through a listener that receives the bytes copied so far and the total, and
 * whose return value can stop the copy. The log checks read what reaches ShadowLog under
 * ImageLoader's tag.
 */
package com.f.a.c;

import static org.junit.Assert.*;

import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StreamsLogTest {
    /**
     * 1000 zero bytes; only the length matters.
     */
    final byte[] data = new byte[1000];

    /**
     * Copies data with a listener that says yes while the count is below stopAt, using a step of
     * 250. It asserts the returned flag and returns how many bytes were written.
     */
    int copied(int stopAt, boolean result) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        assertEquals(result, b_2.b(new ByteArrayInputStream(data), os, (c, t) -> c < stopAt, 250));
        return os.size();
    }

    @Test
    public void copyReportsProgressAndCancelsOnlyBelow75Percent() throws IOException {
        List<String> seen = new ArrayList<>();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        assertTrue(b_2.b(new ByteArrayInputStream(data), os, (c, t) -> seen.add(c + "/" + t), 300));
        // With a step of 300 the listener sees the start, each full step and the end.
        assertEquals("[0/1000, 300/1000, 600/1000, 900/1000, 1000/1000]", seen.toString());
        assertArrayEquals(data, os.toByteArray());
        // A listener that refuses at count 0 stops the copy before any byte is written. stopAt 500
        // stops after two steps of 250.
        assertEquals(0, copied(0, false));
        assertEquals(500, copied(500, false));
        // With stopAt 750 the listener refuses at 750, yet all 1000 bytes are copied and true
        // comes back, the 75 percent rule in the test name.
        assertEquals(1000, copied(750, true));
        // A null listener is accepted.
        assertTrue(b_2.b(new ByteArrayInputStream(data), os, null, 64));
    }

    @Test
    public void drainAndQuietClose() {
        boolean[] closed = {false};
        // Overrides close only to record that it was called.
        ByteArrayInputStream in = new ByteArrayInputStream(data) {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        b_2.c(in);
        // After b_2.c the stream is fully read and closed.
        assertEquals(0, in.available());
        assertTrue(closed[0]);
        // None of these calls may throw: a null, a checked IOException from close and an unchecked
        // exception from close.
        b_2.a(null);
        b_2.a(() -> { throw new IOException(); });
        b_2.a(() -> { throw new IllegalStateException(); });
    }

    @Test
    public void logLevelsAndDebugGate() {
        ShadowLog.clear();
        // Debug output starts off, so "hidden" must not be logged. g(true) turns it on for "dbg",
        // and g(false) turns it off again.
        c_2.a("hidden");
        c_2.d("info %d", 1);
        // A lone percent sign with no arguments must be logged as it is.
        c_2.f("100%");
        c_2.b("err");
        c_2.g(true);
        c_2.a("dbg");
        c_2.g(false);
        c_2.c(new RuntimeException("boom"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ImageLoader.TAG);
        // Five entries: info, warn, error, debug and the exception; "hidden" is absent.
        assertEquals(5, logs.size());
        assertEquals(Log.INFO + " info 1", logs.get(0).type + " " + logs.get(0).msg);
        assertEquals(Log.WARN + " 100%", logs.get(1).type + " " + logs.get(1).msg);
        assertEquals(Log.ERROR + " err", logs.get(2).type + " " + logs.get(2).msg);
        assertEquals(Log.DEBUG + " dbg", logs.get(3).type + " " + logs.get(3).msg);
        assertEquals(Log.ERROR, logs.get(4).type);
        // The exception entry is its message, a newline and then the stack trace.
        assertTrue(logs.get(4).msg.startsWith("boom\njava.lang.RuntimeException: boom\n\tat "));
    }
}
