/*
 * Runs each auto-play step on the handler's thread when AutoPlayTask sends message 1. It advances
 * the fragment's position, scrolls to it, selects it and plays its sound.
 */
package com.daltalix.lang.jp.kana;

import android.os.Handler;
import android.os.Message;

class SoundMapHandler extends Handler {

	final KanaSoundMapFragment owner;

	SoundMapHandler(KanaSoundMapFragment fragment) {
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.currentPosition = owner.nextPosition(owner.currentPosition);
			// Up to position 10 the grid scrolls straight to the cell. Beyond that it aims one row
			// lower, capped at count, so that the row after the cell can show as well.
			if (owner.currentPosition <= 5 * 2) {
				owner.gridView.smoothScrollToPosition(owner.currentPosition);
			} else {
				owner.gridView.smoothScrollToPosition(owner.currentPosition
						+ owner.adapter.getColumnCount(),
						owner.adapter.getCount());
			}
			// These are the same fields that KanaItemClickListener writes, so stopping auto play
			// leaves the last cell as the selection.
			owner.itemId = owner.adapter.getItemId(owner.currentPosition);
			owner.position = owner.currentPosition;
			owner.adapter.setSelected(owner.currentPosition);
			// The whole grid is redrawn so the old highlight goes away, unlike a tap, which
			// changes single views.
			owner.adapter.notifyDataSetChanged();
			owner.playSound(owner.currentPosition);
			break;
		}
	}
}
