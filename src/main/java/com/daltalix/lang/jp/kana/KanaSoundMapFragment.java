/*
 * Shows the kana grid and plays each kana's recorded sound, either on a tap through
 * KanaItemClickListener or in auto play. Auto play is a chain: startAutoPlay schedules
 * AutoPlayTask, each tick posts to SoundMapHandler when ready is true, and the handler calls
 * nextPosition and playSound. playSound clears ready, and it is set again by onCompletion, onError
 * or a failed load, so a new sound only starts after the last one ends. The options menu drives
 * starting, stopping, the direction and the kana type, and onDestroy releases the player, which
 * turns playSound into a no-op.
 */
package com.daltalix.lang.jp.kana;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.daltalix.lang.jp.kana.model.KanaItem;

import java.io.IOException;
import java.util.Timer;

public class KanaSoundMapFragment extends SherlockFragment implements
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnPreparedListener {

	/**
	 * Kept across onCreate calls; onCreate only builds one when none exists.
	 */
	FiftySoundMapAdapter adapter = null;
	GridView gridView = null;
	/**
	 * Item id of the selected cell; -1 means none. KanaItemClickListener uses it as a view id to
	 * un-highlight the old cell.
	 */
	long itemId = -1;
	int position = 0;
	private MediaPlayer mediaPlayer = null;
	private Timer timer = null;
	boolean autoPlaying = false;
	/**
	 * Cleared while a sound plays and set again when it ends or fails; AutoPlayTask reads it from
	 * the timer thread.
	 */
	boolean ready = true;
	/**
	 * Position of the last cell auto play reached; it starts below 0 so that the first step lands
	 * on 0.
	 */
	int currentPosition = -1;
	private int interval = 2000;// ms
	// 1 vertical, 2 horizontal
	private int mode = 1;
	private MenuItem autoPlayItem = null;
	private MenuItem kanaSelectItem = null;

	/**
	 * The handler binds to the looper of the thread that creates the fragment, so the timer's
	 * messages are handled there and not on the Timer thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SoundMapHandler(this);

	private void updateColumns() {
		gridView.setNumColumns(adapter.getColumnCount());
	}

	/**
	 * Does nothing once mediaPlayer is null, i.e. after onDestroy. When no voice file exists or it
	 * can't be played, ready is set back at once so auto play moves on.
	 */
	final void playSound(int position) {
		if (mediaPlayer != null) {
			// Cleared before loading so that no timer tick starts another sound during this one.
			ready = false;
			// reset returns the player to the idle state, which setDataSource requires when a
			// sound was loaded before.
			mediaPlayer.reset();
			AssetFileDescriptor fd = openVoiceFile(position);
			if (fd != null) {
				try {
					mediaPlayer.setDataSource(fd.getFileDescriptor(),
							fd.getStartOffset(), fd.getLength());
					mediaPlayer.prepare();
					mediaPlayer.start();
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
						fd.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else {
				ready = true;
			}
		}
	}

	/**
	 * Looks up "kana_voice/<romaji>.wav" in assets; returns null for a null item, an empty
	 * romaji or a missing file.
	 */
	private AssetFileDescriptor openVoiceFile(int position) {
		// Only an empty romaji is checked, so a blank cell with a romaji would still be looked up.
		KanaItem item = (KanaItem) adapter.getItem(position);
		if (item != null) {
			if (item.getRomaji().length() > 0) {
				String voiceFile = "kana_voice/" + item.getRomaji() + ".wav";
				try {
					return getResources().getAssets().openFd(voiceFile);
				} catch (IOException e) {
					Log.w("FiftySoundMapFragment", "Not found voice file:"
							+ voiceFile);
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * The start is placed one step before cell 0 in the current mode. Example: with 5 columns,
	 * vertical mode starts at -5, so the first nextPosition gives -5 + 5 = 0; horizontal mode
	 * starts at -1 and steps to 0.
	 */
	private void resetPosition() {
		if (mode == 1) {
			currentPosition = -adapter.getColumnCount();
		} else {
			currentPosition = -1;
		}
		ready = true;
	}

	/**
	 * Gives the next non-empty cell. Horizontal mode walks cell by cell and wraps to 0 at the end.
	 * Vertical mode walks down a column and, past the bottom, moves to the top of the next column.
	 * An empty cell makes the loop step again.
	 */
	final int nextPosition(int currentPosition) {
		int nextPosition = currentPosition;
		if (mode == 2) {
			nextPosition = currentPosition + 1;
			KanaItem item = (KanaItem) adapter.getItem(nextPosition);
			while (item == null || item.getKana() == null
					|| item.getKana().length() == 0) {
				nextPosition++;
				if (nextPosition >= adapter.getCount()) {
					nextPosition = 0;
				}
				item = (KanaItem) adapter.getItem(nextPosition);
			}
		} else {
			nextPosition = currentPosition + adapter.getColumnCount();
			KanaItem item = (KanaItem) adapter.getItem(nextPosition);
			while (item == null || item.getKana() == null
					|| item.getKana().length() == 0) {
				switch (adapter.getType()) {
				case eHiraganaSeion:
				case eKatakanaSeion:
					// Seion grids use a column gap of cols*(rows-1). Example: with 5 columns and
					// 11 rows (count 55), stepping from 53 gives 58; diff 53, gap 50, colIndex 1,
					// rowIndex 3, so the next position is 4, the top of the next column. If the
					// empty cell is the last one, the walk starts over at 0.
					if (nextPosition == adapter.getCount() - 1) {
						nextPosition = 0;
					} else if (nextPosition >= adapter.getCount()) {
						// at the last row, return to first row then next col.
						int diff = nextPosition - adapter.getColumnCount();
						int gap = adapter.getColumnCount()
								* (adapter.getRowCount() - 1);
						int colIndex = diff / gap;
						int rowIndex = diff % gap;
						nextPosition = colIndex + rowIndex;
					} else {
						nextPosition += adapter.getColumnCount();
					}
					break;
				case eHiraganaDakuon:
				case eHiraganaYouon:
				case eKatakanaDakuon:
				case eKatakanaYouon:
				default:
					// The other grids divide by count instead. Example: with 5 columns and count
					// 25, from 23 the step gives 28, colIndex 1, rowIndex 3, so the next position
					// is 4. From 24 the step gives 29, and 29 - 5 == 24, so the walk wraps to 0.
					if (nextPosition - adapter.getColumnCount() == adapter
							.getCount() - 1) {
						nextPosition = 0;
					} else if (nextPosition >= adapter.getCount()) {
						// at the last row, return to first row then next col.
						int colIndex = nextPosition / adapter.getCount();
						int rowIndex = nextPosition % adapter.getCount();
						nextPosition = colIndex + rowIndex;
					} else {
						nextPosition += adapter.getColumnCount();
					}
					break;
				}
				item = (KanaItem) adapter.getItem(nextPosition);
			}
		}
		return nextPosition;
	}

	/**
	 * The first tick comes after 500 ms and then every interval ms. Because ticks are skipped
	 * while a sound plays, a sound longer than the interval pushes the next step to a later tick.
	 */
	private void startAutoPlay() {
		if (!autoPlaying) {
			autoPlaying = true;
			resetPosition();
			timer = new Timer();
			timer.scheduleAtFixedRate(new AutoPlayTask(this), 500, interval);
		}
	}

	private void stopAutoPlay() {
		// The timer is cancelled even when autoPlaying is already false, so a stray timer can't
		// keep posting steps.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (autoPlaying) {
			autoPlaying = false;
			stopPlayer();
		}
	}

	private void stopPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
		}
	}

	// 1 vertical, 2 horizontal
	public void setMode(int mode) {
		// Any value other than 1 or 2 falls back to horizontal.
		if (mode == 2 || mode == 1) {
			this.mode = mode;
		} else {
			this.mode = 2;
		}
	}

	public void setKanaType(KanaType type) {
		if (type != adapter.getType()) {
			// Auto play is stopped and the selection cleared before the type changes, because
			// positions from the old grid have no meaning in the new one.
			stopAutoPlay();
			adapter.setSelected(-1);
			adapter.setType(type);
			updateColumns();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.v("FiftySoundMapFragment", "onAttach");
		// Because the fragment is retained, the adapter and the selection survive a configuration
		// change.
		setRetainInstance(true);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		ready = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("FiftySoundMapFragment", "onCreate");
		if (adapter == null) {
			adapter = new FiftySoundMapAdapter(KanaType.eHiraganaSeion);
		}
		// A new player is made on each onCreate and released in onDestroy; the fragment is its
		// listener for completion, preparation and errors.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnErrorListener(this);
		setHasOptionsMenu(true);
		autoPlaying = false;
		ready = true;
		currentPosition = -1;
		interval = 2000;
		mode = 2;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		Log.v("FiftySoundMapFragment", "onCreateOptionsMenu");
		// Item ids are the string resource ids, which onOptionsItemSelected switches on.
		final MenuItem autoPlayItem = menu.add(0, R.string.jp_auto_play, 0,
				R.string.jp_auto_play);
		autoPlayItem
				.setOnMenuItemClickListener(new AutoPlayMenuClickListener(this));
		autoPlayItem.setIcon(R.drawable.ic_auto_play_start);
		autoPlayItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		this.autoPlayItem = autoPlayItem;

		SubMenu kanaTypeMenu = menu.addSubMenu(R.string.jp_kana_select);
		for (int i = 0; i < KanaType.getCount(); i++) {
			KanaType type = KanaType.fromResId(i);
			kanaTypeMenu.add(0, type.getResId(), type.ordinal(),
					type.getResId());
		}
		MenuItem subItem = kanaTypeMenu.getItem();
		subItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT
				| MenuItem.SHOW_AS_ACTION_ALWAYS);
		kanaSelectItem = subItem;
		// The submenu's title shows the current kana type.
		kanaSelectItem.setTitle(adapter.getType().getResId());

		MenuItem autoPlayHorItem = menu.add(0,
				R.string.jp_auto_play_horizontal, 0,
				R.string.jp_auto_play_horizontal);
		autoPlayHorItem.setIcon(R.drawable.ic_auto_play_horizontal);
		autoPlayHorItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);

		MenuItem autoPlayVerItem = menu.add(0, R.string.jp_auto_play_vertical,
				0, R.string.jp_auto_play_vertical);
		autoPlayVerItem.setIcon(R.drawable.ic_auto_play_vertical);
		autoPlayVerItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		gridView = (GridView) inflater.inflate(R.layout.fifity_sound_map, null);
		gridView.setAdapter(adapter);
		// Columns are set after the adapter is attached because they come from its column count.
		updateColumns();
		gridView.setOnItemClickListener(new KanaItemClickListener(this));
		return gridView;
	}

	@Override
	public void onDestroy() {
		Log.v("FiftySoundMapFragment", "onDestroy");
		// The timer is cancelled before the player is released so no later tick reaches a released
		// player.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// Setting the player to null makes any later playSound do nothing.
			mediaPlayer = null;
		}
		autoPlaying = false;
		ready = true;
		currentPosition = -1;
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.v("FiftySoundMapFragment", "onDetach");
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.w("FiftySoundMapFragment", "MediaPlayer play error. what:" + what
				+ " extra:" + extra);
		// ready is set here too, so a failed sound does not stall auto play.
		ready = true;
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.v("FiftySoundMapFragment", "Auto Play" + item.getItemId()
				+ " title:" + item.getTitle());
		switch (item.getItemId()) {
		case R.string.jp_auto_play:
			if (autoPlaying) {
				stopAutoPlay();
			} else {
				startAutoPlay();
			}
			break;
		case R.string.jp_auto_play_horizontal: {
			// startAutoPlay does nothing while autoPlaying is true, so auto play is stopped first
			// to restart from the first cell in the new direction.
			setMode(2);
			if (autoPlaying) {
				stopAutoPlay();
			}
			autoPlayItem.setIcon(R.drawable.ic_auto_play_stop);
			startAutoPlay();
		}
			break;
		case R.string.jp_auto_play_vertical: {
			setMode(1);
			if (autoPlaying) {
				stopAutoPlay();
			}
			autoPlayItem.setIcon(R.drawable.ic_auto_play_stop);
			startAutoPlay();
		}
			break;
		case R.string.jp_kana_hiragana_seion:
		case R.string.jp_kana_hiragana_dakuon:
		case R.string.jp_kana_hiragana_youon:
		case R.string.jp_kana_katakana_seion:
		case R.string.jp_kana_katakana_dakuon:
		case R.string.jp_kana_katakana_youon: {
			KanaType type = KanaType.fromResId(item.getItemId());
			if (type != adapter.getType()) {
				kanaSelectItem.setTitle(type.getResId());
				if (autoPlaying) {
					// The icon is reset here because stopAutoPlay does not touch the menu.
					autoPlayItem.setIcon(R.drawable.ic_auto_play_start);
					stopAutoPlay();
				}
				setKanaType(type);
			}
		}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("type", adapter.getType().ordinal());
	}
}
