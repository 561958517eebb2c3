/*
 * Runs on the Timer's thread and sends message 1 to the fragment's handler, so the handler does
 * the step to the next kana on its own thread.
 */
package com.daltalix.lang.jp.kana;

import android.os.Message;

import java.util.TimerTask;

class AutoPlayTask extends TimerTask {

	final KanaSoundMapFragment owner;

	AutoPlayTask(KanaSoundMapFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void run() {
		// While the current sound is still playing, ready is false and the tick is skipped.
		if (owner.ready) {
			Message msg = owner.handler.obtainMessage();
			msg.what = 1;
			msg.sendToTarget();
		}
	}
}
