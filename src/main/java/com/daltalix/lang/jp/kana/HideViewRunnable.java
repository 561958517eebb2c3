/*
 * Hides the listener's target view; it is posted with a delay so the collapse animation can play
 * first.
 */
package com.daltalix.lang.jp.kana;

import android.view.View;

class HideViewRunnable implements Runnable {

	final WikiRowToggleListener owner;

	HideViewRunnable(WikiRowToggleListener listener) {
		this.owner = listener;
	}

	@Override
	public void run() {
		owner.target.setVisibility(View.GONE);
	}

}
