/*
 * Starts the launcher activity under Robolectric and checks the home screen: the kana chart
 * fragment under its title, and the side menu opened and closed with the home button. It also
 * covers chart cells and the clip a tap plays, switching kana types from the options menu,
 * auto-play, and how rotation and recreation rebuild the screen. Each test starts its own home
 * through the shared host helper, which also clears the record of played clips. The after method
 * takes the activity through pause, stop and destroy.
 */
package com.daltalix.lang.jp.kana;

import static com.daltalix.lang.jp.kana.KanaHost.backgroundOf;
import static com.daltalix.lang.jp.kana.KanaHost.idle;
import static com.daltalix.lang.jp.kana.KanaHost.played;
import static com.daltalix.lang.jp.kana.KanaHost.resOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** Jobs 1 to 5 and 12: the home screen, its side menu and the kana chart. */
@RunWith(RobolectricTestRunner.class)
public class KanaHomeTest {

  private ActivityController<KanaHomeFragActivity> controller;
  private KanaHomeFragActivity home;

  /**
   * Every test calls this first, since finishHome relies on controller being set.
   */
  private KanaHomeFragActivity start() {
    controller = KanaHost.startHome();
    home = controller.get();
    return home;
  }

  /** Home ends as it does for a user, so the next test's home starts afresh. */
  @After
  public void finishHome() {
    controller.pause().stop().destroy();
  }

  private String string(int resId) {
    return home.getString(resId);
  }

  private View content() {
    return home.findViewById(R.id.content_frame);
  }

  private ListView sideMenu() {
    // The side menu list is found by the platform's list id.
    return (ListView) home.findViewById(android.R.id.list);
  }

  private GridView chart() {
    // Reads the chart fragment's grid field directly instead of searching the view tree.
    return chartFragment().gridView;
  }

  private KanaSoundMapFragment chartFragment() {
    return (KanaSoundMapFragment) home.getSupportFragmentManager()
        .findFragmentById(R.id.content_frame);
  }

  /**
   * Found by the framework's resource name for the action bar view.
   */
  private View actionBar() {
    return home.getWindow().getDecorView().findViewById(
        home.getResources().getIdentifier("action_bar", "id", "android"));
  }

  private void tapMenuItem(int id) {
    KanaHost.tapMenuItem(home, id);
  }

  private void tapSideMenu(int position) {
    KanaHost.tapSideMenu(home, position);
  }

  @Test
  public void startShowsChartUnderTitleWithMenuBehind() {
    start();
    // Both the window title and the action bar title show the chart title.
    assertEquals(string(R.string.jp_menu_kana_title), home.getTitle().toString());
    assertEquals(string(R.string.jp_menu_kana_title),
        home.getSupportActionBar().getTitle().toString());
    assertTrue(chartFragment() instanceof KanaSoundMapFragment);
    assertEquals(5, chart().getNumColumns());
    assertFalse(home.getSlidingMenu().isMenuShowing());
    assertFalse(sideMenu().isShown());
    // The side menu has four entries even while hidden; wiki is at position 2 and about at 3.
    assertEquals(4, sideMenu().getChildCount());
    // Starting home leaves the kana database file in the app's databases folder.
    assertTrue(new File(home.getFilesDir().getParent(), "databases/kana.sqlite").isFile());
  }

  @Test
  public void homeButtonTogglesSideMenuAndEntriesSwitchContent() {
    start();
    shadowOf(home).clickMenuItem(android.R.id.home);
    // 500 ms lets the menu's slide finish before its state is read.
    idle(500);
    assertTrue(home.getSlidingMenu().isMenuShowing());
    assertTrue(sideMenu().isShown());
    // The content slides right while the menu is open and returns to 0 when it closes.
    assertTrue(content().getTranslationX() > 0);
    TextView wikiEntry = (TextView) sideMenu().getChildAt(2);
    assertEquals(string(R.string.jp_menu_wiki), wikiEntry.getText().toString());
    // resOf compares the resource each drawable was created from.
    assertEquals(R.drawable.ic_menu_wiki, resOf(wikiEntry.getCompoundDrawables()[0]));
    shadowOf(home).clickMenuItem(android.R.id.home);
    idle(500);
    assertFalse(home.getSlidingMenu().isMenuShowing());
    assertEquals(0f, content().getTranslationX(), 0f);

    tapSideMenu(2);
    assertEquals(string(R.string.jp_menu_wiki_title), home.getTitle().toString());
    assertTrue(home.getSupportFragmentManager()
        .findFragmentById(R.id.content_frame) instanceof KanaWikiFragment);
    assertFalse(home.getSlidingMenu().isMenuShowing());

    // The same entry again only closes the menu.
    Object wiki = home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    tapSideMenu(2);
    assertSame(wiki, home.getSupportFragmentManager().findFragmentById(R.id.content_frame));
    assertFalse(home.getSlidingMenu().isMenuShowing());
    assertEquals(string(R.string.jp_menu_wiki_title), home.getTitle().toString());
  }

  @Test
  public void chartCellShowsKanaAndTapPlaysItsClip() throws Exception {
    start();
    GridView grid = chart();
    // In a five-column chart, cell 6 is the second row's second cell, き.
    View cell = grid.getChildAt(6);
    assertEquals("き", ((TextView) cell.findViewById(R.id.kana_element_title)).getText());
    assertEquals("キ", ((TextView) cell.findViewById(R.id.kana_element_title_2)).getText());
    assertEquals("ki", ((TextView) cell.findViewById(R.id.kana_element_pron)).getText());
    assertEquals("きりん",
        ((TextView) cell.findViewById(R.id.kana_element_example_word)).getText());
    assertEquals(R.drawable.ic_space, resOf(
        ((ImageView) cell.findViewById(R.id.kana_element_example_image)).getDrawable()));
    assertEquals(R.drawable.jp_circle_yellow, resOf(
        ((ImageView) cell.findViewById(R.id.kana_element_example_hint)).getDrawable()));

    grid.performItemClick(cell, 6, 6);
    // The tapped cell gets the orange highlight, and its clip is the latest one played.
    assertEquals(R.drawable.jp_rect_kana_orange, backgroundOf(cell));
    assertEquals(KanaHost.clip("ki"), played.get(played.size() - 1));
    // A second tap moves the highlight.
    idle(1000);
    grid.performItemClick(grid.getChildAt(0), 0, 0);
    // The earlier cell goes back to its selector background.
    assertEquals(R.drawable.jp_kana_item_selector, backgroundOf(cell));
    assertEquals(KanaHost.clip("a"), played.get(played.size() - 1));
  }

  @Test
  public void kanaTypeSwitchesTableAndSubmenuTitle() {
    start();
    tapMenuItem(R.string.jp_kana_katakana_youon);
    assertEquals(KanaType.eKatakanaYouon, chartFragment().adapter.getType());
    assertEquals(3, chart().getNumColumns());
    assertEquals(string(R.string.jp_kana_katakana_youon),
        ((TextView) actionBar().findViewById(0)).getText().toString());
    // Lets the grid rebuild its cells for the youon table before the first cell is read.
    idle(0);
    assertEquals("キャ",
        ((TextView) chart().getChildAt(0).findViewById(R.id.kana_element_title)).getText());
    tapMenuItem(R.string.jp_kana_hiragana_dakuon);
    assertEquals(5, chart().getNumColumns());
  }

  @Test
  public void autoPlayWalksTheCellsAndTypeChangeStopsIt() throws Exception {
    start();
    // The auto-play button is found by a string resource id used as its view id.
    TextView autoPlay = (TextView) home.findViewById(R.string.jp_auto_play);
    autoPlay.performClick();
    KanaSoundMapFragment chart = chartFragment();
    assertTrue(chart.autoPlaying);
    assertEquals(R.drawable.ic_auto_play_stop, resOf(autoPlay.getCompoundDrawables()[0]));
    // Waits in real time and then idles, so the first auto-play step runs and plays あ at position
    // 0.
    Thread.sleep(700);
    idle(0);
    assertEquals(0, chart.currentPosition);
    assertEquals(KanaHost.clip("a"), played.get(played.size() - 1));
    assertEquals(R.drawable.jp_rect_kana_orange, backgroundOf(chart().getChildAt(0)));

    autoPlay.performClick();
    assertFalse(chart.autoPlaying);
    assertEquals(R.drawable.ic_auto_play_start, resOf(autoPlay.getCompoundDrawables()[0]));

    // The vertical auto-play item starts auto-play again.
    tapMenuItem(R.string.jp_auto_play_vertical);
    assertTrue(chart.autoPlaying);
    assertEquals(R.drawable.ic_auto_play_stop, resOf(autoPlay.getCompoundDrawables()[0]));
    // A kana type change stops auto-play and resets its icon.
    tapMenuItem(R.string.jp_kana_hiragana_dakuon);
    assertFalse(chart.autoPlaying);
    assertEquals(R.drawable.ic_auto_play_start, resOf(autoPlay.getCompoundDrawables()[0]));
  }

  @Test
  public void rotationRebuildsMenuAndRecreationRestoresTheSavedFragment() {
    start();
    tapSideMenu(2);
    // The support library wraps each fragment's view in a frame.
    View wiki = ((ViewGroup) home.getSupportFragmentManager()
        .findFragmentById(R.id.content_frame).getView()).getChildAt(0);
    // In portrait the wiki view uses the portrait background.
    assertEquals(R.drawable.background_portrait, backgroundOf(wiki));

    Object menuBefore = home.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
    // The landscape qualifier and the configuration change run together; the menu fragment becomes
    // a new instance while the same wiki view switches to the landscape background.
    RuntimeEnvironment.setQualifiers("+land");
    controller.configurationChange();
    idle(0);
    assertNotSame(menuBefore, home.getSupportFragmentManager().findFragmentById(R.id.menu_frame));
    assertEquals(4, sideMenu().getChildCount());
    assertEquals(R.drawable.background_land, backgroundOf(wiki));

    // The about entry is chosen before recreating, so the restore below must bring back this
    // fragment and its title.
    tapSideMenu(3);
    controller.recreate();
    idle(0);
    // recreate makes a new activity, so home is fetched again before titles are read.
    home = controller.get();
    assertEquals(string(R.string.jp_menu_about_title), home.getTitle().toString());
    assertTrue(home.getSupportFragmentManager()
        .findFragmentById(R.id.content_frame) instanceof AboutMenuFragment);
    // The banner layout is shown on the recreated home.
    assertTrue(home.findViewById(R.id.ll_banner_layout).isShown());
  }
}
