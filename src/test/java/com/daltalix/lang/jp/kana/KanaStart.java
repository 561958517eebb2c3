/*
 * Launches the app as its launcher icon would and reports what appears; it asserts nothing, so it
 * fails only when a step throws. The launcher class comes from the package manager, the activity
 * runs its full start-up, the main looper drains queued work, then the decor view is walked for
 * texts and drawn into a bitmap saved as PNG.
 */
package com.daltalix.lang.jp.kana;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start under Robolectric (the host): launches the manifest's launcher activity, idles
 * it, prints the action bar title and the texts on screen, and writes target/kana-home.png.
 * Run with: mvn test -Dtest=KanaStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class KanaStart {

  @Test
  public void start() throws Exception {
    // The host's part: Robolectric's MediaPlayer needs media info before prepare() works.
    KanaHost.hostMedia();
    Context context = RuntimeEnvironment.getApplication();
    // Resolved from the manifest's launcher entry; a null result here would make the next
    // statement throw.
    Intent launch = context.getPackageManager()
        .getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
        .asSubclass(Activity.class);
    // setup runs create, start and resume and makes the window visible, so the views are laid out
    // before they are drawn.
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
    // Runs main-looper work due within the next second, such as posts made during start-up.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

    System.out.println("activity: " + activity.getClass().getName());
    System.out.println("title: "
        + ((SherlockFragmentActivity) activity).getSupportActionBar().getTitle());
    View root = activity.getWindow().getDecorView();
    StringBuilder shown = new StringBuilder();
    StringBuilder behind = new StringBuilder();
    collectTexts(root, shown, behind);
    System.out.println("on screen:" + shown);
    System.out.println("behind (side menu, closed):" + behind);

    // The decor view was sized by setup; a zero width or height would make createBitmap throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
        Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory, and the target folder must already exist or
    // the stream fails to open.
    File png = new File("target/kana-home.png");
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("picture: " + png.getAbsolutePath());
  }

  /**
   * Depth-first walk; isShown is true only when the view and every ancestor are visible, so texts
   * under the closed menu go to behind, and empty texts are skipped.
   */
  private static void collectTexts(View view, StringBuilder shown, StringBuilder behind) {
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      (view.isShown() ? shown : behind).append(" [").append(((TextView) view).getText())
          .append(']');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collectTexts(group.getChildAt(i), shown, behind);
      }
    }
  }
}
