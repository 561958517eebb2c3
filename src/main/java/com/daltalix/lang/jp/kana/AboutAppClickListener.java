/*
 * Opens AboutActivity on the app page by setting EXTRA_ABOUT_AUTHOR; the owner fragment must be
 * attached, since getActivity() is used twice.
 */
package com.daltalix.lang.jp.kana;

import android.content.Intent;
import android.view.View;

class AboutAppClickListener implements View.OnClickListener {
	final AboutMenuFragment owner;
	
	AboutAppClickListener(AboutMenuFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(owner.getActivity(), AboutActivity.class);
		intent.putExtra("EXTRA_ABOUT_AUTHOR", true);
		owner.getActivity().startActivity(intent);
	}
}
