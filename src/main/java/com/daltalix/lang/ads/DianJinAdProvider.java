/*
 * Implements the ad operations on the DianJin platform. Construction reads the app id, key and
 * channel id from string resources, initializes the SDK and asks whether the channel is enabled.
 * The answer arrives through ChannelEnableListener into channelEnabled, which gates the banner and
 * the offer wall. bannerLayout is kept so that a later disable can clear it, and destroy releases
 * the SDK and drops that layout.
 */
package com.daltalix.lang.ads;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bodong.dianjinweb.DianJinPlatform;
import com.bodong.dianjinweb.banner.DianJinBanner;

/**
 *
 * 点金的广告提供类.<br>
 *
 */
public class DianJinAdProvider extends AdProvider {
	
	private int appId = -1;
	private String appKey = "";
	private int channelId = 1001;
	/**
	 * Starts true, so ads show until the channel reply says otherwise; it is written only by
	 * ChannelEnableListener.
	 */
	boolean channelEnabled = true;
	LinearLayout bannerLayout = null;
	
	public DianJinAdProvider(Context context) {
		super(context);
		initSdk();
	}
	
	@Override
	public long getBalance() {
		return DianJinPlatform.getBalance(context);
	}

	@Override
	public void consume(int balance) {
		DianJinPlatform.consume(context, balance, new ConsumeResultListener(this));
	}
	

	@Override
	public void showBanner(LinearLayout layout) {
		if (channelEnabled) {
			bannerLayout = layout;
			layout.addView(new DianJinBanner(context));
		}
	}

	@Override
	public void showOfferWall(TextView coinTextView) {
		if (channelEnabled) {
			DianJinPlatform.showOfferWall(context);
		}
	}

	protected void initSdk() {
		// The id and channel strings must hold integers, or parseInt throws NumberFormatException
		// and the constructor fails.
		appId = Integer.parseInt( context.getResources().getString(DianJinIds.dj_app_id));
		appKey = context.getResources().getString(DianJinIds.dj_app_key);
		channelId = Integer.parseInt(context.getResources().getString(DianJinIds.dj_channel_id));
		DianJinPlatform.initialize(context, appId, appKey, channelId);
		DianJinPlatform.requestChannelEnable(context, new ChannelEnableListener(this));
		DianJinPlatform.hideFloatView(context);
	}

	@Override
	public void destroy() {
		DianJinPlatform.destory(context);
		bannerLayout = null;
	}
}
