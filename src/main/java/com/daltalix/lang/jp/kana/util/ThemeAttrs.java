package com.daltalix.lang.jp.kana.util;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;

import com.daltalix.lang.jp.kana.App51LangKana;
import com.daltalix.lang.jp.kana.R;

/**
 * The app theme and the values it gives its attributes, read from the application alone.
 */
public class ThemeAttrs {

	/** The app theme, applied by every activity before it sets its content. */
	public static int theme = R.style.Theme_Kana;

	private static Resources.Theme appTheme() {
		// A new theme is built on each call from the application's resources, so a changed theme
		// field takes effect on the next call.
		Resources.Theme t = App51LangKana.getAppResources().newTheme();
		t.applyStyle(theme, true);
		return t;
	}

	/**
	 * The resource id the theme gives the attribute, or def when it gives none.
	 */
	public static int resolveAttr(int attr, int def) {
		TypedValue value = new TypedValue();
		// A resourceId of 0 means the attribute resolved to a plain value, not a resource, so def
		// is returned.
		if (appTheme().resolveAttribute(attr, value, true) && value.resourceId != 0) {
			return value.resourceId;
		}
		return def;
	}

	public static int getIconResId(int attr, int def) {
		// This is the same lookup as resolveAttr.
		return resolveAttr(attr, def);
	}

	/** The theme's primary text colour, used for the side menu items. */
	public static int getTextColor() {
		TypedArray a = appTheme().obtainStyledAttributes(
				new int[] { android.R.attr.textColorPrimary });
		int color = a.getColor(0, Color.BLACK);
		// The array is recycled only after the colour is read from it.
		a.recycle();
		return color;
	}
}
