/*
 * Opens AboutActivity on the ad page by setting EXTRA_ABOUT_AD; the owner fragment must be
 * attached, since getActivity() is used twice.
 */
package com.daltalix.lang.jp.kana;

import android.content.Intent;
import android.view.View;

class AboutAdClickListener implements View.OnClickListener {
	
	final AboutMenuFragment owner;
	
	AboutAdClickListener(AboutMenuFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(owner.getActivity(), AboutActivity.class);
		intent.putExtra("EXTRA_ABOUT_AD", true);
		owner.getActivity().startActivity(intent);
	}
	
}
