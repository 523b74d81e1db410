/*
 * Works out how far to shrink an image before and after decoding. The static block caches a square
 * size limit taken from the GL maximum texture size. a and c turn source and target sizes into
 * integer sample sizes, and a passes its result through d so neither source side divided by the
 * sample size exceeds that limit. b gives the float factor for scaling an already decoded bitmap
 * to the target. e picks the target size from a view's size, capped by a maximum.
 */
package com.f.a.c;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import javax.microedition.khronos.opengles.GL10;

/**
 * Provides calculations with images sizes, scales, sample sizes
 */
public final class a {

	/**
	 * Largest decodable size, shared by c and d; its width and height are equal.
	 */
	private static ImageSize a_4;

	static {
		int[] maxTextureSizeArr = new int[1];
		GLES10.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, maxTextureSizeArr, 0);
		// The floor of 2048 keeps the limit usable when the query reports a smaller value or zero.
		int maxTextureSizeValue = Math.max(maxTextureSizeArr[0], 2048);
		a_4 = new ImageSize(maxTextureSizeValue, maxTextureSizeValue);
	}

	/**
	 * Computes sample size for subsampling image
	 */
	public static int a(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType, boolean powerOf2Scale) {
		final int srcWidth = srcSize.getWidth();
		final int srcHeight = srcSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();

		int scale = 1;
		switch (scaleType) {
			case FIT_INSIDE:
				if (powerOf2Scale) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					// FIT_INSIDE keeps doubling while either half side still exceeds the target:
					// 4000x3000 into 500x500 stops at 4 (2000/4=500, 1500/4=375).
					while ((halfWidth / scale) > targetWidth || (halfHeight / scale) > targetHeight) { // ||
						scale *= 2;
					}
				} else {
					// Without power-of-2 mode the larger truncated ratio is used, e.g. 8 for the
					// same sizes (4000/500=8, 3000/500=6); target sides must be non-zero for the
					// integer division.
					scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight); // max
				}
				break;
			case CROP:
				if (powerOf2Scale) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					// Stops once either half side no longer exceeds the target, so the result is
					// never larger than the FIT_INSIDE result for the same sizes.
					while ((halfWidth / scale) > targetWidth && (halfHeight / scale) > targetHeight) { // &&
						scale *= 2;
					}
				} else {
					// Uses the smaller ratio here: 6 for 4000x3000 into 500x500.
					scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight); // min
				}
				break;
		}

		// A source smaller than the target truncates the ratio to 0, so the floor of 1 means no
		// subsampling.
		if (scale < 1) {
			scale = 1;
		}
		scale = d(srcWidth, srcHeight, scale, powerOf2Scale);

		return scale;
	}

	/**
	 * Computes scale of image.
	 */
	public static float b(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType, boolean powerOf2Size) {
		int targetHeight;
		final int srcWidth = srcSize.getWidth();
		final int srcHeight = srcSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final float widthRatio = (float) srcWidth / targetWidth;
		final float heightRatio = (float) srcHeight / (targetHeight = targetSize.getHeight());
		int destWidth;
		int destHeight;
		// FIT_INSIDE matches the side with the larger ratio and CROP the side with the smaller
		// one; 1000x500 into 200x200 gives 200x100 for FIT_INSIDE and 400x200 for CROP.
		if ((scaleType == ViewScaleType.FIT_INSIDE && widthRatio >= heightRatio) || (scaleType == ViewScaleType.CROP && widthRatio < heightRatio)) {
			destWidth = targetWidth;
			destHeight = (int) (srcHeight / widthRatio);
		} else {
			destWidth = (int) (srcWidth / heightRatio);
			destHeight = targetHeight;
		}
		float scale = 1;
		// Without powerOf2Size only downscaling sets the factor (0.2 and 0.4 in that example);
		// with it, any change to both sides sets it, enlargement included.
		if ((!powerOf2Size && destWidth < srcWidth && destHeight < srcHeight) || (powerOf2Size && destWidth != srcWidth && destHeight != srcHeight)) {
			scale = (float) destWidth / srcWidth;
		}
		return scale;
	}

	public static int c(ImageSize srcSize) {
		final int width = srcSize.getWidth();
		final int height = srcSize.getHeight();
		final int maxWidth = a_4.getWidth();
		final int maxHeight = a_4.getHeight();
		// Takes the ceiling of each side over the limit and keeps the larger: 5000x1000 with a
		// 2048 limit gives max(3, 1) = 3.
		final int scale = Math.max((int) Math.ceil((float) width / maxWidth), (int) Math.ceil((float) height / maxHeight));
		return scale;
	}

	private static int d(final int width, final int height, int initial, boolean powerOf2Scale) {
		int scale = initial;
		final int maxWidth = a_4.getWidth();
		final int maxHeight = a_4.getHeight();

		// Raises the sample size, doubling it or adding 1, until both divided sides fit the cached
		// limit.
		while ((width / scale) > maxWidth || (height / scale) > maxHeight) { // ||
			scale = powerOf2Scale ? scale * 2 : scale + 1;
		}
		return scale;
	}

	/**
	 * Returns expected size for bitmap decoding
	 *
	 * @param imageAware
	 *            Image view.
	 * @param maxImageSize
	 *            Maximum expected bitmap size. The target size never exceeds it.
	 */
	public static ImageSize e(ImageAware imageAware, ImageSize maxImageSize) {
		int width;
		width = Math.min(imageAware.getWidth(), maxImageSize.getWidth());
		// A view that reports no size yet (0 or less) falls back to the maximum.
		if(width <= 0)
		    width = maxImageSize.getWidth();

		int height;
		height = Math.min(imageAware.getHeight(), maxImageSize.getHeight());
		if(height <= 0)
		    height = maxImageSize.getHeight();

		return new ImageSize(width, height);
	}
}
