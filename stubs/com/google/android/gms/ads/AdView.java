// A plain stand-in of Google Mobile Ads (AdView, the banner), for this project.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * The banner: a View that draws nothing. It keeps the last request loaded; its unit id and size
 * only matter to the ad server and the drawing, so they are not kept.
 */
public class AdView extends View {
	private AdRequest request;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}

	/** The last request loaded; null before the first load and after destroy. */
	public AdRequest getAdRequest() {
		return request;
	}

	/** resume: no refresh timer runs in-process, so there is nothing to restart. */
	public void a() {
	}

	/** pause: no refresh timer runs in-process, so there is nothing to stop. */
	public void b() {
	}

	/** destroy: drops the loaded ad. */
	public void c() {
		request = null;
	}
}
