/*
 * Opens the copybook screen for a tapped grid cell. Blank cells are ignored, and every other cell
 * first goes through the fragment's tryUnlock, which may spend balance or refuse. The new activity
 * receives the cell's kana in the current script, the type's ordinal, and the romaji as the sound
 * name.
 */
package com.daltalix.lang.jp.kana;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daltalix.lang.jp.kana.model.KanaItem;

class CopybookItemClickListener implements AdapterView.OnItemClickListener {
  final FiftySoundCopybookFragment fragment;

  CopybookItemClickListener(FiftySoundCopybookFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    KanaItem item = (KanaItem) fragment.adapter.getItem(position);
    // The hiragana field is checked even for katakana types; an empty one marks a blank table
    // cell.
    if (item != null && item.getKana().length() > 0)
      if (fragment.tryUnlock(position)) {
        Intent intent = new Intent(fragment.getActivity(),
            CopyBookFragActivity.class);
        intent.putExtra("EXTRA_KANA",
            fragment.adapter.getKana(position));
        intent.putExtra("EXTRA_KANA_TYPE",
            fragment.adapter.getType().ordinal());
        // The item's romaji serves as the sound file name.
        intent.putExtra("EXTRA_KANA_SOUND",
            item.getRomaji());
        fragment.getActivity().startActivity(intent);
      }
  }
}
