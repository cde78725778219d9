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
	private AdListener listener;
	private boolean loading;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/** The unit id only matters to the ad server, so it is not kept. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loading = true;
		main.post(new Runnable() {
			public void run() {
				loading = false;
				loaded = true;
			}
		});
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
}
