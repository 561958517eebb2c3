/*
 * Caches the six child views of a chart cell, stored as the cell's tag so recycled views skip
 * findViewById lookups.
 */
package com.daltalix.lang.jp.kana;

import android.widget.ImageView;
import android.widget.TextView;

class MapViewHolder {
  public TextView kanaTitle;
  public TextView kanaTitle2;
  public TextView kanaPron;
  public TextView exampleWord;
  public ImageView exampleImage;
  public ImageView exampleHint;
  final FiftySoundMapAdapter adapter;
  MapViewHolder(FiftySoundMapAdapter adapter) {
    this.adapter = adapter;
  }
}
