/*
 * Checks the lookups and auto play steps behind the kana screens with no activity running. The
 * walk tests build a bare fragment through walker and feed nextPosition one cell at a time, so
 * each assertion is one step from the given cell to the next one played.
 */
package com.daltalix.lang.jp.kana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the jobs rest on: kana types, access levels, the auto play walk, menu titles. */
@RunWith(RobolectricTestRunner.class)
public class KanaRulesTest {

  @Test
  public void kanaTypeFromResourceIdOrOrdinal() {
    assertEquals(KanaType.eKatakanaDakuon, KanaType.fromResId(R.string.jp_kana_katakana_dakuon));
    assertEquals(KanaType.eHiraganaYouon, KanaType.fromResId(R.string.jp_kana_hiragana_youon));
    // Every type but eKanaTypeMax also maps back from its own ordinal, so fromResId takes either a
    // string resource id or an index.
    for (KanaType type : KanaType.values())
      if (type != KanaType.eKanaTypeMax)
        assertEquals(type, KanaType.fromResId(type.ordinal()));
    // Indexes below zero or at the count of 6, and the max entry's own resource, all fall back to
    // eKanaTypeMax.
    assertEquals(KanaType.eKanaTypeMax, KanaType.fromResId(-1));
    assertEquals(KanaType.eKanaTypeMax, KanaType.fromResId(6));
    assertEquals(KanaType.eKanaTypeMax, KanaType.fromResId(R.string.jp_enum_max));
    assertEquals(6, KanaType.getCount());
  }

  @Test
  public void accessLevelFromValue() {
    // Only 9 and 8 give the open levels; 7, 0 and a negative value all give eLock.
    assertEquals(KanaAccessLevel.eFree, KanaAccessLevel.fromValue(9));
    assertEquals(KanaAccessLevel.ePurchase, KanaAccessLevel.fromValue(8));
    assertEquals(KanaAccessLevel.eLock, KanaAccessLevel.fromValue(7));
    assertEquals(KanaAccessLevel.eLock, KanaAccessLevel.fromValue(0));
    assertEquals(KanaAccessLevel.eLock, KanaAccessLevel.fromValue(-9));
  }

  /**
   * The fragment is never attached, so nextPosition works from the adapter's grid alone; mode 1
   * walks vertically and 2 horizontally.
   */
  private static KanaSoundMapFragment walker(KanaType type, int mode) {
    KanaSoundMapFragment chart = new KanaSoundMapFragment();
    chart.adapter = new FiftySoundMapAdapter(type);
    chart.setMode(mode);
    return chart;
  }

  @Test
  public void horizontalWalkSkipsBlanksAndWraps() {
    KanaSoundMapFragment gojuon = walker(KanaType.eHiraganaSeion, 2);
    // A start of -1 gives 0; 35 skips to 37 and 45 to 49, passing blank cells; 50, the last cell,
    // wraps to 0.
    assertEquals(0, gojuon.nextPosition(-1));
    assertEquals(37, gojuon.nextPosition(35));
    assertEquals(49, gojuon.nextPosition(45));
    assertEquals(0, gojuon.nextPosition(50));
    assertEquals(0, walker(KanaType.eKatakanaYouon, 2).nextPosition(32));
    // An unknown mode walks horizontally.
    assertEquals(1, walker(KanaType.eHiraganaDakuon, 7).nextPosition(0));
  }

  @Test
  public void verticalWalkGoesDownEachColumnThenToTheNextHead() {
    KanaSoundMapFragment gojuon = walker(KanaType.eKatakanaSeion, 1);
    // A negative start gives 0; 31 moves down to 41; 50, 41 and 43 end their columns, so the walk
    // jumps to the heads 1, 2 and 4; 49 wraps to 0.
    assertEquals(0, gojuon.nextPosition(-5));
    assertEquals(41, gojuon.nextPosition(31));
    assertEquals(1, gojuon.nextPosition(50));
    assertEquals(2, gojuon.nextPosition(41));
    assertEquals(4, gojuon.nextPosition(43));
    assertEquals(0, gojuon.nextPosition(49));
    KanaSoundMapFragment dakuon = walker(KanaType.eHiraganaDakuon, 1);
    assertEquals(1, dakuon.nextPosition(20));
    assertEquals(0, dakuon.nextPosition(24));
    KanaSoundMapFragment youon = walker(KanaType.eHiraganaYouon, 1);
    assertEquals(3, youon.nextPosition(0));
    assertEquals(2, youon.nextPosition(31));
    assertEquals(0, youon.nextPosition(32));
  }

  @Test
  public void fragmentByTitleKnowsOnlyMenuTitles() {
    String wiki = RuntimeEnvironment.getApplication().getString(R.string.jp_menu_wiki_title);
    assertTrue(SideMenuAdapter.getFragmentByTitle(wiki) instanceof KanaWikiFragment);
    // Expects the very instance getFragment(2) returns, not a fresh fragment per call.
    assertSame(SideMenuAdapter.getFragmentByTitle(wiki), SideMenuAdapter.getFragment(2));
    // Unknown, empty and null titles all give null rather than throwing.
    assertNull(SideMenuAdapter.getFragmentByTitle("no such title"));
    assertNull(SideMenuAdapter.getFragmentByTitle(""));
    assertNull(SideMenuAdapter.getFragmentByTitle(null));
  }
}
