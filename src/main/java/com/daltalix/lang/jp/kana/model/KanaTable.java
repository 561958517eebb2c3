/*
 * Builds three fixed kana charts as rectangular two-dimensional arrays of KanaItem: the basic
 * syllables, the contracted y-syllables and the voiced and p-sounds. Each method allocates a new
 * grid, constructs every cell with its hiragana, katakana and romanization, then makes a pass
 * calling setNote with a hiragana word and a pass calling setExample with a katakana word. Each
 * pass needs the cells built by the pass before it. No state is shared between methods or between
 * calls, and nothing is read from outside the class.
 */
package com.daltalix.lang.jp.kana.model;

/**
 * Holds only static factory methods with no fields, so each call returns freshly allocated arrays
 * and KanaItem objects that a caller can change without affecting later calls.
 */
public class KanaTable {

	/**
	 * Indexes the grid as [row][column]: the row is the consonant row (0 for the bare vowels, 1
	 * for k, and so on up to 9 for w, with 10 holding only n), and the column is the vowel in the
	 * order a, i, u, e, o.
	 */
	public static KanaItem[][] getGojuonTable(){
		// The 11 by 5 size must match the assignments below; adding a row or column without
		// filling it leaves null cells, and an assignment past these bounds throws
		// ArrayIndexOutOfBoundsException.
		KanaItem[][] table = new KanaItem[11][5];

		// Constructor arguments are hiragana, katakana, then romanization, in that order, across
		// all three tables.
		table[0][0] = new KanaItem("あ", "ア", "a");
		table[0][1] = new KanaItem("い", "イ", "i");
		table[0][2] = new KanaItem("う", "ウ", "u");
		table[0][3] = new KanaItem("え", "エ", "e");
		table[0][4] = new KanaItem("お" ,"オ", "o");
		table[1][0] = new KanaItem("か" ,"カ", "ka");
		table[1][1] = new KanaItem("き", "キ", "ki");
		table[1][2] = new KanaItem("く" ,"ク", "ku");
		table[1][3] = new KanaItem("け" , "ケ", "ke");
		table[1][4] = new KanaItem("こ" ,"コ", "ko");
		table[2][0] = new KanaItem("さ" , "サ", "sa");
		// Romanization is stored per cell rather than built from consonant plus vowel, because
		// some cells are irregular: [2][1] is "shi", not "si", and [3][1], [3][2] and [5][2] give
		// "chi", "tsu" and "fu".
		table[2][1] = new KanaItem("し" ,"シ", "shi");
		table[2][2] = new KanaItem("す" , "ス", "su");
		table[2][3] = new KanaItem("せ" ,"セ", "se");
		table[2][4] = new KanaItem("そ" , "ソ", "so");
		table[3][0] = new KanaItem("た" ,"タ", "ta");
		table[3][1] = new KanaItem("ち" ,"チ", "chi");
		table[3][2] = new KanaItem("つ" , "ツ", "tsu");
		table[3][3] = new KanaItem("て" ,"テ", "te");
		table[3][4] = new KanaItem("と" , "ト", "to");
		table[4][0] = new KanaItem("な" ,"ナ", "na");
		table[4][1] = new KanaItem("に" ,"ニ", "ni");
		table[4][2] = new KanaItem("ぬ" , "ヌ", "nu");
		table[4][3] = new KanaItem("ね" ,"ネ", "ne");
		table[4][4] = new KanaItem("の" , "ノ", "no");
		table[5][0] = new KanaItem("は" ,"ハ", "ha");
		table[5][1] = new KanaItem("ひ" ,"ヒ", "hi");
		table[5][2] = new KanaItem("ふ" , "フ", "fu");
		table[5][3] = new KanaItem("へ" ,"ヘ", "he");
		table[5][4] = new KanaItem("ほ" , "ホ", "ho");
		table[6][0] = new KanaItem("ま" ,"マ", "ma");
		table[6][1] = new KanaItem("み" ,"ミ", "mi");
		table[6][2] = new KanaItem("む" , "ム", "mu");
		table[6][3] = new KanaItem("め" ,"メ", "me");
		table[6][4] = new KanaItem("も" , "モ", "mo");
		table[7][0] = new KanaItem("や" , "ヤ", "ya");
		// Gaps in the chart get a KanaItem with three empty strings instead of null, so every cell
		// is non-null and the grid stays rectangular; a caller can spot a gap by its empty
		// hiragana.
		table[7][1] = new KanaItem("", "", "");
		table[7][2] = new KanaItem("ゆ" ,"ユ", "yu");
		table[7][3] = new KanaItem("", "", "");
		table[7][4] = new KanaItem("よ" ,"ヨ", "yo");
		table[8][0] = new KanaItem("ら" ,"ラ", "ra");
		table[8][1] = new KanaItem("り" ,"リ", "ri");
		table[8][2] = new KanaItem("る" ,"ル", "ru");
		table[8][3] = new KanaItem("れ" ,"レ", "re");
		table[8][4] = new KanaItem("ろ" , "ロ", "ro");
		// The w row fills only columns 0 and 4, with the three cells between them left as gaps.
		table[9][0] = new KanaItem("わ" , "ワ", "wa");
		table[9][1] = new KanaItem("", "", "");
		table[9][2] = new KanaItem("", "", "");
		table[9][3] = new KanaItem("", "", "");
		table[9][4] = new KanaItem("を" ,"ヲ", "wo");
		// The syllabic n sits alone in column 0 of its own row, and the other four cells are
		// padding so that row still has length 5.
		table[10][0] = new KanaItem("ん" , "ン", "n");
		table[10][1] = new KanaItem("", "", "");
		table[10][2] = new KanaItem("", "", "");
		table[10][3] = new KanaItem("", "", "");
		table[10][4] = new KanaItem("", "", "");

		// Setting notes in a second pass works only because every cell was constructed above; a
		// cell left null would make this call throw NullPointerException. Gap cells receive empty
		// notes.
		table[0][0].setNote("あひる");
		table[0][1].setNote("いぬ");
		table[0][2].setNote("うし");
		table[0][3].setNote("えび");
		table[0][4].setNote("おうむ");
		table[1][0].setNote("かめ");
		table[1][1].setNote("きりん");
		table[1][2].setNote("くわがた");
		table[1][3].setNote("けいと");
		table[1][4].setNote("こい");
		table[2][0].setNote("さい");
		table[2][1].setNote("しまうま");
		table[2][2].setNote("すずめ");
		table[2][3].setNote("せみ");
		table[2][4].setNote("そば");
		table[3][0].setNote("たこ");
		table[3][1].setNote("ちくわ");
		table[3][2].setNote("つみき");
		table[3][3].setNote("てぶくろ");
		table[3][4].setNote("とんぼ");
		table[4][0].setNote("なす");
		table[4][1].setNote("にんじん");
		table[4][2].setNote("ぬの");
		table[4][3].setNote("ねこ");
		table[4][4].setNote("のこぎり");
		table[5][0].setNote("はし");
		table[5][1].setNote("ひとで");
		table[5][2].setNote("ふうせん");
		table[5][3].setNote("へび");
		table[5][4].setNote("ほん");
		table[6][0].setNote("まめ");
		table[6][1].setNote("みかん");
		table[6][2].setNote("むし");
		table[6][3].setNote("めろん");
		table[6][4].setNote("もも");
		table[7][0].setNote("や");
		table[7][1].setNote("");
		table[7][2].setNote("ゆり");
		table[7][3].setNote("");
		table[7][4].setNote("よっと");
		table[8][0].setNote("らっぱ");
		table[8][1].setNote("りぼん");
		table[8][2].setNote("るああ");
		table[8][3].setNote("れもん");
		table[8][4].setNote("ろうそく");
		table[9][0].setNote("わに");
		table[9][1].setNote("");
		table[9][2].setNote("");
		table[9][3].setNote("");
		table[9][4].setNote("ほんをよむ");
		table[10][0].setNote("かばん");
		table[10][1].setNote("");
		table[10][2].setNote("");
		table[10][3].setNote("");
		table[10][4].setNote("");

		// Examples are katakana words set in a third pass, following the same [row][column]
		// positions as the notes.
		table[0][0].setExample("アイロン");
		table[0][1].setExample("インク");
		table[0][2].setExample("ウインナー");
		table[0][3].setExample("エプロン");
		table[0][4].setExample("オートバイ");
		table[1][0].setExample("カーネーション");
		table[1][1].setExample("キャベツ");
		table[1][2].setExample("クレヨン");
		table[1][3].setExample("ケーキ");
		table[1][4].setExample("コップ");
		table[2][0].setExample("サボテン");
		table[2][1].setExample("シーソー");
		table[2][2].setExample("スリッパ");
		table[2][3].setExample("セロテープ");
		table[2][4].setExample("ソファ");
		table[3][0].setExample("タオル");
		table[3][1].setExample("チョコレート");
		table[3][2].setExample("バケツ");
		table[3][3].setExample("テント");
		table[3][4].setExample("トランプ");
		table[4][0].setExample("ナイフ");
		table[4][1].setExample("ニュース");
		table[4][2].setExample("ヌー");
		table[4][3].setExample("ネクタイ");
		table[4][4].setExample("ノート");
		table[5][0].setExample("ハンガー");
		table[5][1].setExample("ヒーター");
		table[5][2].setExample("フナイパン");
		table[5][3].setExample("ヘルメット");
		table[5][4].setExample("ホットケーキ");
		table[6][0].setExample("マフラー");
		table[6][1].setExample("ミニカー");
		table[6][2].setExample("ガム");
		table[6][3].setExample("メダル");
		table[6][4].setExample("モーターボート");
		table[7][0].setExample("タイヤ");
		table[7][1].setExample("");
		table[7][2].setExample("ユーフォー");
		table[7][3].setExample("");
		table[7][4].setExample("ヨーヨー");
		table[8][0].setExample("ラーメン");
		table[8][1].setExample("リュック");
		table[8][2].setExample("ルビー");
		table[8][3].setExample("レインコート");
		table[8][4].setExample("ローラースケート");
		table[9][0].setExample("ワイシャツ");
		table[9][1].setExample("");
		table[9][2].setExample("");
		table[9][3].setExample("");
		// This cell holds real kana and a note but an empty example, so an empty example by itself
		// does not mark a gap; test the hiragana instead.
		table[9][4].setExample("");
		table[10][0].setExample("パン");
		table[10][1].setExample("");
		table[10][2].setExample("");
		table[10][3].setExample("");
		table[10][4].setExample("");

		// Returns the grid with all 55 cells non-null and their note and example set.
		return table;
	}

	/**
	 * Builds an 11 by 3 grid where the columns are the ya, yu and yo endings and the rows run k,
	 * sh, ch, ny, hy, my, ry, gy, j, b and p. There are no gap cells: each cell holds a
	 * two-character kana pair.
	 */
	public static KanaItem[][] getYouonTable() {

		// Rows have only three columns, unlike the five in the other two tables, so code that
		// walks several tables must use each row's own length.
		KanaItem[][] table = new KanaItem[11][3];

		table[0][0] = new KanaItem("きゃ", "キャ", "kya");
		table[0][1] = new KanaItem("きゅ", "キュ", "kyu");
		table[0][2] = new KanaItem("きょ", "キョ", "kyo");
		table[1][0] = new KanaItem("しゃ", "シャ", "sha");
		table[1][1] = new KanaItem("しゅ", "シュ", "shu");
		table[1][2] = new KanaItem("しょ", "ショ", "sho");
		table[2][0] = new KanaItem("ちゃ", "チャ", "cha");
		table[2][1] = new KanaItem("ちゅ", "チュ", "chu");
		table[2][2] = new KanaItem("ちょ", "チョ", "cho");
		table[3][0] = new KanaItem("にゃ", "ニャ", "nya");
		table[3][1] = new KanaItem("にゅ", "ニュ", "nyu");
		table[3][2] = new KanaItem("にょ", "ニョ", "nyo");
		table[4][0] = new KanaItem("ひゃ", "ヒャ", "hya");
		table[4][1] = new KanaItem("ひゅ", "ヒュ", "hyu");
		table[4][2] = new KanaItem("ひょ", "ヒョ", "hyo");
		table[5][0] = new KanaItem("みゃ", "ミャ", "mya");
		table[5][1] = new KanaItem("みゅ", "ミュ", "myu");
		table[5][2] = new KanaItem("みょ", "ミョ", "myo");
		table[6][0] = new KanaItem("りゃ", "リャ", "rya");
		table[6][1] = new KanaItem("りゅ", "リュ", "ryu");
		table[6][2] = new KanaItem("りょ", "リョ", "ryo");
		table[7][0] = new KanaItem("ぎゃ", "ギャ", "gya");
		table[7][1] = new KanaItem("ぎゅ", "ギュ", "gyu");
		table[7][2] = new KanaItem("ぎょ", "ギョ", "gyo");
		// The j row is romanized without the y, giving "ja", "ju" and "jo", so its romanization
		// cannot be built by adding "ya", "yu" or "yo" to a consonant.
		table[8][0] = new KanaItem("じゃ", "ジャ", "ja");
		table[8][1] = new KanaItem("じゅ", "ジュ", "ju");
		table[8][2] = new KanaItem("じょ", "ジョ", "jo");
		table[9][0] = new KanaItem("びゃ", "ビャ", "bya");
		table[9][1] = new KanaItem("びゅ", "ビュ", "byu");
		table[9][2] = new KanaItem("びょ", "ビョ", "byo");
		table[10][0] = new KanaItem("ぴゃ", "ピャ", "pya");
		table[10][1] = new KanaItem("ぴゅ", "ピュ", "pyu");
		table[10][2] = new KanaItem("ぴょ", "ピョ", "pyo");

		// Many real syllables get empty notes here, and row 5 has both an empty note and an empty
		// example in every column. Any display of these items must therefore handle empty strings
		// on cells that are not gaps.
		table[0][0].setNote("きゃしゃ");
		table[0][1].setNote("きゅうり");
		table[0][2].setNote("きょうりゅう");
		table[1][0].setNote("でんしゃ");
		table[1][1].setNote("あくしゅ");
		table[1][2].setNote("しょっき");
		table[2][0].setNote("かぼちゃ");
		table[2][1].setNote("ちゅうしゃ");
		table[2][2].setNote("ちょう");
		table[3][0].setNote("こんにゃく");
		table[3][1].setNote("ぎゅうにゅう");
		table[3][2].setNote("にょいぼう");
		table[4][0].setNote("ひゃく");
		table[4][1].setNote("");
		table[4][2].setNote("");
		table[5][0].setNote("");
		table[5][1].setNote("");
		table[5][2].setNote("");
		table[6][0].setNote("");
		table[6][1].setNote("");
		table[6][2].setNote("");
		table[7][0].setNote("");
		table[7][1].setNote("ぎゅうにゅう");
		table[7][2].setNote("きんぎょ");
		table[8][0].setNote("じゃがいも");
		table[8][1].setNote("");
		table[8][2].setNote("");
		table[9][0].setNote("びゃくれん");
		table[9][1].setNote("");
		table[9][2].setNote("びょういん");
		table[10][0].setNote("");
		table[10][1].setNote("");
		table[10][2].setNote("");

		// Examples are sparse in the same way as the notes; [0][2], for instance, has a note but
		// an empty example.
		table[0][0].setExample("キャベツ");
		table[0][1].setExample("キュービッド");
		table[0][2].setExample("");
		table[1][0].setExample("シャワー");
		table[1][1].setExample("パラシュート");
		table[1][2].setExample("");
		table[2][0].setExample("チャペル");
		table[2][1].setExample("チューリップ");
		table[2][2].setExample("チョコレート");
		table[3][0].setExample("");
		table[3][1].setExample("ニュース");
		table[3][2].setExample("");
		table[4][0].setExample("");
		table[4][1].setExample("");
		table[4][2].setExample("ヒョウ");
		table[5][0].setExample("");
		table[5][1].setExample("");
		table[5][2].setExample("");
		table[6][0].setExample("");
		table[6][1].setExample("リュック");
		table[6][2].setExample("");
		table[7][0].setExample("");
		table[7][1].setExample("");
		table[7][2].setExample("");
		table[8][0].setExample("ジャム");
		table[8][1].setExample("ジュース");
		table[8][2].setExample("ジョーカー");
		table[9][0].setExample("");
		table[9][1].setExample("ビューラー");
		table[9][2].setExample("");
		table[10][0].setExample("");
		table[10][1].setExample("ピューマ");
		table[10][2].setExample("");

		// Returns the grid with all 33 cells non-null, including those whose note or example is
		// empty.
		return table;
	}

	/**
	 * Builds a 5 by 5 grid for the voiced g, z, d and b rows plus the p row at index 4, using the
	 * same a, i, u, e, o column order as the basic table. Every one of the 25 cells holds a kana,
	 * so there is no padding.
	 */
	public static KanaItem[][] getDakuonTable(){
		KanaItem[][] table = new KanaItem[5][5];

		table[0][0] = new KanaItem("が", "ガ", "ga");
		table[0][1] = new KanaItem("ぎ", "ギ", "gi");
		table[0][2] = new KanaItem("ぐ", "グ", "gu");
		table[0][3] = new KanaItem("げ", "ゲ", "ge");
		table[0][4] = new KanaItem("ご" ,"ゴ", "go");
		table[1][0] = new KanaItem("ざ" , "ザ", "za");
		table[1][1] = new KanaItem("じ" ,"ジ", "ji");
		table[1][2] = new KanaItem("ず" , "ズ", "zu");
		table[1][3] = new KanaItem("ぜ" ,"ゼ", "ze");
		table[1][4] = new KanaItem("ぞ" ,"ゾ", "zo");
		table[2][0] = new KanaItem("だ" ,"ダ", "da");
		// These two cells reuse the romanizations "ji" and "zu" that [1][1] and [1][2] already
		// carry, so a search of this table by romanization finds two cells for each; which one is
		// returned depends on the caller's search order.
		table[2][1] = new KanaItem("ぢ", "ヂ", "ji");
		table[2][2] = new KanaItem("づ" , "ヅ", "zu");
		table[2][3] = new KanaItem("で" ,"デ", "de");
		table[2][4] = new KanaItem("ど" , "ド", "do");
		table[3][0] = new KanaItem("ば" , "バ", "ba");
		table[3][1] = new KanaItem("び" ,"ビ", "bi");
		table[3][2] = new KanaItem("ぶ" , "ブ", "bu");
		table[3][3] = new KanaItem("べ" ,"ベ", "be");
		table[3][4] = new KanaItem("ぼ" , "ボ", "bo");
		table[4][0] = new KanaItem("ぱ" ,"パ", "pa");
		table[4][1] = new KanaItem("ぴ" ,"ピ", "pi");
		table[4][2] = new KanaItem("ぷ" , "プ", "pu");
		table[4][3] = new KanaItem("ぺ" ,"ペ", "pe");
		table[4][4] = new KanaItem("ぽ" , "ポ", "po");

		table[0][0].setNote("めがね");
		table[0][1].setNote("うさぎ");
		table[0][2].setNote("こぐま");
		table[0][3].setNote("げんじん");
		table[0][4].setNote("ごみばこ");
		table[1][0].setNote("かざみどり");
		table[1][1].setNote("にんじん");
		table[1][2].setNote("すずめ");
		table[1][3].setNote("かぜ");
		table[1][4].setNote("れいぞうこ");
		table[2][0].setNote("だんご");
		table[2][1].setNote("はなぢ");
		table[2][2].setNote("みかづき");
		table[2][3].setNote("でんわ");
		table[2][4].setNote("まど");
		table[3][0].setNote("そば");
		table[3][1].setNote("えび");
		table[3][2].setNote("てぶくろ");
		table[3][3].setNote("なべ");
		table[3][4].setNote("とんぼ");
		table[4][0].setNote("らっぱ");
		table[4][1].setNote("えんぴつ");
		table[4][2].setNote("てんぷら");
		table[4][3].setNote("ぺんきん");
		table[4][4].setNote("たんぽぽ");

		table[0][0].setExample("ガム");
		table[0][1].setExample("ギター");
		table[0][2].setExample("マグロ");
		table[0][3].setExample("ゲタ");
		table[0][4].setExample("ゴリラ");
		table[1][0].setExample("ザリガニ");
		table[1][1].setExample("ジーンズ");
		table[1][2].setExample("ジーンズ");
		table[1][3].setExample("ゼリー");
		table[1][4].setExample("ゾウ");
		table[2][0].setExample("メダル");
		// The two cells sharing romanization with the z row get notes but empty examples.
		table[2][1].setExample("");
		table[2][2].setExample("");
		table[2][3].setExample("デパート");
		table[2][4].setExample("ドーナツ");
		table[3][0].setExample("バナナ");
		table[3][1].setExample("ビスケット");
		table[3][2].setExample("ブドウ");
		table[3][3].setExample("ベッド");
		table[3][4].setExample("ボール");
		table[4][0].setExample("パンダ");
		table[4][1].setExample("ピーナツ");
		table[4][2].setExample("グレープ");
		table[4][3].setExample("ペガサス");
		table[4][4].setExample("ポスト");

		// Returns the grid with all 25 cells non-null and their note and example set.
		return table;
	}
}
