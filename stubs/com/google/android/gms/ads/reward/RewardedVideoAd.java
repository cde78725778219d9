// A plain stand-in of Google Mobile Ads (RewardedVideoAd), for this project.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Loads when asked and tells the listener on the next turn of the main Looper. Shown, the video
 * opens, starts, rewards and closes, each told to the listener on the main thread; a shown video
 * is used up.
 */
public final class RewardedVideoAd {
	private final Handler main = new Handler(Looper.getMainLooper());
	private RewardedVideoAdListener listener;
	private AdRequest request;
	private boolean loaded;

	public RewardedVideoAd(Context context) {
	}

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		this.request = request;
		main.post(new Runnable() {
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.a();
				}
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

	/** show: does nothing unless a video is loaded. */
	public void b() {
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
					listener.c();
				}
			}
		});
		main.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onRewarded(new RewardItem());
				}
			}
		});
		main.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.d();
				}
			}
		});
	}

	/** pause: no video plays in-process, so there is nothing to pause. */
	public void a(Context context) {
	}

	/** resume: no video plays in-process, so there is nothing to resume. */
	public void b(Context context) {
	}

	/** destroy: drops the listener and the loaded video. */
	public void c(Context context) {
		listener = null;
		loaded = false;
		request = null;
	}
}
