/*
 * Home screen. It restores the content fragment by its saved title or starts with the first
 * side-menu entry, puts that fragment and a SideMenuFragment into their frames, and stops swipes
 * from opening the menu. It owns an ad provider for its lifetime, destroyed in onDestroy. A
 * configuration change reapplies the menu settings and loads a fresh side menu fragment.
 */
package com.daltalix.lang.jp.kana;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.daltalix.lang.ads.AdFactory;
import com.daltalix.lang.ads.AdProvider;

public class KanaHomeFragActivity extends BaseFragActivity {

	private AdProvider adProvider = null;
	@Override
	protected void configureSlidingMenu() {
		super.configureSlidingMenu();
		// Removes the full-screen swipe the base class enables, so the menu opens only by other
		// means, such as the home button.
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// 配置侧边菜单
        configureSlidingMenu();
        // 加载侧边菜单
        menuFragment = new SideMenuFragment();
        getSupportFragmentManager()
		.beginTransaction()
		.replace(R.id.menu_frame, menuFragment)
		.commit();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adProvider = AdFactory.create(this);
		Log.v("KanaHomeFragActivity", "onCreate");
		String tag = null;
        // The tag saved by BaseFragActivity is looked up with SideMenuAdapter.getFragmentByTitle;
        // if that yields null, entry 0 and its title are used instead.
        if (savedInstanceState != null && savedInstanceState.containsKey("mCotentFragment")) {
        	tag = savedInstanceState.getString("mCotentFragment");
        	contentFragment = SideMenuAdapter.getFragmentByTitle(tag);
        }
        if (contentFragment == null) {
        	contentFragment = SideMenuAdapter.getFragment(0);
        	tag = SideMenuAdapter.getTitle(0);
        }
        
        setTitle(tag);
        
        setContentView(R.layout.content_frame);
        
        // A retained fragment comes back already added; replacing it by itself would remove it.
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) != contentFragment) {
        	getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.content_frame, contentFragment, tag)
					.commit();
        }
        
        if (menuFragment == null) {
        	menuFragment = new SideMenuFragment();
        }
        
        // 加载侧边菜单
        getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.menu_frame, menuFragment)
				.commit();
        
        // Repeated after the frames are filled so that no swipe mode set along the way stays
        // active.
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
	}

	@Override
	protected void onDestroy() {
		adProvider.destroy();
		super.onDestroy();
	}
}
