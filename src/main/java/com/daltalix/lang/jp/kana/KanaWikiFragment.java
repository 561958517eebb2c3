/*
 * Shows three sections whose text starts hidden; tapping a section's row shows or hides its text
 * through WikiRowToggleListener. The background image is picked by orientation, both when the view
 * is built and on each configuration change.
 */
package com.daltalix.lang.jp.kana;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;

public class KanaWikiFragment extends SherlockFragment {

	private View introduceRow = null;
	private View rowColRow = null;
	private View studyRow = null;
	private TextView introduceContent = null;
	private TextView rowColContent = null;
	private TextView studyContent = null;
	private View rootView = null;

	/**
	 * The view is not rebuilt here, so the background has to be swapped by hand. Width greater
	 * than height counts as landscape.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A square screen gets the portrait background.
		if (getActivity().getResources().getDisplayMetrics().widthPixels > getActivity()
				.getResources().getDisplayMetrics().heightPixels) {
			// Land
			rootView.setBackgroundResource(R.drawable.background_land);
		} else {
			// Portrait
			rootView.setBackgroundResource(R.drawable.background_portrait);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Each text starts gone, so the first tap on its row makes it visible.
		View view = inflater.inflate(R.layout.kana_wiki, null);
		introduceContent = (TextView) view
				.findViewById(R.id.tv_introduce_content);
		introduceContent.setVisibility(View.GONE);
		rowColContent = (TextView) view.findViewById(R.id.tv_row_col_content);
		rowColContent.setVisibility(View.GONE);
		studyContent = (TextView) view.findViewById(R.id.tv_study_content);
		studyContent.setVisibility(View.GONE);

		introduceRow = view.findViewById(R.id.rl_introduce);
		// Each listener holds its own text view and only toggles that one.
		introduceRow
				.setOnClickListener(new WikiRowToggleListener(this, introduceContent));

		rowColRow = view.findViewById(R.id.rl_row_col);
		rowColRow.setOnClickListener(new WikiRowToggleListener(this, rowColContent));

		studyRow = view.findViewById(R.id.rl_study);
		studyRow.setOnClickListener(new WikiRowToggleListener(this, studyContent));
		// The view is kept so that onConfigurationChanged can change its background later.
		this.rootView = view;

		if (getActivity().getResources().getDisplayMetrics().widthPixels > getActivity()
				.getResources().getDisplayMetrics().heightPixels) {
			// Land
			rootView.setBackgroundResource(R.drawable.background_land);
		} else {
			// Portrait
			rootView.setBackgroundResource(R.drawable.background_portrait);
		}

		return view;
	}
}
