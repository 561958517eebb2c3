/*
 * Feeds the fifty-sound chart grid, one cell per kana from the same three tables as the copybook,
 * chosen by type. Each filled cell shows the kana in the selected script, the other script, its
 * romaji, an example word, an image looked up by the word's hex code points, and a yellow circle
 * placed under the kana's position within the word. Blank cells are cleared, and the selected
 * position gets a highlighted background while others use the item selector. Positions are
 * flattened row by row.
 */
package com.daltalix.lang.jp.kana;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltalix.lang.jp.kana.model.KanaItem;
import com.daltalix.lang.jp.kana.model.KanaTable;
import com.daltalix.lang.jp.kana.util.DensityUtils;

public class FiftySoundMapAdapter extends BaseAdapter {
  private KanaItem rows[][] = null;
  private LayoutInflater inflater = null;
  /**
   * Used only to measure text for the hint circle's offset, never to draw.
   */
  private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private int selected = -1;
  private KanaType type = KanaType.eHiraganaSeion;

  public FiftySoundMapAdapter(KanaType type) {
    if (type == null || type == KanaType.eKanaTypeMax)
      this.type = KanaType.eHiraganaSeion;
    else
      this.type = type;
    rebuildTable();
    inflater = LayoutInflater
        .from(App51LangKana.getInstance().getApplicationContext());
  }

  /**
   * Estimates the x position of refStr in str by taking the paint's font spacing, its recommended
   * line height, as every character's width, then shifts left by a quarter of it; e.g. spacing 40
   * and refStr at index 2 gives 70, and an absent refStr (index -1) gives -50.
   */
  private float measureOffset(String refStr, String str, TextView view) {
    // The paint takes the target view's text size so the measurement matches what that view draws.
    textPaint.setTextSize(view.getTextSize());
    final float fontWidth = textPaint.getFontSpacing();
    return fontWidth * (str.indexOf(refStr)) - fontWidth / 4.0f;
  }

  private void rebuildTable() {
    switch (type) {
    case eHiraganaSeion:
    case eKatakanaSeion:
      rows = KanaTable.getGojuonTable();
      break;
    case eHiraganaDakuon:
    case eKatakanaDakuon:
      rows = KanaTable.getDakuonTable();
      break;
    case eHiraganaYouon:
    case eKatakanaYouon:
      rows = KanaTable.getYouonTable();
      break;
    default:
      break;
    }
  }

  public KanaType getType() {
    return type;
  }

  public void setSelected(int selected) {
    this.selected = selected;
  }

  public void setType(KanaType type) {
    Log.v("FifitySoundMapAdapter", "Change Type:" + type.name());
    this.type = type;
    rebuildTable();
    notifyDataSetChanged();
  }

  public int getRowCount() {
    return rows != null ? rows.length : 0;
  }

  public int getColumnCount() {
    if (rows == null || rows[0] == null)
      return 0;
    return rows[0].length;
  }

  @Override
  public int getCount() {
    return rows.length * rows[0].length;
  }

  @Override
  public Object getItem(int position) {
    KanaItem item = null;
    if (position >= getCount())
      item = null;
    else {
      int row = position / getColumnCount();
      int col = position % getColumnCount();
      item = rows[row][col];
    }
    return item;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    MapViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.fifity_sound_item, null);
      holder = new MapViewHolder(this);
      holder.kanaTitle = (TextView) convertView
          .findViewById(R.id.kana_element_title);
      holder.kanaTitle2 = (TextView) convertView
          .findViewById(R.id.kana_element_title_2);
      holder.kanaPron = (TextView) convertView
          .findViewById(R.id.kana_element_pron);
      holder.exampleWord = (TextView) convertView
          .findViewById(R.id.kana_element_example_word);
      holder.exampleImage = (ImageView) convertView
          .findViewById(R.id.kana_element_example_image);
      holder.exampleHint = (ImageView) convertView
          .findViewById(R.id.kana_element_example_hint);
      convertView.setTag(holder);
    } else
      holder = (MapViewHolder) convertView.getTag();

    int row = position / getColumnCount();
    int col = position % getColumnCount();
    KanaItem item = rows[row][col];
    // An empty hiragana field marks a blank cell for both scripts.
    if (item.getKana().length() != 0) {
      String kana = "";
      String otherKana = "";
      String romaji = "";
      String exampleWord = "";

      // The example word comes from getNote for hiragana and from getExample for katakana, so each
      // script has its own word and image.
      switch (type) {
      case eHiraganaSeion:
      case eHiraganaDakuon:
      case eHiraganaYouon:
        kana = item.getKana();
        otherKana = item.getKatakana();
        exampleWord = item.getNote();
        break;
      case eKatakanaSeion:
      case eKatakanaDakuon:
      case eKatakanaYouon:
        kana = item.getKatakana();
        otherKana = item.getKana();
        exampleWord = item.getExample();
        break;
      default:
        break;
      }
      romaji = item.getRomaji();

      holder.kanaTitle.setText(kana);
      holder.kanaTitle2.setText(otherKana);
      holder.kanaPron.setText(romaji);
      holder.exampleWord.setText(exampleWord);

      // set example image
      String hex = "";
      // Each character becomes its code point in lowercase hex with no padding or separator, e.g.
      // code points 0x3042 and 0x3081 give 30423081; that string names the image in kana_image.
      for (int i = 0; i < exampleWord.length(); ++i) {
        char ch = exampleWord.charAt(i);
        hex += String.format("%x", (int) ch);
      }
      // An empty word, or a word for which loadBitmap returns null, falls back to the ic_space
      // drawable.
      if (hex.length() == 0)
        holder.exampleImage.setImageResource(R.drawable.ic_space);
      else {
        Bitmap bitmap = DensityUtils.loadBitmap("kana_image", hex);
        if (bitmap == null)
          holder.exampleImage.setImageResource(R.drawable.ic_space);
        else
          holder.exampleImage.setImageBitmap(bitmap);
      }

      // set hint
      if (exampleWord.startsWith(kana)) {
        // A word that begins with the kana puts the circle at the left edge; otherwise
        // measureOffset places it.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.exampleHint
            .getLayoutParams();
        lp.leftMargin = 0;
        holder.exampleHint.setLayoutParams(lp);
        holder.exampleHint.setImageResource(R.drawable.jp_circle_yellow);
      } else {
        float offset = measureOffset(kana, exampleWord, holder.exampleWord);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.exampleHint
            .getLayoutParams();
        // The cast truncates toward zero, so offsets of 70.6 or -50.0 become 70 and -50.
        lp.leftMargin = (int) offset;
        holder.exampleHint.setLayoutParams(lp);
        holder.exampleHint.setImageResource(R.drawable.jp_circle_yellow);
      }
    } else {
      // A recycled view may still show an earlier filled cell, so every field is reset.
      holder.kanaTitle.setText("");
      holder.kanaTitle2.setText("");
      holder.kanaPron.setText("");
      holder.exampleWord.setText("");
      holder.exampleImage.setImageDrawable(null);
      holder.exampleHint.setImageDrawable(null);
    }
    // The highlight needs both the selected position and a non-blank cell; selected starts at -1,
    // so nothing is highlighted until setSelected is called.
    if (selected == position && item.getKana().length() != 0)
      convertView.setBackgroundResource(R.drawable.jp_rect_kana_orange);
    else
      convertView.setBackgroundResource(R.drawable.jp_kana_item_selector);
    convertView.setId(position);
    return convertView;
  }
}
