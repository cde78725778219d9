// A plain stand-in of the Play services Status, for this project.
package com.google.android.gms.common.api;

/**
 * The status of a sign-in result. Its message is null when the service gave none.
 */
public final class Status {
	private final String message;

	public Status(String message) {
		this.message = message;
	}

	/** getStatusMessage */
	public String b() {
		return message;
	}
}
