/*
 * Declares a single operation that takes a Bitmap and returns a Bitmap.
 */
package com.f.a.b.p;

import android.graphics.Bitmap;

public interface a {
    Bitmap a(Bitmap bmp);
}
