/*
 * Opens the home screen through KanaHost, taps side-menu entries and checks the wiki rows, the
 * about menu with its coin count and banner, and the ad provider's channel and consume paths.
 * DianJinPlatform keeps its balance, channel and initialized flags in static fields that every
 * test shares. finishHome therefore sets balance and channel back to their starting values and
 * ends the activity, so one test's settings don't reach the next.
 */
package com.daltalix.lang.jp.kana;

import static com.daltalix.lang.jp.kana.KanaHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bodong.dianjinweb.DianJinPlatform;
import com.bodong.dianjinweb.banner.DianJinBanner;
import com.daltalix.lang.ads.AdFactory;
import com.daltalix.lang.ads.AdProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 to 11: the kana wiki, the about menu and the ads behind it. */
@RunWith(RobolectricTestRunner.class)
public class WikiAboutTest {

  /**
   * Null when no activity is left to end; the consume test clears it after ending home itself.
   */
  private ActivityController<KanaHomeFragActivity> controller;
  private KanaHomeFragActivity home;

  @After
  public void finishHome() {
    DianJinPlatform.setBalanceForTest(0);
    DianJinPlatform.setChannelEnabledForTest(true);
    if (controller != null)
      controller.pause().stop().destroy();
  }

  /**
   * entry is the side-menu index: 2 opens the wiki and 3 the about menu.
   */
  private void open(int entry) {
    controller = KanaHost.startHome();
    home = controller.get();
    KanaHost.tapSideMenu(home, entry);
  }

  @Test
  public void wikiRowTogglesItsText() {
    open(2);
    View text = home.findViewById(R.id.tv_row_col_content);
    assertEquals(View.GONE, text.getVisibility());
    // Expanding shows the text at once with an animation attached, while the other row's text
    // stays hidden.
    home.findViewById(R.id.rl_row_col).performClick();
    assertEquals(View.VISIBLE, text.getVisibility());
    assertNotNull(text.getAnimation());
    assertEquals(View.GONE, home.findViewById(R.id.tv_study_content).getVisibility());
    // Collapsing leaves the text visible until its animation has run, so it reads GONE only after
    // idle(300).
    home.findViewById(R.id.rl_row_col).performClick();
    assertEquals(View.VISIBLE, text.getVisibility());
    idle(300);
    assertEquals(View.GONE, text.getVisibility());
  }

  @Test
  public void aboutMenuShowsCoinsBannerAndItsPages() {
    open(3);
    TextView coins = (TextView) home.findViewById(R.id.tv_ad_coin);
    assertEquals("0", coins.getText().toString());
    LinearLayout banner = (LinearLayout) home.findViewById(R.id.ll_banner_layout);
    assertTrue(banner.getChildAt(0) instanceof DianJinBanner);
    // The count changes on screen only after pause and resume, so it is read again on resume.
    DianJinPlatform.setBalanceForTest(30);
    controller.pause().resume();
    assertEquals("30", coins.getText().toString());

    home.findViewById(R.id.rl_about_app).performClick();
    // The click only records the intent, so the test builds AboutActivity from it; the same class
    // shows the app page or the ad page depending on that intent.
    Intent about = shadowOf(home).getNextStartedActivity();
    AboutActivity aboutApp = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
    assertEquals("关于应用", aboutApp.getTitle().toString());
    assertEquals("1.0",
        ((TextView) aboutApp.findViewById(R.id.tv_version_name)).getText().toString());
    shadowOf(aboutApp).clickMenuItem(android.R.id.home);
    assertTrue(aboutApp.isFinishing());

    home.findViewById(R.id.rl_about_ad).performClick();
    about = shadowOf(home).getNextStartedActivity();
    AboutActivity aboutAd = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
    assertEquals("关于广告", aboutAd.getTitle().toString());
    assertNull(aboutAd.findViewById(R.id.tv_version_name));

    home.findViewById(R.id.rl_download_ad).performClick();
    // The download row opens the offer wall, whose toast is matched by substring.
    assertTrue(ShadowToast.getTextOfLatestToast().contains("积分墙"));
  }

  @Test
  public void channelOffRemovesTheBannerAlreadyShown() {
    assertEquals(2131361807, R.string.dj_app_id);
    DianJinPlatform.setChannelEnabledForTest(false);
    controller = KanaHost.startHome();
    home = controller.get();
    AdProvider ads = AdFactory.create(home);
    LinearLayout banner = new LinearLayout(home);
    // The banner is added at once; the channel answer arrives through a main-looper post, so the
    // removal shows only after idle(0).
    ads.showBanner(banner);
    assertEquals(1, banner.getChildCount());
    idle(0);
    assertEquals(0, banner.getChildCount());
    ads.showBanner(banner);
    assertEquals(0, banner.getChildCount());
  }

  @Test
  public void consumeErrorsOneAndTwoToast() {
    controller = KanaHost.startHome();
    home = controller.get();
    AdProvider ads = AdFactory.create(home);
    // The balance is 0 here, so consume meets ERROR_BALANCE_TOO_LOW and its message is toasted.
    ads.consume(10);
    assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
    ShadowToast.reset();
    // Home's end releases the SDK, so a later consume fails with code 1.
    controller.pause().stop().destroy();
    // Keeps finishHome from ending the activity a second time.
    controller = null;
    ads.consume(10);
    assertEquals("积分墙未初始化", ShadowToast.getTextOfLatestToast());
  }
}
