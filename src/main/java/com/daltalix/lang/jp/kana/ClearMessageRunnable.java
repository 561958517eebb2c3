/*
 * Posted with a delay tied to the cost animation's length, it empties the fragment's message view
 * and removes it from layout.
 */
package com.daltalix.lang.jp.kana;

import android.view.View;

class ClearMessageRunnable implements Runnable {
  final FiftySoundCopybookFragment fragment;

  ClearMessageRunnable(FiftySoundCopybookFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.adMessage.setText("");
    fragment.adMessage.setVisibility(View.GONE);
  }
}
