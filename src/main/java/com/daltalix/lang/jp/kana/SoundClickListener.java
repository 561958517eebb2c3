/*
 * Play-button handler that asks its copybook fragment to voice the current kana's sound.
 */
package com.daltalix.lang.jp.kana;

import android.view.View;

class SoundClickListener implements View.OnClickListener {
  final CopyBookFragment fragment;

  SoundClickListener(CopyBookFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.playSound();
  }
}
