/*
 * Creates the app's ad provider; each call builds a new DianJinAdProvider.
 */
package com.daltalix.lang.ads;

import android.content.Context;

/**
 * 广告提供工厂类 创建相应的广告提供类对象.<br>
 *
 */
public class AdFactory {
	public static AdProvider create(Context context) {
		return new DianJinAdProvider(context);
	}
}
