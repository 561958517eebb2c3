/*
 * Shows one of two about screens, picked by a boolean Intent extra that the about-menu click
 * listeners set; the up button closes it.
 */
package com.daltalix.lang.jp.kana;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;

public class AboutActivity extends BaseFragActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// EXTRA_ABOUT_AUTHOR wins if both extras are set; with neither, no layout is set here and
		// the base class's content_frame stays.
		if (getIntent().getBooleanExtra("EXTRA_ABOUT_AUTHOR", false)) {
			setContentView(R.layout.about_this_app);
			PackageInfo pinfo;
			try {
				pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				TextView versionTextView = (TextView) findViewById(R.id.tv_version_name);
				// The version name comes from the installed package; if the lookup fails, only the
				// trace is printed and the text view keeps its layout default.
				versionTextView.setText(pinfo.versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			
			setTitle("关于应用");
		} else if (getIntent().getBooleanExtra("EXTRA_ABOUT_AD", false)) {
			setContentView(R.layout.about_ad);
			setTitle("关于广告");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		// Home finishes this screen instead of toggling the side menu as the base class does.
		case android.R.id.home:
			ret = true;
			finish();
			break;

		default:
			break;
		}
		return ret;
	}
	
	
}
