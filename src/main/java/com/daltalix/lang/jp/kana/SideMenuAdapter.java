/*
 * Lists the side menu entries and creates the fragment for each one. A static list of
 * SideMenuEntry values feeds both the list rows and the fragment lookups. The lookup by title and
 * the lookup by position share one static cache keyed by the lower-cased title, so both paths give
 * back the same fragment instance while the process lives. getView draws each row as a text view
 * with a 32 dp icon on its left.
 */
package com.daltalix.lang.jp.kana;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltalix.lang.jp.kana.util.DensityUtils;
import com.daltalix.lang.jp.kana.util.ThemeAttrs;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SideMenuAdapter extends BaseAdapter {

	private static List<SideMenuEntry> menuEntries = null;
	/**
	 * Keyed by the resolved title string in lower case, as titles are matched ignoring case.
	 * Entries with equal titles would share a single fragment.
	 */
	private static HashMap<String, Fragment> fragmentCache = new HashMap<String, Fragment>();
	static {
		// Entries are built when the class loads, and each reads strings through App51LangKana, so
		// the app's resources must be available by then. Arrays.asList gives a list of fixed size.
		menuEntries = Arrays.asList(
				new SideMenuEntry(R.string.jp_menu_kana,
						ThemeAttrs.getIconResId(R.attr.ic_menu_kana,
								R.drawable.ic_launcher),
						KanaSoundMapFragment.class, R.string.jp_menu_kana_title),
				new SideMenuEntry(R.string.jp_menu_write,
						ThemeAttrs.getIconResId(R.attr.ic_menu_write,
								R.drawable.ic_launcher),
						FiftySoundCopybookFragment.class,
						R.string.jp_menu_write_title),
				new SideMenuEntry(R.string.jp_menu_wiki,
						ThemeAttrs.getIconResId(R.attr.ic_menu_wiki,
								R.drawable.ic_launcher),
						KanaWikiFragment.class, R.string.jp_menu_wiki_title),
				new SideMenuEntry(R.string.jp_menu_about,
						ThemeAttrs.getIconResId(R.attr.ic_menu_about,
								R.drawable.ic_launcher),
						AboutMenuFragment.class,
						R.string.jp_menu_about_title));
	}

	/**
	 * A null or empty title returns null; errors from creating the fragment are printed and also
	 * give null.
	 */
	public static Fragment getFragmentByTitle(String menuTitle) {
		if (menuTitle == null || menuTitle.length() == 0) {
			return null;
		}
		try {
			return instantiateByTitle(menuTitle);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getTitle(int position) {
		SideMenuEntry entry = menuEntries.get(position);
		return entry.getTitle();
	}

	/**
	 * A position out of range makes menuEntries.get throw; it is not caught here.
	 */
	public static Fragment getFragment(int position) {
		try {
			return instantiateFragment(position);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static Fragment instantiateByTitle(String title)
			throws InstantiationException, IllegalAccessException {
		Fragment fragment = null;
		if (title == null || title.length() == 0) {
			return fragment;
		}
		// Lower-cased so that differently cased titles share one cache key.
		title = title.toLowerCase(Locale.ROOT);
		// A key mapped to null is treated like a missing one, so the fragment is created again.
		if (!fragmentCache.containsKey(title) || fragmentCache.get(title) == null) {
			Class<?> fragmentClass = null;
			for (SideMenuEntry entry : menuEntries) {
				if (title.equalsIgnoreCase(entry.getTitle())) {
					fragmentClass = entry.getFragmentClass();
					break;
				}
			}
			if (fragmentClass != null) {
				// newInstance needs a public no-argument constructor in the fragment class.
				fragment = (Fragment) fragmentClass.newInstance();
				// The retained flag matches the retained instances these cached fragments are
				// meant to be.
				fragment.setRetainInstance(true);
				fragmentCache.put(title, fragment);
			}
		} else {
			fragment = fragmentCache.get(title);
		}
		return fragment;
	}

	private static Fragment instantiateFragment(int position)
			throws InstantiationException, IllegalAccessException {
		Fragment fragment = null;
		Class<?> fragmentClass = menuEntries.get(position).getFragmentClass();
		// The same key form as instantiateByTitle, so a fragment made by position is found again
		// by title.
		String key = getTitle(position).toLowerCase(Locale.ROOT);
		if (!fragmentCache.containsKey(key) || fragmentCache.get(key) == null) {
			if (fragmentClass != null) {
				fragment = (Fragment) fragmentClass.newInstance();
				fragment.setRetainInstance(true);
				fragmentCache.put(key, fragment);
			}
		} else {
			fragment = fragmentCache.get(key);
		}
		return fragment;
	}

	private LayoutInflater inflater = null;

	public SideMenuAdapter() {
		// The application context is used so the adapter holds no reference to an activity.
		inflater = LayoutInflater.from(App51LangKana.getInstance()
				.getApplicationContext());
	}

	@Override
	public int getCount() {
		return menuEntries.size();
	}

	@Override
	public Object getItem(int position) {
		return menuEntries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SideMenuEntry entry = menuEntries.get(position);

		View view = convertView;

		// A recycled row is reused when the list passes one.
		if (view == null) {
			view = inflater.inflate(R.layout.side_menu_item, parent, false);
		}
		// The cast requires side_menu_item's root view to be a TextView.
		TextView itemView = (TextView) view;
		itemView.setTextColor(ThemeAttrs.getTextColor());
		itemView.setText(entry.label);

		Drawable drawable = App51LangKana.getAppResources().getDrawable(
				entry.iconRes);
		if (drawable != null) {
			// setCompoundDrawables draws with the bounds already set, so a 32 dp square is given
			// here.
			int size = DensityUtils.dpToPx(32);
			drawable.setBounds(0, 0, size, size);
			itemView.setCompoundDrawables(drawable, null, null, null);
		}
		return itemView;
	}

}
