// A plain stand-in of the Google consent SDK (ConsentFormListener), for this project.
package com.google.ads.consent;

public abstract class ConsentFormListener {
	public ConsentFormListener() {
	}

	/** onConsentFormLoaded */
	public void a() {
	}

	/** onConsentFormError */
	public void a(String reason) {
	}

	/** onConsentFormOpened */
	public void b() {
	}

	/** onConsentFormClosed */
	public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
	}
}
