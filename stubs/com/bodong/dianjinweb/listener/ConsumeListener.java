/*
 * Stand-in for the DianJin ad SDK's consume listener (com.bodong.dianjinweb), which no package
 * registry serves.
 */
package com.bodong.dianjinweb.listener;

public interface ConsumeListener {
	void onError(int errorCode, String errorMessage);

	void onSuccess();
}
