/*
 * Hosts the copybook grid of kana and the menu that switches among the kana types. It owns the
 * KanaDatabase, opened in onCreate and closed in onDestroy, and hands it to the adapter, which
 * reads lock states from it. Tapping a cell goes through tryUnlock: a locked cell is bought with
 * the ad provider's balance, marked purchased and the grid refreshed, or a toast shows the price
 * when the balance falls short. onCreate reuses the type of an existing adapter when one is
 * already present.
 */
package com.daltalix.lang.jp.kana;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.daltalix.lang.ads.AdFactory;
import com.daltalix.lang.ads.AdProvider;
import com.daltalix.lang.jp.kana.database.KanaDatabase;
import com.daltalix.lang.jp.kana.database.KanaRecord;

/**
 * 50音描红
 */
public class FiftySoundCopybookFragment extends SherlockFragment {
  /**
   * Package-visible for the click listener, which reads items and kana through it.
   */
  FiftySoundCopybookAdapter adapter = null;
  private GridView grid = null;
  private int selectedIndex = 0;
  private MenuItem typeMenuItem = null;
  private KanaDatabase store = new KanaDatabase(App51LangKana.getInstance()
      .getApplicationContext());
  private AdProvider adProvider = null;
  /**
   * Package-visible so ClearMessageRunnable can hide it after the cost animation.
   */
  TextView adMessage = null;

  /**
   * Must follow any type change, because the tables differ in width and the grid does not take its
   * column count from the adapter.
   */
  private void updateColumns() {
    grid.setNumColumns(adapter.getColumns());
  }

  /**
   * Returns true when the cell may be opened, either because it was not locked or because it was
   * just bought. The index must be a non-blank cell, since the record is used without a null
   * check; the click listener ensures this first.
   */
  boolean tryUnlock(int index) {
    boolean ret = true;
    KanaRecord record = adapter.getKanaEntry(index);
    if (KanaAccessLevel.fromValue(record.getStatus()) == KanaAccessLevel.eLock) {
      long balance = adProvider.getBalance();
      // A zero balance is refused even for a zero price; e.g. balance 30 and price 20 buys the
      // cell, balance 10 does not.
      if (balance > 0 && balance >= record.getPrice()) {
        adProvider.consume(record.getPrice());
        adMessage.setText("-" + record.getPrice());
        adMessage.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this.getActivity(),
            R.anim.ad_msg_scale);
        long duration = anim.getDuration();
        adMessage.startAnimation(anim);
        // The message is cleared 100 ms before the animation's declared end, e.g. a 1000 ms
        // animation is cleared at 900 ms.
        adMessage.postDelayed(new ClearMessageRunnable(this), duration - 100);
        store.markPurchased(adapter.getKana(index));
        // The rebind removes the lock mask, because the adapter asks the database for the status
        // on every bind.
        adapter.notifyDataSetChanged();
      } else {
        // The price is the single format argument of the jp_ad_tips string.
        String toast = String.format(this.getActivity().getString(
            R.string.jp_ad_tips), record.getPrice());
        Toast.makeText(this.getActivity(), toast, Toast.LENGTH_LONG).show();
        ret = false;
      }
    } else
      ret = true;
    return ret;
  }

  /**
   * A repeat of the current type is ignored; otherwise the adapter's table is swapped and the grid
   * reshaped. The menu title is not changed here.
   */
  public void selectType(KanaType type) {
    if (type != adapter.getType()) {
      adapter.setSelected(-1);
      adapter.setType(type);
      updateColumns();
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    Log.v("FiftySoundCopybookFragment", "onAttach");
    adProvider = AdFactory.create(this.getActivity());
    // Keeps this fragment, and with it its open database and adapter, across activity recreation.
    setRetainInstance(true);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Log.v("FiftySoundCopybookFragment", "onCreate");

    store = new KanaDatabase(App51LangKana.getInstance()
        .getApplicationContext());
    store.openDatabase();

    // A new adapter is built on the freshly opened database either way; an existing one only
    // supplies its type.
    if (adapter == null)
      adapter = new FiftySoundCopybookAdapter(KanaType.eHiraganaSeion, store);
    else
      adapter = new FiftySoundCopybookAdapter(adapter.getType(), store);
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    Log.v("FiftySoundCopybookFragment", "onCreateOptionsMenu");
    SubMenu typeMenu = menu.addSubMenu(R.string.jp_kana_select);
    // One entry is added for each kana type; each item id is the type's string resource id, which
    // onOptionsItemSelected matches on, and the ordinal sets its order.
    for (int i = 0; i < KanaType.getCount(); ++i) {
      KanaType type = KanaType.fromResId(i);
      typeMenu.add(0, type.getResId(), type.ordinal(),
          type.getResId());
    }
    typeMenu.getItem().setShowAsAction(
        MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    // Kept so the submenu title can follow the chosen type.
    typeMenuItem = typeMenu.getItem();
    typeMenuItem.setTitle(adapter.getType().getResId());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(
        R.layout.fifity_sound_copybook_map, null);
    grid = (GridView) view.findViewById(R.id.gv_copybook);
    adMessage = (TextView) view.findViewById(R.id.tv_ad_msg);
    adMessage.setText("");
    adMessage.setVisibility(View.GONE);

    // The adapter is bound to the new grid before the column count is applied.
    grid.setAdapter(adapter);
    updateColumns();

    grid.setOnItemClickListener(new CopybookItemClickListener(this));
    return view;
  }

  @Override
  public void onDestroy() {
    Log.v("FiftySoundCopybookFragment", "onDestroy");
    store.close();
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    Log.v("FiftySoundCopybookFragment", "onDetach");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Log.v("FiftySoundCopybookFragment", "Auto Play" + item.getItemId()
        + " title:" + item.getTitle());
    switch (item.getItemId()) {
    case R.string.jp_kana_hiragana_seion:
    case R.string.jp_kana_hiragana_dakuon:
    case R.string.jp_kana_hiragana_youon:
    case R.string.jp_kana_katakana_seion:
    case R.string.jp_kana_katakana_dakuon:
    case R.string.jp_kana_katakana_youon:
      // Only a changed type updates the title and the table.
      KanaType type = KanaType.fromResId(item.getItemId());
      if (type != adapter.getType()) {
        typeMenuItem.setTitle(type.getResId());
        selectType(type);
      }
      break;
    default:
      break;
    }
    return super.onOptionsItemSelected(item);
  }
}
