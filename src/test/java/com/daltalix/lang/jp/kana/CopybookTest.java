/*
 * Drives the home activity into the copybook section through the side menu and checks its grid:
 * which cells are locked for each kana type, how a tap opens the copybook screen or spends coins,
 * and the toast when coins are short. It also queries the kana database directly. It renders the
 * copybook screen's animation and tracing pad into bitmaps, counting dark and guide pixels to tell
 * drawn strokes from the guide. After each test the coin balance set for tests goes back to zero,
 * and a started home activity is torn down.
 */
package com.daltalix.lang.jp.kana;

import static com.daltalix.lang.jp.kana.KanaHost.idle;
import static com.daltalix.lang.jp.kana.KanaHost.played;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bodong.dianjinweb.DianJinPlatform;
import com.daltalix.lang.jp.kana.database.KanaDatabase;
import com.daltalix.lang.jp.kana.svg.SVGKanjiAnimationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.IntPredicate;

/** Jobs 6 to 8: the copybook grid, unlocking with coins and the copybook screen. */
@RunWith(RobolectricTestRunner.class)
public class CopybookTest {

  private ActivityController<KanaHomeFragActivity> controller;
  private KanaHomeFragActivity home;

  @After
  public void finishHome() {
    // Reset so that a balance set by one test does not carry into the next.
    DianJinPlatform.setBalanceForTest(0);
    // Null for the tests that never open home, such as the database and copybook screen tests.
    if (controller != null)
      controller.pause().stop().destroy();
  }

  private FiftySoundCopybookFragment openCopybook() {
    controller = KanaHost.startHome();
    home = controller.get();
    // Side menu entry 1 is the copybook; afterwards the content frame holds the copybook grid
    // fragment.
    KanaHost.tapSideMenu(home, 1);
    return (FiftySoundCopybookFragment) home.getSupportFragmentManager()
        .findFragmentById(R.id.content_frame);
  }

  private GridView grid() {
    return (GridView) home.findViewById(R.id.gv_copybook);
  }

  /**
   * A cell counts as locked when its lock mask is visible.
   */
  private boolean locked(int position) {
    return grid().getChildAt(position).findViewById(R.id.lock_mask_layout)
        .getVisibility() == View.VISIBLE;
  }

  private void tap(int position) {
    // Goes through the grid's item click listener, passing the position as the id as well.
    grid().performItemClick(grid().getChildAt(position), position, position);
  }

  /**
   * The options menu items use the kana type string resource ids as their item ids.
   */
  private void showType(int typeRes) {
    KanaHost.tapMenuItem(home, typeRes);
  }

  @Test
  public void gridLocksAllButTheFreeKana() {
    FiftySoundCopybookFragment copybook = openCopybook();
    showType(R.string.jp_kana_hiragana_seion);
    assertEquals(home.getString(R.string.jp_menu_write_title), home.getTitle().toString());
    // Seion lays out five columns; the youon table below uses three.
    assertEquals(5, grid().getNumColumns());
    assertEquals("あ", ((TextView) grid().getChildAt(0).findViewById(R.id.tv_element)).getText());
    assertFalse(locked(0));
    showType(R.string.jp_kana_katakana_dakuon);
    assertEquals(KanaType.eKatakanaDakuon, copybook.adapter.getType());
    assertEquals("ガ", ((TextView) grid().getChildAt(0).findViewById(R.id.tv_element)).getText());
    // Unlike the first seion cell, the first dakuon cell starts locked.
    assertTrue(locked(0));
    showType(R.string.jp_kana_hiragana_youon);
    assertEquals(3, grid().getNumColumns());
    assertTrue(locked(2));
  }

  @Test
  public void freeCellOpensTheCopybookAtOnce() {
    openCopybook();
    showType(R.string.jp_kana_hiragana_seion);
    // Cell 5 begins the second row of five, か, which opens without spending coins.
    tap(5);
    Intent opened = shadowOf(home).getNextStartedActivity();
    assertEquals(CopyBookFragActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals("か", opened.getStringExtra("EXTRA_KANA"));
    // The kana type travels as its enum ordinal.
    assertEquals(KanaType.eHiraganaSeion.ordinal(), opened.getIntExtra("EXTRA_KANA_TYPE", -1));
    assertEquals("ka", opened.getStringExtra("EXTRA_KANA_SOUND"));
  }

  @Test
  public void lockedCellWithEnoughCoinsIsBoughtAndOpens() {
    FiftySoundCopybookFragment copybook = openCopybook();
    showType(R.string.jp_kana_hiragana_dakuon);
    // 25 coins cover the price of 10 for ぎ, leaving 15.
    DianJinPlatform.setBalanceForTest(25);
    tap(1);
    assertEquals(15, DianJinPlatform.getBalance(home));
    // The message shows the amount spent as a negative number.
    assertEquals("-10", copybook.adMessage.getText().toString());
    assertEquals(View.VISIBLE, copybook.adMessage.getVisibility());
    // Running pending main-looper tasks lets the grid show the bought cell unlocked and start the
    // copybook screen.
    idle(0);
    assertFalse(locked(1));
    assertTrue(locked(0));
    assertEquals("ぎ", shadowOf(home).getNextStartedActivity().getStringExtra("EXTRA_KANA"));
    // After a second of idling, the spent-coins message hides again.
    idle(1000);
    assertEquals(View.GONE, copybook.adMessage.getVisibility());
    // Bought once, it opens again without coins.
    tap(1);
    // The balance stays at 15: a purchased cell costs nothing the second time.
    assertEquals(15, DianJinPlatform.getBalance(home));
    assertEquals("ぎ", shadowOf(home).getNextStartedActivity().getStringExtra("EXTRA_KANA"));
  }

  @Test
  public void lockedCellWithoutCoinsOnlyToastsThePrice() {
    openCopybook();
    showType(R.string.jp_kana_katakana_youon);
    tap(0);
    // The toast states the price of 10 through the app's format string.
    assertEquals(String.format(home.getString(R.string.jp_ad_tips), 10),
        ShadowToast.getTextOfLatestToast());
    // Without enough coins no screen is started.
    assertNull(shadowOf(home).getNextStartedActivity());
    assertTrue(locked(0));
  }

  @Test
  public void databaseAnswersFromTheInstalledFile() {
    KanaDatabase store = new KanaDatabase(RuntimeEnvironment.getApplication());
    store.openDatabase();
    assertEquals(KanaAccessLevel.eFree, store.getStatus("ア"));
    assertEquals(KanaAccessLevel.eLock, store.getStatus("ぱ"));
    assertEquals(10, store.findRecord("ぱ").getPrice());
    assertEquals(KanaAccessLevel.eLock.getValue(), store.findRecord("ぱ").getStatus());
    // An unknown kana has no record but still reads as locked.
    assertNull(store.findRecord("ABC"));
    assertEquals(KanaAccessLevel.eLock, store.getStatus("ABC"));
    // Purchasing changes only that exact kana: the katakana パ stays locked.
    store.markPurchased("ぱ");
    assertEquals(KanaAccessLevel.ePurchase, store.getStatus("ぱ"));
    assertEquals(KanaAccessLevel.eLock, store.getStatus("パ"));
    store.close();
    // Closed, it answers its defaults.
    assertEquals(KanaAccessLevel.eLock, store.getStatus("ア"));
    assertNull(store.findRecord("ア"));
  }

  private static ActivityController<CopyBookFragActivity> copybookScreen(String kana, int type,
      String sound) {
    // Sets up media info so that the screen's sound button records its clip in played.
    KanaHost.hostMedia();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CopyBookFragActivity.class);
    // A null kana or a negative type leaves the extra out, which tests how the screen handles a
    // missing value.
    if (kana != null)
      intent.putExtra("EXTRA_KANA", kana);
    if (type >= 0)
      intent.putExtra("EXTRA_KANA_TYPE", type);
    intent.putExtra("EXTRA_KANA_SOUND", sound);
    ActivityController<CopyBookFragActivity> screen = Robolectric
        .buildActivity(CopyBookFragActivity.class, intent).setup();
    // Runs the tasks the screen posted during setup before returning it.
    idle(0);
    return screen;
  }

  /** Pixels of the view, drawn on white, that match. */
  private static int pixels(View view, IntPredicate match) {
    // The view is drawn over white at its own size, so pixels it leaves untouched stay white and
    // match neither predicate.
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
        Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.WHITE);
    view.draw(new Canvas(bitmap));
    int count = 0;
    for (int y = 0; y < bitmap.getHeight(); y++)
      for (int x = 0; x < bitmap.getWidth(); x++)
        if (match.test(bitmap.getPixel(x, y)))
          count++;
    return count;
  }

  /** The traced contours and the finger strokes: darker than mid grey. */
  private static int darkPixels(View view) {
    // Only the red channel is tested: white, the animation's grey guide and the pad's light red
    // guide all have red of 0xE0 or more, while both stroke colours have red below 0x30.
    return pixels(view, color -> Color.red(color) < 128);
  }

  /** The tracing pad's light red guide. */
  private static int guidePixels(View view) {
    // An exact colour match counts only fully covered guide pixels, so strokes over the guide
    // lower the count.
    return pixels(view, color -> color == Color.rgb(0xFF, 0xCD, 0xD2));
  }

  /**
   * A down, a move and an up with the same time stamp draw a two-segment stroke from (20, 20) to
   * (200, 100) in view pixels.
   */
  private static void swipe(View view) {
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 120, 60, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 100, 0));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void copybookScreenAnimatesKanaAndKeepsTracing() throws Exception {
    ActivityController<CopyBookFragActivity> screen = copybookScreen("あ", 0, "a");
    CopyBookFragActivity activity = screen.get();
    assertEquals(activity.getString(R.string.jp_menu_write), activity.getTitle().toString());
    assertEquals("[a]", ((TextView) activity.findViewById(R.id.tv_sound)).getText().toString());
    SVGKanjiAnimationView animation = (SVGKanjiAnimationView) activity
        .findViewById(R.id.svg_kanji_anim_view);
    // Ten seconds covers up to 25 contours at 400 ms each.
    idle(10000);
    int whole = darkPixels(animation);
    assertTrue(whole > 0);
    // Loaded again, the kana is traced anew from nothing until it stands whole.
    animation.loadKana("あ", false);
    // loadKana resets progress to zero, so the redraw shows only the light guide and no dark
    // pixel.
    assertEquals(0, darkPixels(animation));
    idle(10000);
    // Traced in full again, the drawing yields the same dark pixel count as the first time.
    assertEquals(whole, darkPixels(animation));

    View pad = activity.findViewById(R.id.svg_frag_kanji_finger_paint_view);
    int guide = guidePixels(pad);
    assertTrue(guide > 0);
    // Before any touch, the pad shows only its light red guide.
    assertEquals(0, darkPixels(pad));
    swipe(pad);
    assertTrue(darkPixels(pad) > 0);
    activity.findViewById(R.id.svg_frag_kanji_finger_paint_menu_clear).performClick();
    assertEquals(0, darkPixels(pad));
    // Clearing removes the strokes but keeps the guide, so the guide count returns to its value
    // from before the swipe.
    assertEquals(guide, guidePixels(pad));

    activity.findViewById(R.id.ib_sound).performClick();
    // The sound button plays the clip for the romaji passed as the extra.
    assertEquals(KanaHost.clip("a"), played.get(played.size() - 1));
    // The action bar's home item finishes the screen.
    shadowOf(activity).clickMenuItem(android.R.id.home);
    assertTrue(activity.isFinishing());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void youonAnimatesBothCharacters() {
    // The youon type's ordinal makes the views lay out both characters, the second one small.
    CopyBookFragActivity activity = copybookScreen("きゃ", KanaType.eHiraganaYouon.ordinal(),
        "kya").get();
    View animation = activity.findViewById(R.id.svg_kanji_anim_view);
    // Thirty seconds covers up to 75 contours at 400 ms each.
    idle(30000);
    int whole = darkPixels(animation);
    CopyBookFragActivity single = copybookScreen("き", 0, "ki").get();
    idle(30000);
    // The youon gives more dark pixels than き alone; the check fails if only its first character
    // were traced.
    assertTrue(whole > darkPixels(single.findViewById(R.id.svg_kanji_anim_view)));
  }

  @Test
  public void copybookScreenWithoutKanaOrTypeFinishes() {
    // A null kana, an empty kana and a missing type each finish the screen at once.
    assertTrue(copybookScreen(null, 0, "a").get().isFinishing());
    assertTrue(copybookScreen("", 0, "a").get().isFinishing());
    assertTrue(copybookScreen("あ", -1, "a").get().isFinishing());
  }
}
