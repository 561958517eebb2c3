/*
 * Swaps the auto-play menu icon from the fragment's autoPlaying flag as it stands before the
 * toggle, so it shows the state the tap leads to. Returning false lets the selection go on to the
 * fragment's onOptionsItemSelected, which does the actual start or stop.
 */
package com.daltalix.lang.jp.kana;

import com.actionbarsherlock.view.MenuItem;

class AutoPlayMenuClickListener implements MenuItem.OnMenuItemClickListener {

	final KanaSoundMapFragment owner;

	AutoPlayMenuClickListener(KanaSoundMapFragment fragment) {
		owner = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (owner.autoPlaying) {
			item.setIcon(R.drawable.ic_auto_play_start);
		} else {
			item.setIcon(R.drawable.ic_auto_play_stop);
		}
		return false;
	}
}
