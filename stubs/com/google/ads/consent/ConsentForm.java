// A plain stand-in of the Google consent SDK (ConsentForm), for this project.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

/**
 * Loads when asked and, once loaded, shows: each step is told to the listener on the main thread.
 * It draws nothing; it records that it is showing. Nobody answers it, so it never closes.
 */
public final class ConsentForm {
	private final Handler main = new Handler(Looper.getMainLooper());
	private final ConsentFormListener listener;
	private boolean loaded;
	private boolean showing;

	private ConsentForm(ConsentFormListener listener) {
		this.listener = listener;
	}

	/** load */
	public void a() {
		main.post(new Runnable() {
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.a();
				}
			}
		});
	}

	/** show: an error to the listener unless the form is loaded. */
	public void b() {
		if (!loaded) {
			if (listener != null) {
				listener.a("Consent form is not ready to be displayed.");
			}
			return;
		}
		showing = true;
		main.post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.b();
				}
			}
		});
	}

	public boolean isShowing() {
		return showing;
	}

	/** The privacy page and the ad options only change what the form shows, so they are not kept. */
	public static final class Builder {
		private ConsentFormListener listener;

		public Builder(Context context, URL privacyUrl) {
		}

		/** withListener */
		public Builder a(ConsentFormListener listener) {
			this.listener = listener;
			return this;
		}

		/** withPersonalizedAdsOption */
		public Builder a() {
			return this;
		}

		/** withNonPersonalizedAdsOption */
		public Builder b() {
			return this;
		}

		/** build */
		public ConsentForm c() {
			return new ConsentForm(listener);
		}
	}
}
