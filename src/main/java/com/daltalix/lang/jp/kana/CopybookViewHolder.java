/*
 * Caches the three child views of a copybook grid cell, so recycled cells skip repeated
 * findViewById lookups.
 */
package com.daltalix.lang.jp.kana;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class CopybookViewHolder {
  public TextView text;
  public RelativeLayout lockMask;
  public ImageView lockIcon;
  final FiftySoundCopybookAdapter adapter;
  CopybookViewHolder(FiftySoundCopybookAdapter adapter) {
    this.adapter = adapter;
  }
}
