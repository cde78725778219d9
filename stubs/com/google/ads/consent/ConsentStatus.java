// A plain stand-in of the Google consent SDK (ConsentStatus), for this project.
package com.google.ads.consent;

public enum ConsentStatus {
	UNKNOWN,
	NON_PERSONALIZED,
	PERSONALIZED
}
