/*
 * Stand-in for the ad service's banner AdView (com.google.android.gms.ads): an empty view group that the
 * layouts hold; there is no ad service here, so loadAd shows nothing and the banner stays 0 high.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
