/*
 * A list fragment for the side menu. A tap on a row asks SideMenuAdapter for that row's cached
 * fragment and title. If the host is a KanaHomeFragActivity, it hands both to the host's
 * switchContent.
 */
package com.daltalix.lang.jp.kana;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class SideMenuFragment extends ListFragment {

	private SideMenuAdapter menuAdapter = null;

	private void openFragment(Fragment fragment, String title) {
		if (getActivity() != null) {
			// Other host activities are ignored, so a tap does nothing there.
			if (getActivity() instanceof KanaHomeFragActivity) {
				((KanaHomeFragActivity) getActivity()).switchContent(fragment,
						title);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter is created here because its constructor reads the application context from
		// App51LangKana.
		menuAdapter = new SideMenuAdapter();
		setListAdapter(menuAdapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.side_menu, null);
		return view;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Fragment fragment = SideMenuAdapter.getFragment(position);
		String title = SideMenuAdapter.getTitle(position);
		// A null fragment means it could not be created, so the tap is dropped.
		if (fragment != null) {
			openFragment(fragment, title);
		}
	}
}
