/*
 * Creates one banner AdView when the app process starts and requests an ad once. loadAd then moves
 * that same view into whichever layout asks for it.
 */
package com.privanex;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class App extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest  = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	AdView adView;
	public void loadAd(LinearLayout ll){
		// A view can have only one parent, so the banner is detached from its previous layout
		// before being added to the new one.
		if(adView.getParent() != null) {
			((ViewGroup)adView.getParent()).removeView(adView);
		}
		ll.addView(adView);
	}
}
