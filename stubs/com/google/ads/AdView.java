/*
 * Stand-in for the AdMob SDK (not served), an ad service that is not rebuilt here: a plain view in
 * the ad's place that keeps whether it is loading.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private boolean loading;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This stub only sets the flag. The AdMob view requests an ad over the network.
	 */
	public void loadAd(AdRequest request) {
		loading = true;
	}

	public void stopLoading() {
		loading = false;
	}

	public boolean isLoading() {
		return loading;
	}
}
