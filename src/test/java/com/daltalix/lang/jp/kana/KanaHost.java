package com.daltalix.lang.jp.kana;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of the tests: media info for Robolectric's MediaPlayer, the launcher start and
 * the idling of the main looper.
 */
final class KanaHost {
  /** The asset offsets of the clips handed to a MediaPlayer, in order. */
  static final List<String> played = new ArrayList<String>();

  static void hostMedia() {
    // Cleared here so each test sees only its own clips.
    played.clear();
    // Each file descriptor becomes "offset:n", so a clip is told apart by its offset in the
    // assets.
    DataSource.setFileDescriptorTransform((fd, offset) -> "offset:" + offset);
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      played.add(source.toString());
      // Every clip reports a duration of 300 ms.
      return new ShadowMediaPlayer.MediaInfo(300, 0);
    });
  }

  /** What played holds once the clip of that romaji has been handed to a MediaPlayer. */
  static String clip(String romaji) throws Exception {
    AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets()
        .openFd("kana_voice/" + romaji + ".wav");
    // The expected string is built through the same DataSource, so it goes through the transform
    // set above.
    return DataSource.toDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength())
        .toString();
  }

  static ActivityController<KanaHomeFragActivity> startHome() {
    hostMedia();
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    ActivityController<KanaHomeFragActivity> home = Robolectric
        .buildActivity(KanaHomeFragActivity.class, launch).setup();
    idle(0);
    return home;
  }

  static void idle(long millis) {
    // The clock moves forward first, then everything now due is run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Opens the side menu with the home button and taps the entry at that position. */
  static void tapSideMenu(KanaHomeFragActivity home, int position) {
    shadowOf(home).clickMenuItem(android.R.id.home);
    // 500 ms lets the menu open before the list is tapped.
    idle(500);
    ListView list = (ListView) home.findViewById(android.R.id.list);
    list.performItemClick(list.getChildAt(position), position, position);
    idle(500);
  }

  /** Taps an item of the options menu, in the action bar, its overflow or a submenu. */
  static void tapMenuItem(Activity activity, int id) {
    // This reaches items in the overflow or a submenu without opening either.
    activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
    idle(0);
  }

  static int resOf(Drawable drawable) {
    // A null drawable gives 0.
    return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
  }

  static int backgroundOf(View view) {
    return resOf(view.getBackground());
  }
}
