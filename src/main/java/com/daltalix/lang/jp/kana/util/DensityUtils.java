package com.daltalix.lang.jp.kana.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.daltalix.lang.jp.kana.App51LangKana;

import java.io.IOException;
import java.io.InputStream;

/**
 * dp and px conversion with the app's display density, and bitmaps from the assets.
 */
public class DensityUtils {

	private static float density() {
		// The density comes from the application's resources, not from an activity's.
		return App51LangKana.getAppResources().getDisplayMetrics().density;
	}

	public static int dpToPx(int dp) {
		// The result is rounded, e.g. 3 dp at density 1.5 is 4.5, giving 5 px.
		return Math.round(dp * density());
	}

	public static int pxToDp(int px) {
		// The result is rounded the other way, e.g. 5 px at density 1.5 is 3.33, giving 3 dp.
		return Math.round(px / density());
	}

	/**
	 * Decodes "assets/<folder>/<name>.png"; returns null when there is no such file.
	 */
	public static Bitmap loadBitmap(String folder, String name) {
		try {
			InputStream in = App51LangKana.getInstance().getAssets()
					.open(folder + "/" + name + ".png");
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed even when decoding throws.
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
