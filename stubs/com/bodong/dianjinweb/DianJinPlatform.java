/*
 * Stand-in for the DianJin ad and offer-wall SDK (com.bodong.dianjinweb), an ad service that is not
 * rebuilt here. No coins are ever earned: the balance answers 0 (unpaid) until a test's own call
 * sets it, and consume takes coins only from that balance.
 */
package com.bodong.dianjinweb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bodong.dianjinweb.listener.ChannelListener;
import com.bodong.dianjinweb.listener.ConsumeListener;

public final class DianJinPlatform {
	/** consume's error code before initialize or after destory. */
	public static final int ERROR_NOT_INITIALIZED = 1;
	/** consume's error code when the balance can't cover the amount. */
	public static final int ERROR_BALANCE_TOO_LOW = 2;

	private static long balance = 0;
	private static boolean channelEnabled = true;
	private static boolean initialized = false;

	private DianJinPlatform() {
	}

	public static void initialize(Context context, int appId, String appKey, int channelId) {
		initialized = true;
	}

	public static long getBalance(Context context) {
		return balance;
	}

	public static void consume(Context context, int amount, ConsumeListener listener) {
		if (!initialized) {
			listener.onError(ERROR_NOT_INITIALIZED, "积分墙未初始化");
		} else if (amount > balance) {
			listener.onError(ERROR_BALANCE_TOO_LOW, "金币不足");
		} else {
			balance -= amount;
			listener.onSuccess();
		}
	}

	/** The offer wall itself is not rebuilt: a toast says where it would open. */
	public static void showOfferWall(Context context) {
		Toast.makeText(context, "积分墙（替身）：这里没有可下载的应用", Toast.LENGTH_LONG).show();
	}

	/** Answers later on the main thread, as the service would after its round trip. */
	public static void requestChannelEnable(Context context, final ChannelListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSuccess(channelEnabled);
			}
		});
	}

	/** This stand-in shows no floating view, so there is nothing to hide. */
	public static void hideFloatView(Context context) {
	}

	public static void destory(Context context) {
		initialized = false;
	}

	/** For tests only: the coins a test grants itself. */
	public static void setBalanceForTest(long coins) {
		balance = coins;
	}

	/** For tests only: what the next channel checks answer. */
	public static void setChannelEnabledForTest(boolean enabled) {
		channelEnabled = enabled;
	}
}
