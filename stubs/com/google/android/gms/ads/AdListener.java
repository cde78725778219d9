// A plain stand-in of Google Mobile Ads (AdListener), for this project.
package com.google.android.gms.ads;

/**
 * Told when an interstitial opens and closes (on the main thread).
 */
public abstract class AdListener {
	public AdListener() {
	}

	/** onAdClosed */
	public void a() {
	}

	/** onAdOpened */
	public void b() {
	}
}
