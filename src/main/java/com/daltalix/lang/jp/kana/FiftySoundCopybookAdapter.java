/*
 * Feeds the copybook GridView from one of three two-dimensional kana tables, chosen by type; both
 * scripts of a group share one table and differ only in which field is shown. Positions are
 * flattened row by row, so position / columns gives the row and position % columns the column.
 * Each cell is sized as a square from the parent's width and covered with a lock mask unless the
 * database reports it free or purchased. getKanaEntry pairs a cell's database record with its
 * current access level for the fragment's unlock logic.
 */
package com.daltalix.lang.jp.kana;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltalix.lang.jp.kana.database.KanaDatabase;
import com.daltalix.lang.jp.kana.database.KanaRecord;
import com.daltalix.lang.jp.kana.model.KanaItem;
import com.daltalix.lang.jp.kana.model.KanaTable;

/**
 * 50音描红适配器。
 */
public class FiftySoundCopybookAdapter extends BaseAdapter {
  /**
   * Indexing treats every row as having the length of row 0, which sets the column count.
   */
  private KanaItem rows[][] = null;
  private LayoutInflater inflater = null;
  private int selected = -1;
  private KanaType type = KanaType.eHiraganaSeion;
  private KanaDatabase database = null;

  public FiftySoundCopybookAdapter(KanaType type, KanaDatabase store) {
    // Both null and eKanaTypeMax fall back to hiragana seion.
    if (type == null || type == KanaType.eKanaTypeMax)
      this.type = KanaType.eHiraganaSeion;
    else
      this.type = type;
    rebuildTable();

    inflater = LayoutInflater
        .from(App51LangKana.getInstance().getApplicationContext());
    database = store;
  }

  private void rebuildTable() {
    // Hiragana and katakana of the same group share one table; any other type leaves rows
    // unchanged.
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

  /**
   * The type must be non-null, because its name is logged. notifyDataSetChanged makes the grid
   * rebind, but the caller must update the grid's column count itself.
   */
  public void setType(KanaType type) {
    Log.v("FiftySoundCopybookAdapter", "Change Type:" + type.name());
    this.type = type;
    rebuildTable();
    notifyDataSetChanged();
  }

  public int getColumns() {
    if (rows == null || rows[0] == null)
      return 0;
    return rows[0].length;
  }

  /**
   * Returns the string used as the database key for a cell: the kana field for hiragana types, the
   * katakana field for katakana types; null past the end of the grid.
   */
  public String getKana(int index) {
    KanaItem item = (KanaItem) getItem(index);
    String ret = null;
    if (item == null)
      ret = null;
    else {
      switch (type) {
      case eHiraganaSeion:
      case eHiraganaDakuon:
      case eHiraganaYouon:
        ret = item.getKana();
        break;
      case eKatakanaSeion:
      case eKatakanaDakuon:
      case eKatakanaYouon:
        ret = item.getKatakana();
        break;
      default:
        ret = "";
        break;
      }
    }
    return ret;
  }

  /**
   * Returns null for a blank cell or an index past the grid. Otherwise it returns the record found
   * by the cell's key, with its status set from getStatus; findRecord must return a record for
   * every non-empty key, since setStatus is called on it without a check.
   */
  public KanaRecord getKanaEntry(int index) {
    KanaRecord record = null;

    String kanaStr = getKana(index);
    if (kanaStr != null && kanaStr.length() > 0) {
      record = database.findRecord(kanaStr);
      // update access level
      record.setStatus(database.getStatus(kanaStr).getValue());
    }
    return record;
  }

  @Override
  public int getCount() {
    // Padding cells are counted too, e.g. a 10-row, 5-column table gives 50 positions.
    return rows.length * rows[0].length;
  }

  @Override
  public Object getItem(int position) {
    KanaItem item = null;
    // Positions at or past getCount give null; with 5 columns, for example, position 12 maps to
    // row 2, column 2.
    if (position >= getCount())
      item = null;
    else {
      int row = position / getColumns();
      int col = position % getColumns();
      item = rows[row][col];
    }
    return item;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup pos) {
    CopybookViewHolder copybookHolder = null;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.fifity_sound_copybook_item, null);

      copybookHolder = new CopybookViewHolder(this);
      copybookHolder.text = (TextView) convertView
          .findViewById(R.id.tv_element);
      copybookHolder.lockMask = (RelativeLayout) convertView
          .findViewById(R.id.lock_mask_layout);
      copybookHolder.lockIcon = (ImageView) convertView
          .findViewById(R.id.iv_lock_mask);
      convertView.setTag(copybookHolder);
    } else
      copybookHolder = (CopybookViewHolder) convertView.getTag();

    int row = position / getColumns();
    int col = position % getColumns();
    KanaItem item = rows[row][col];
    String content = "";
    switch (type) {
    case eHiraganaSeion:
    case eHiraganaDakuon:
    case eHiraganaYouon:
      content = item.getKana();
      break;
    case eKatakanaSeion:
    case eKatakanaDakuon:
    case eKatakanaYouon:
      content = item.getKatakana();
      break;
    default:
      break;
    }
    copybookHolder.text.setText(content);

    int offset = 2;
    // Each cell is the column width plus 2 pixels, e.g. a 500-pixel-wide grid with 5 columns gives
    // 102-pixel squares; text is 40% of that (40), halved to 20 for youon.
    int wh = pos.getWidth() / this.getColumns() + offset;
    convertView.setLayoutParams(new AbsListView.LayoutParams(wh, wh));
    int textSize = (int) (wh * 0.4);
    switch (type) {
    case eHiraganaYouon:
    case eKatakanaYouon:
      textSize = textSize / 2;
      break;
    default:
      break;
    }
    copybookHolder.text.setTextSize(textSize);

    // processing lock mask
    if (content == null || content.length() == 0)
      copybookHolder.lockMask.setVisibility(View.GONE);
    else {
      // Any status other than free or purchased, including null, shows the lock mask.
      KanaAccessLevel kLevel = database.getStatus(content);
      if (kLevel != KanaAccessLevel.eFree && kLevel != KanaAccessLevel.ePurchase) {
        copybookHolder.lockMask.setVisibility(View.VISIBLE);
        // The lock icon is a quarter of the cell high and 1.5 times that wide, inset by a quarter
        // of its height, e.g. a 102-pixel cell gives 25 high, 37 wide, margin 6.
        int iconWH = wh / 4;
        int margin = iconWH / 4;
        RelativeLayout.LayoutParams iconLp = (RelativeLayout.LayoutParams) copybookHolder.lockIcon
            .getLayoutParams();
        iconLp.width = (int) (iconWH * 1.5);
        iconLp.height = iconWH;
        iconLp.leftMargin = margin;
        iconLp.bottomMargin = margin;
        copybookHolder.lockIcon.setLayoutParams(iconLp);
      } else
        copybookHolder.lockMask.setVisibility(View.GONE);
    }

    convertView.setId(position);
    return convertView;
  }
}
