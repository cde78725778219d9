// A plain stand-in of Google Mobile Ads (AdSize), for this project.
package com.google.android.gms.ads;

public final class AdSize {
	/** SMART_BANNER: full width (-1), automatic height (-2). */
	public static final AdSize g = new AdSize(-1, -2);

	private final int width;
	private final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}
