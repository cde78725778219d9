// A plain stand-in of the AdMob mediation adapter, for this project.
package com.google.ads.mediation.admob;

/**
 * Only its class is used: it keys the extras bundle of an ad request.
 */
public final class AdMobAdapter {
	private AdMobAdapter() {
	}
}
