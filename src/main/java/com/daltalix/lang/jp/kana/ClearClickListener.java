/*
 * Click handler for the copybook's clear button: each tap erases whatever the learner has drawn on
 * the finger-paint view it was built with.
 */
package com.daltalix.lang.jp.kana;

import android.view.View;

import com.daltalix.lang.jp.kana.svg.SVGKanjiDrawView;

class ClearClickListener implements View.OnClickListener {
  final CopyBookFragment fragment;
  private final SVGKanjiDrawView drawView;

  ClearClickListener(CopyBookFragment fragment, SVGKanjiDrawView drawView) {
    this.fragment = fragment;
    this.drawView = drawView;
  }

  @Override
  public void onClick(View v) {
    drawView.clearDrawing();
  }
}
