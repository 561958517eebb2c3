/*
 * Stand-in for the DianJin ad SDK's banner (com.bodong.dianjinweb), an ad service that is not
 * rebuilt here: a plain solid bar that says it is the ad banner.
 */
package com.bodong.dianjinweb.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class DianJinBanner extends TextView {

	public DianJinBanner(Context context) {
		super(context);
		setText("广告条（替身）");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x5D, 0x40, 0x37));
		setGravity(Gravity.CENTER);
		int height = (int) (50 * context.getResources().getDisplayMetrics().density);
		setMinHeight(height);
	}
}
