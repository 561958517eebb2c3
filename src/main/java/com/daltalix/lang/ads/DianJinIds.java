package com.daltalix.lang.ads;

/** 广告SDK配置所用的字符串资源id, 配置内容写在字符串资源中. */
public final class DianJinIds {
	public static final int waps_app_id = 2131361805;
	public static final int waps_app_pid = 2131361806;
	/**
	 * These are assigned in the static block. Callers use them as string resource ids.
	 */
	public static final int dj_app_id;
	public static final int dj_app_key;
	public static final int dj_channel_id;

	static {
		dj_app_id = 2131361807;
		dj_app_key = 2131361808;
		dj_channel_id = 2131361809;
	}
}
