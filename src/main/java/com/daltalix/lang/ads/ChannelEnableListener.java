/*
 * Receives the platform's answer to the channel-enable request and writes it into the provider's
 * channelEnabled flag. When the channel is disabled, it clears any banner already shown, and later
 * showBanner and showOfferWall calls do nothing.
 */
package com.daltalix.lang.ads;

import android.util.Log;

import com.bodong.dianjinweb.listener.ChannelListener;

class ChannelEnableListener implements ChannelListener {

	final DianJinAdProvider adProvider;
	ChannelEnableListener(DianJinAdProvider adProvider) {
		this.adProvider = adProvider;
	}
	
	@Override
	public void onError(int errorCode, String errorMessage) {
		Log.e("LangAdDianJin", "code:" + errorCode + " errorMessage:"
				+ errorMessage);
	}

	@Override
	public void onSuccess(boolean enableChannel) {
		Log.v("LangAdDianJin", "ChannelEnable:" + enableChannel);
		adProvider.channelEnabled = enableChannel;
		if (!adProvider.channelEnabled) {
			if (adProvider.bannerLayout != null) {
				adProvider.bannerLayout.removeAllViews();
			}
		}
	}

}
