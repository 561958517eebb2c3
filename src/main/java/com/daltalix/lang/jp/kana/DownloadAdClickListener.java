/*
 * Opens the owner fragment's offer wall through its ad provider, passing the coin text view.
 */
package com.daltalix.lang.jp.kana;

import android.view.View;

class DownloadAdClickListener implements View.OnClickListener {
	final AboutMenuFragment owner;
	
	DownloadAdClickListener(AboutMenuFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.adProvider.showOfferWall(owner.coinTextView);
	}
	
}
