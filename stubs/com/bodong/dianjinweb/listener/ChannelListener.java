/*
 * Stand-in for the DianJin ad SDK's channel listener (com.bodong.dianjinweb), which no package
 * registry serves.
 */
package com.bodong.dianjinweb.listener;

public interface ChannelListener {
	void onError(int errorCode, String errorMessage);

	void onSuccess(boolean enableChannel);
}
