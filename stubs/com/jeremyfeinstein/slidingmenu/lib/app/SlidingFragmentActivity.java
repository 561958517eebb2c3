/*
 * Stand-in for the SlidingMenu library's SlidingFragmentActivity, which no package registry
 * serves: the activity's content view is a SlidingMenu, its layout set by setContentView and its
 * menu by setBehindContentView. The action bar stays in place here; only the content slides.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends SherlockFragmentActivity {

	private SlidingMenu slidingMenu = null;

	/**
	 * Nothing checks that a menu was set; the library's activity throws in onPostCreate without
	 * one.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	/** Puts the layout on the content side; a later call replaces it. */
	@Override
	public void setContentView(int layoutResID) {
		slidingMenu.setContent(getLayoutInflater().inflate(layoutResID, null));
		if (slidingMenu.getParent() == null) {
			super.setContentView(slidingMenu);
		}
	}

	public void setBehindContentView(int layoutResID) {
		slidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	/** The action bar never slides in this stand-in, so there is nothing to switch. */
	public void setSlidingActionBarEnabled(boolean enabled) {
	}
}
