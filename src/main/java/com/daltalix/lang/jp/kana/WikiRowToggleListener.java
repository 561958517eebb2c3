/*
 * Shows or hides one wiki section's text with a slide animation when its row is tapped. Showing is
 * instant, with an enter animation. Hiding plays the exit animation and sets the view to gone
 * through a delayed HideViewRunnable.
 */
package com.daltalix.lang.jp.kana;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class WikiRowToggleListener implements View.OnClickListener {

	final KanaWikiFragment owner;

	View target = null;

	public WikiRowToggleListener(KanaWikiFragment fragment, View target) {
		this.owner = fragment;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		// INVISIBLE counts as hidden too, so a tap on it shows the text.
		if (target.getVisibility() != View.VISIBLE) {
			Animation in = AnimationUtils.loadAnimation(owner.getActivity(),
					R.anim.left_enter);
			target.startAnimation(in);
			// The view is made visible at once, so the enter animation plays on screen.
			target.setVisibility(View.VISIBLE);
		} else {
			Animation out = AnimationUtils.loadAnimation(owner.getActivity(),
					R.anim.right_out);
			long duration = out.getDuration();
			target.startAnimation(out);
			// The view is hidden 100 ms before the animation ends; for example, a 300 ms animation
			// hides it after 200 ms. For 100 ms or less the view is hidden at once, so the delay
			// never comes out zero or negative.
			if (duration > 100) {
				target.postDelayed(new HideViewRunnable(this), duration - 100);
			} else {
				target.setVisibility(View.GONE);
			}
		}
	}

}
