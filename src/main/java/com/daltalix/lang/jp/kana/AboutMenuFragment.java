/*
 * Shows the about menu: an ad banner, the current coin balance and three entries for app info, ad
 * info and the offer wall. The provider is created in onAttach and destroyed in onDetach, so
 * onCreateView, onResume and the click listeners rely on calls falling between those two. The
 * balance is read when the view is built and again on each resume, so coins earned in the offer
 * wall show on return. The background follows orientation, chosen by comparing display width with
 * height.
 */
package com.daltalix.lang.jp.kana;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.daltalix.lang.ads.AdFactory;
import com.daltalix.lang.ads.AdProvider;

public class AboutMenuFragment extends SherlockFragment {
	
	private final String tag = "AboutMenuFragment";
	
	private View aboutAppView = null;
	private View aboutAdView = null;
	private View downloadAdView = null;

	/**
	 * Package-visible so DownloadAdClickListener can hand it to the offer wall.
	 */
	TextView coinTextView = null;
	/**
	 * Set only at the end of onCreateView; onConfigurationChanged dereferences it to swap the
	 * background, so a change before the view exists would fail.
	 */
	private View rootView = null;
	
	AdProvider adProvider = null;
	
	public AboutMenuFragment() {
		super();
	}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.v(tag, "onAttach");
        adProvider = AdFactory.create(getActivity());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	// Wider than tall counts as landscape: 1280x720 picks background_land, while 720x1280 or a
    	// square display picks background_portrait.
    	if (getActivity().getResources().getDisplayMetrics().widthPixels > getActivity().getResources().getDisplayMetrics().heightPixels) {
    		rootView.setBackgroundResource(R.drawable.background_land);
    	} else {
    		rootView.setBackgroundResource(R.drawable.background_portrait);
    	}
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root.
        View v = inflater.inflate(R.layout.about_menu, null);
        
        // 获得用于show广告条的控件
        LinearLayout bannerLayout = (LinearLayout) v.findViewById(R.id.ll_banner_layout);
        // 显示广告
        adProvider.showBanner(bannerLayout);
        
        if (getActivity().getResources().getDisplayMetrics().widthPixels > getActivity().getResources().getDisplayMetrics().heightPixels) {
    		v.setBackgroundResource(R.drawable.background_land);
    	} else {
    		v.setBackgroundResource(R.drawable.background_portrait);
    	}
        
        coinTextView = (TextView) v.findViewById(R.id.tv_ad_coin);
        coinTextView.setText(adProvider.getBalance() + "");
        
        aboutAppView = v.findViewById(R.id.rl_about_app);
        aboutAppView.setOnClickListener(new AboutAppClickListener(this));
        
        aboutAdView = v.findViewById(R.id.rl_about_ad);
        aboutAdView.setOnClickListener(new AboutAdClickListener(this));
        
        downloadAdView = v.findViewById(R.id.rl_download_ad);
        downloadAdView.setOnClickListener(new DownloadAdClickListener(this));
        
        rootView = v;
        return v;
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // onAttach creates a new provider for the next attach.
        adProvider.destroy();
        Log.v(tag, "onDetach");
    }

	@Override
	public void onPause() {
		super.onPause();
		Log.v(tag, "onPause");
	}

    @Override
	public void onResume() {
		super.onResume();
		// Null until the first onCreateView, so a resume before the view exists skips the balance
		// refresh.
		if (coinTextView != null) {
			coinTextView.setText(adProvider.getBalance() + "");
		}
		
		Log.v(tag, "onResume");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v(tag, "onStop");
	}

}
