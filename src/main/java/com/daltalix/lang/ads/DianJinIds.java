/*
 * Holds the resource ids whose strings configure the ad SDK; DianJinAdProvider reads the dj_
 * entries when it initializes.
 */
package com.daltalix.lang.ads;

import com.daltalix.lang.jp.kana.R;

/** 广告SDK配置所用的字符串资源id, 配置内容写在字符串资源中. */
public final class DianJinIds {
	public static final int waps_app_id = 2131361805;
	public static final int waps_app_pid = 2131361806;
	public static final int dj_app_id = R.string.dj_app_id;
	public static final int dj_app_key = R.string.dj_app_key;
	public static final int dj_channel_id = R.string.dj_channel_id;
}
