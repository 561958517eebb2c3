/*
 * Base activity for screens with a left sliding menu and an ActionBar. onCreate applies the theme
 * and title, sets the content_frame and menu_frame layouts, then configures the menu, the action
 * bar and the title color. Subclasses fill the frames and may override configureSlidingMenu.
 * switchContent swaps the content fragment and records it in contentFragment, whose tag
 * onSaveInstanceState stores under mCotentFragment for subclasses to restore.
 */
package com.daltalix.lang.jp.kana;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.daltalix.lang.jp.kana.util.DensityUtils;
import com.daltalix.lang.jp.kana.util.ThemeAttrs;

/**
 * 带侧边菜单和ActionBar的Activity基类.
 */
public class BaseFragActivity extends SlidingFragmentActivity {

	private String title = "";
	/**
	 * When nonzero, applyTitle resolves this resource and it replaces title.
	 */
	private int titleRes = 0;

	protected Fragment contentFragment = null;
	protected Fragment menuFragment = null;

	private SlidingMenu slidingMenu = null;

	private void applyTitle() {
		if (titleRes != 0) {
			title = getResources().getString(titleRes);
		}
		setTitle(title);
	}

	private void setupActionBar() {
		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
	}

	private void tintActionBarTitle() {
		int c = getResources().getColor(R.color.kana_blue);
		TextView titleTextView = (TextView) findViewById(R.id.abs__action_bar_title);
		if (titleTextView != null) {
			titleTextView.setTextColor(c);
		}
	}

	/**
	 * Subtracts 208 from the screen width after pxToDp and converts back with dpToPx; a width of
	 * 360 in those units gives an offset of 152, which leaves 208 for the menu.
	 */
	private int computeBehindOffset() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		return DensityUtils
				.dpToPx(DensityUtils.pxToDp(displayMetrics.widthPixels) - 208);
	}
	
	protected void configureSlidingMenu() {
		slidingMenu = getSlidingMenu();

		// 配置阴影
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu
				.setShadowDrawable(ThemeAttrs.resolveAttr(R.attr.side_menu_shadow, -1));

		// 设置侧边菜单显示后内容显示的部分尺寸.
		slidingMenu.setBehindOffset(computeBehindOffset());

		slidingMenu.setFadeDegree(0.35f);

		// 在内容界面的任意位置都可以拉出菜单, 子类可以另行禁用.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		
		// 设置菜单从哪边出来
		slidingMenu.setMode(SlidingMenu.LEFT);
	}

	public void switchContent(Fragment fragment, String tag) {
		// Same instance: only close the menu, skipping a redundant replace transaction and title
		// change.
		if (contentFragment == fragment) {
			Log.v("BaseFragActivity", "Not need to switch content.");
			// 这里简单处理，仅仅是显示内容界面
			getSlidingMenu().showContent();
		} else {
			contentFragment = fragment;
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, fragment, tag).commit();

			getSlidingMenu().showContent();

			// The fragment tag doubles as the screen title, so callers pass the display title as
			// the tag.
			setTitle(tag);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(ThemeAttrs.theme);

		applyTitle();

		// 真正的 content layout的id是content_frame
		// 默认情况设置为它.
		setContentView(R.layout.content_frame);

		// 真正的 menu layout的id是menu_frame
		setBehindContentView(R.layout.menu_frame);

		configureSlidingMenu();

		setupActionBar();

		tintActionBarTitle();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = false;
		switch (item.getItemId()) {
		case android.R.id.home:
			toggle();
			ret = true;
			break;

		default:

			// Any other item first closes an open menu, then falls through to the default
			// handling.
			if (slidingMenu.isMenuShowing()) {
				toggle();
			}

			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 保存content里面的Fragment的tag.
		if (contentFragment != null) {
			// KanaHomeFragActivity reads this same key, so the spelling must stay identical in
			// both places.
			outState.putString("mCotentFragment", contentFragment.getTag());
		}
	}

}
