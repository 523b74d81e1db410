/*
 * Checks helpers in class a against fixed image and target sizes. The expected numbers pin how the
 * scale type and the boolean flag change the results, and how a target side of zero or below is
 * replaced from the maximum size.
 */
package com.f.a.c;

import static com.nostra13.universalimageloader.core.assist.ViewScaleType.CROP;
import static com.nostra13.universalimageloader.core.assist.ViewScaleType.FIT_INSIDE;
import static org.junit.Assert.assertEquals;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageSizeTest {
    /**
     * Shorthand for an ImageSize of width w and height h.
     */
    static ImageSize s(int w, int h) {
        return new ImageSize(w, h);
    }

    @Test
    public void sampleSizeFollowsScaleTypePowerOf2AndTextureLimit() {
        assertEquals(2, a.a(s(4000, 3000), s(1000, 1000), FIT_INSIDE, true));
        assertEquals(4, a.a(s(2000, 500), s(250, 250), FIT_INSIDE, true));
        // Same sizes as the line above with CROP instead of FIT_INSIDE, and the expected value
        // drops from 4 to 1.
        assertEquals(1, a.a(s(2000, 500), s(250, 250), CROP, true));
        // With the flag false, the same FIT_INSIDE case expects 8 rather than 4, and CROP expects
        // 2 rather than 1.
        assertEquals(8, a.a(s(2000, 500), s(250, 250), FIT_INSIDE, false));
        assertEquals(2, a.a(s(2000, 500), s(250, 250), CROP, false));
        // A target larger than the image expects 1.
        assertEquals(1, a.a(s(100, 100), s(1000, 1000), FIT_INSIDE, false));
        // Image and target are the same size, yet the expected value is above 1 for these very
        // long sides.
        assertEquals(3, a.a(s(5000, 100), s(5000, 100), FIT_INSIDE, false));
        assertEquals(4, a.a(s(100, 5000), s(100, 5000), CROP, true));
        assertEquals(2, a.a(s(4097, 10), s(4097, 10), CROP, false));
        // 5000x100 expects 3 here, the same as a.a gave for it above.
        assertEquals(3, a.c(s(5000, 100)));
        assertEquals(3, a.c(s(10, 4097)));
        assertEquals(1, a.c(s(2048, 2048)));
    }

    @Test
    public void scaleShrinksToFitOrCropAndEnlargesOnlyForPowerOf2() {
        assertEquals(0.25f, a.b(s(2000, 1000), s(500, 500), FIT_INSIDE, false), 0);
        assertEquals(0.5f, a.b(s(2000, 1000), s(500, 500), CROP, false), 0);
        assertEquals(1f, a.b(s(100, 50), s(500, 500), FIT_INSIDE, false), 0);
        // Enlarging 100x50 towards 500x500 expects 1 with the flag false and 5 with it true.
        assertEquals(5f, a.b(s(100, 50), s(500, 500), FIT_INSIDE, true), 0);
    }

    @Test
    public void targetSizeIsCappedAndFallsBackToTheMaximum() {
        ImageSize max = s(800, 600);
        // A zero height is replaced by the maximum's 600, while the width 300 stays.
        assertEquals("300x600", a.e(new NonViewAware(s(300, 0), CROP), max).toString());
        // A negative width is replaced by the maximum's 800.
        assertEquals("800x500", a.e(new NonViewAware(s(-1, 500), CROP), max).toString());
        // Both sides above the maximum give the maximum itself.
        assertEquals("800x600", a.e(new NonViewAware(s(1000, 700), CROP), max).toString());
    }
}
