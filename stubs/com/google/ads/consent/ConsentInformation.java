// A plain stand-in of the Google consent SDK (ConsentInformation), for this project.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Nothing tells this stand-in where the user is or what they agreed to, so the location stays
 * unknown and every update answers UNKNOWN (on the main thread).
 */
public final class ConsentInformation {
	private ConsentInformation() {
	}

	/** getInstance */
	public static ConsentInformation a(Context context) {
		return new ConsentInformation();
	}

	/** isRequestLocationInEeaOrUnknown: the location is unknown. */
	public boolean f() {
		return true;
	}

	/** requestConsentInfoUpdate */
	public void a(String[] publisherIds, final ConsentInfoUpdateListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.a(ConsentStatus.UNKNOWN);
			}
		});
	}
}
