/*
 * Handles a tap on a grid cell when auto play is off. It highlights the cell, restores the
 * previously tapped cell, records the tap in the fragment's shared position and itemId, and plays
 * that kana's sound.
 */
package com.daltalix.lang.jp.kana;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.daltalix.lang.jp.kana.model.KanaItem;

class KanaItemClickListener implements AdapterView.OnItemClickListener {

	final KanaSoundMapFragment owner;

	KanaItemClickListener(KanaSoundMapFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored during auto play so they can't fight the timer over the selection.
		if (owner.autoPlaying) {
			Log.v("FiftySoundMapFragment",
					"Auto Playing, Please interrupt auto paly mode.");
		} else {
			KanaItem kanaItem = (KanaItem) owner.adapter.getItem(position);
			if (kanaItem.getKana().length() != 0) {
				view.setBackgroundResource(R.drawable.jp_rect_kana_orange);
			}
			// The stored item id is used as a view id to find the old cell. If it is no longer on
			// screen, the whole adapter is notified so the rows are redrawn instead.
			if (owner.itemId != -1 && owner.itemId != id) {
				View preView = parent.findViewById((int) owner.itemId);
				if (preView != null) {
					preView.setBackgroundResource(R.drawable.jp_kana_item_selector);
				} else {
					owner.adapter.notifyDataSetChanged();
				}
			}
			owner.position = position;
			owner.itemId = id;
			owner.adapter.setSelected(position);
			owner.playSound(position);
		}
	}
}
