/*
 * Lists the six kana groups, each tied to its title string resource, plus eKanaTypeMax as an end
 * marker whose ordinal, 6, is the group count. fromResId accepts either a string resource id or an
 * ordinal and returns eKanaTypeMax when neither matches.
 */
package com.daltalix.lang.jp.kana;

public enum KanaType {

	eHiraganaSeion(R.string.jp_kana_hiragana_seion),
	eHiraganaDakuon(R.string.jp_kana_hiragana_dakuon),
	eHiraganaYouon(R.string.jp_kana_hiragana_youon),

	eKatakanaSeion(R.string.jp_kana_katakana_seion),
	eKatakanaDakuon(R.string.jp_kana_katakana_dakuon),
	eKatakanaYouon(R.string.jp_kana_katakana_youon),

	eKanaTypeMax(R.string.jp_enum_max),

	;

	private int resId = 0;

	private KanaType(int resId) {
		this.resId = resId;
	}

	public static KanaType fromResId(int resId) {
		KanaType kt = eKanaTypeMax;
		switch (resId) {
		case R.string.jp_kana_hiragana_seion:
			kt = eHiraganaSeion;
			break;

		case R.string.jp_kana_hiragana_dakuon:
			kt = eHiraganaDakuon;
			break;

		case R.string.jp_kana_hiragana_youon:
			kt = eHiraganaYouon;
			break;

		case R.string.jp_kana_katakana_seion:
			kt = eKatakanaSeion;
			break;

		case R.string.jp_kana_katakana_dakuon:
			kt = eKatakanaDakuon;
			break;

		case R.string.jp_kana_katakana_youon:
			kt = eKatakanaYouon;
			break;

		default:
			break;
		}

		// Fallback for callers that pass ordinals: 3 maps to eKatakanaSeion, while 6 or any other
		// unmatched value stays eKanaTypeMax. A resource id matched by the switch never reaches
		// this branch.
		if (kt == KanaType.eKanaTypeMax) {
			if (resId == eHiraganaSeion.ordinal()) {
				kt = eHiraganaSeion;
			} else if (resId == eKatakanaSeion.ordinal()) {
				kt = eKatakanaSeion;
			} else if (resId == eHiraganaDakuon.ordinal()) {
				kt = eHiraganaDakuon;
			} else if (resId == eKatakanaDakuon.ordinal()) {
				kt = eKatakanaDakuon;
			} else if (resId == eHiraganaYouon.ordinal()) {
				kt = eHiraganaYouon;
			} else if (resId == eKatakanaYouon.ordinal()) {
				kt = eKatakanaYouon;
			}
		}

		return kt;
	}

	public int getResId() {
		return resId;
	}

	public static int getCount() {
		return eKanaTypeMax.ordinal();
	}

}
