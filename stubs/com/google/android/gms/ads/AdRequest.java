// A plain stand-in of Google Mobile Ads (AdRequest), for this project.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * An ad request with the extras bundle given for each mediation adapter (for example npa=1).
 */
public final class AdRequest {
	private final Map<Class<?>, Bundle> extras;

	private AdRequest(Map<Class<?>, Bundle> extras) {
		this.extras = extras;
	}

	/** The extras given for this adapter, or null. */
	public Bundle getNetworkExtrasBundle(Class<?> adapter) {
		return extras.get(adapter);
	}

	public static final class Builder {
		private final Map<Class<?>, Bundle> extras = new HashMap<>();

		public Builder() {
		}

		/** addNetworkExtrasBundle */
		public Builder a(Class<?> adapter, Bundle networkExtras) {
			extras.put(adapter, networkExtras);
			return this;
		}

		/** build */
		public AdRequest a() {
			return new AdRequest(new HashMap<>(extras));
		}
	}
}
