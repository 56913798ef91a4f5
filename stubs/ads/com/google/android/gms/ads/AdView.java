/*
 * Stand-in for the ad service's banner AdView (com.google.android.gms.ads): an empty view that the
 * layouts hold; there is no ad service here, so loadAd shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
