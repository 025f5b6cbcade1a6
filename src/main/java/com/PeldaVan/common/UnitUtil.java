package com.PeldaVan.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class UnitUtil {
	/**
	 * Converts DIP to pixels.
	 */
	public static int dp2px(final Context context, final float dipValue) {
		if (context != null) {
			final float scale = context.getResources().getDisplayMetrics().density;
			// Adding 0.5 before truncating rounds to the nearest value for non-negative input,
			// e.g. 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
			return (int) (dipValue * scale + 0.5f);
		}
		// Without a context, the value is returned unscaled, as if the density were 1.
		return (int) dipValue;
	}

	/**
	 * Converts pixels to DIP.
	 */
	public static int px2dp(final Context context, final float pixelValue) {
		if (context != null) {
			final float scale = context.getResources().getDisplayMetrics().density;
			return (int) (pixelValue / scale + 0.5f);
		}
		return (int) pixelValue;
	}

	/**
	 * Converting a Drawable into a Bitmap.
	 */
	public static Bitmap drawable2bitmap(final Drawable drawable) {
		// Only BitmapDrawable is handled; any other Drawable throws ClassCastException.
		return ((BitmapDrawable) drawable).getBitmap();
	}

	/**
	 * Converting a Bitmap into a Drawable.
	 */
	public static Drawable bitmap2drawable(final Bitmap bmp) {
		return new BitmapDrawable(bmp);
	}
}
