/*
 * Hosts a single CopyBookFragment for the kana passed in the Intent, with the menu swipe and the
 * sliding action bar turned off. If the kana or its type is missing, the activity finishes at
 * once. On recreation, the fragment is looked up from the saved state; otherwise a new one
 * receives the kana, sound and type as arguments.
 */
package com.daltalix.lang.jp.kana;

import android.os.Bundle;
import android.util.Log;

import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class CopyBookFragActivity extends BaseFragActivity {
	
	private final String tag = "CopyBookFragActivity";
	private String kana = "";
	private String kanaSound = "";
	private int kanaType = -1;
	private CopyBookFragment fragment = null;

	public CopyBookFragActivity() {
		super();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v(tag, "onCreate");
		
		setTitle(R.string.jp_menu_write);
		kana = getIntent().getStringExtra("EXTRA_KANA");
		kanaSound = getIntent().getStringExtra("EXTRA_KANA_SOUND");
		kanaType = getIntent().getIntExtra("EXTRA_KANA_TYPE", -1);
		
		// The sound may be null; only a non-empty kana and a type other than the -1 default are
		// required.
		if (kana == null || kana.length() == 0 || kanaType == -1) {
			Log.v(tag, "Illegal Parameters.");
			finish();
			return;
		}
		
		if (savedInstanceState != null) {
        	contentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mCotentFragment");
        	fragment = (CopyBookFragment) contentFragment;
        }
        if (contentFragment == null) {
        	
        	fragment = new CopyBookFragment();
        	contentFragment = fragment;
        	Bundle args = new Bundle();
        	args.putString("EXTRA_KANA", kana);
            args.putString("EXTRA_KANA_SOUND", kanaSound);
            args.putInt("EXTRA_KANA_TYPE", kanaType);
            fragment.setArguments(args);
        }
        getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame, contentFragment)
				.commit();
        // Swipes no longer open the menu here, overriding the full-screen mode that
        // configureSlidingMenu set during super.onCreate.
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        
        setSlidingActionBarEnabled(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case android.R.id.home:
            	ret = true;
                // Home closes the screen instead of opening the menu.
                finish();
                break;
            
            default:
            	break;
        }
        return ret;
	}
}
