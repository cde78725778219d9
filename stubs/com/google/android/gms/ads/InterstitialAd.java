// A plain stand-in of Google Mobile Ads (InterstitialAd), for this project.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads when asked (the ad is there on the next turn of the main Looper). Shown, it opens and then
 * closes, each told to the listener on the main thread; a shown ad is used up.
 */
public final class InterstitialAd {
	private final Handler main = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener listener;
	private AdRequest request;
	private boolean loading;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
		loading = true;
		main.post(new Runnable() {
			public void run() {
				loading = false;
				loaded = true;
			}
		});
	}

	/** The last request loaded, or null. */
	public AdRequest getAdRequest() {
		return request;
	}

	/** isLoaded */
	public boolean a() {
		return loaded;
	}

	/** isLoading */
	public boolean b() {
		return loading;
	}

	/** show: does nothing unless an ad is loaded. */
	public void c() {
		if (!loaded) {
			return;
		}
		loaded = false;
		main.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.b();
				}
			}
		});
		main.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.a();
				}
			}
		});
	}

	@Override
	public String toString() {
		return "InterstitialAd{" + adUnitId + "}";
	}
}
