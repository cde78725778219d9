// A plain stand-in of Google Mobile Ads (AdSize), for this project.
package com.google.android.gms.ads;

public final class AdSize {
	/** SMART_BANNER: full width, automatic height. */
	public static final AdSize g = new AdSize();

	private AdSize() {
	}
}
