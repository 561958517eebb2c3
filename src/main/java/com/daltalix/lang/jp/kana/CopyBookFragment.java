/*
 * Shows one kana for copying: a stroke animation, a finger-paint area to trace it on, and a button
 * that speaks its sound. The kana, sound name and type come from the fragment arguments read in
 * onAttach, which also creates the MediaPlayer, so onCreateView and playSound rely on onAttach
 * having found arguments. A ready flag lets only one playback run at a time: playSound clears it,
 * and onCompletion, onError or a failed start set it back. onDetach releases and nulls the player,
 * after which playSound returns without playing.
 */
package com.daltalix.lang.jp.kana;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.daltalix.lang.jp.kana.svg.SVGKanjiAnimationView;
import com.daltalix.lang.jp.kana.svg.SVGKanjiDrawView;

import java.io.IOException;

public class CopyBookFragment extends SherlockFragment implements
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener {
  private final String TAG = "CopyBookFragment";
  private String kana = null;
  private String soundFile = null;
  private KanaType kanaType = null;
  private MediaPlayer player = null;
  /**
   * True when a new playback may begin; false from the moment playSound starts a clip until that
   * clip completes or fails.
   */
  private boolean ready = true;

  /**
   * Returns without doing anything when no sound name was given, a clip is still playing, or the
   * player has been released.
   */
  final void playSound() {
    if (soundFile == null || ready == false || player == null)
      return;

    ready = false;
    // reset() returns the player to its idle state, which setDataSource needs before it can take a
    // new clip after an earlier one.
    player.reset();
    // When the asset cannot be opened or played the flag is restored at once, so a later tap can
    // try again.
    AssetFileDescriptor afd = openVoiceFd();
    if (afd != null) {
      try {
        player.setDataSource(afd.getFileDescriptor(),
            afd.getStartOffset(), afd.getLength());
        // prepare() blocks until the clip is ready, so onPrepared has no work to do; start() then
        // plays, and onCompletion later sets ready again.
        player.prepare();
        player.start();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
        ready = true;
      } catch (IllegalStateException e) {
        e.printStackTrace();
        ready = true;
      } catch (IOException e) {
        e.printStackTrace();
        ready = true;
      } finally {
        // setDataSource keeps its own copy of the descriptor.
        try {
          afd.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    } else ready = true;
  }

  /**
   * Looks the clip up in the kana_voice asset folder as the sound name plus .wav, e.g. a name of
   * ka gives kana_voice/ka.wav; returns null when the name is missing or the asset cannot be
   * opened, which playSound treats as having no sound.
   */
  private AssetFileDescriptor openVoiceFd() {
    AssetFileDescriptor fd = null;
    if (soundFile != null) {
      String filename = "kana_voice/" + soundFile + ".wav";
      try {
        fd = this.getResources().getAssets().openFd(filename);
      } catch (IOException e) {
        Log.w(TAG, "Not found voice file:" + filename);
        e.printStackTrace();
      }
    }
    return fd;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Without arguments every field stays null and no player is created, so the sound button has
    // no effect.
    Bundle args = this.getArguments();
    if (args != null) {
      kana = args.getString("EXTRA_KANA");
      soundFile = args.getString("EXTRA_KANA_SOUND");
      // -1 is passed on when the type key is absent from the arguments.
      kanaType = KanaType
          .fromResId(args.getInt("EXTRA_KANA_TYPE", -1));
      player = new MediaPlayer();
      player.setOnCompletionListener(this);
      player.setOnPreparedListener(this);
      player.setOnErrorListener(this);
      ready = true;
    }
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    ready = true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedState) {
    View root = inflater.inflate(R.layout.copybook_fragment, null);

    SVGKanjiAnimationView kanjiAnimation = (SVGKanjiAnimationView) 
        root.findViewById(R.id.svg_kanji_anim_view);
    kanjiAnimation.setDrawCharacters(kana);
    // Only the two youon types switch both views into youon loading; a null type counts as not
    // youon.
    boolean asYouon = false;
    if (kanaType != null && (kanaType == KanaType.eKatakanaYouon 
        || kanaType == KanaType.eHiraganaYouon))
      asYouon = true;
    kanjiAnimation.loadKana(kana, asYouon);

    // set kanji finger paint view
    SVGKanjiDrawView paintView = (SVGKanjiDrawView) root
        .findViewById(R.id.svg_frag_kanji_finger_paint_view);
    paintView.loadKana(kana, asYouon);

    // set listener to paint menu
    ImageView clearBtn = (ImageView) root
        .findViewById(R.id.svg_frag_kanji_finger_paint_menu_clear);
    clearBtn.setOnClickListener(new ClearClickListener(this, paintView));

    TextView tvSound = (TextView) root.findViewById(R.id.tv_sound);
    // The label shows the sound name in brackets, e.g. a name of ka reads [ka].
    tvSound.setText("[" + soundFile + "]");
    ImageButton play = (ImageButton) root.findViewById(R.id.ib_sound);
    play.setOnClickListener(new SoundClickListener(this));
    return root;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    Log.v(TAG, "onDestroy");
    if (player != null) {
      // Releasing frees the native player; nulling it makes any later playSound return early, and
      // ready is reset so a fresh attach starts unblocked.
      player.release();
      player = null;
    }
    ready = true;
    super.onDetach();
  }

  @Override
  public boolean onError(MediaPlayer player, int what, int extra) {
    ready = true;
    // Returning false tells MediaPlayer the error was not handled, so it also calls onCompletion,
    // which sets the flag again.
    return false;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
  }
}
