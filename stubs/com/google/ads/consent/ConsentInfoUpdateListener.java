// A plain stand-in of the Google consent SDK (ConsentInfoUpdateListener), for this project.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
	/** onConsentInfoUpdated */
	void a(ConsentStatus consentStatus);

	/** onFailedToUpdateConsentInfo */
	void a(String reason);
}
