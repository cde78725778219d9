// A plain stand-in of the Play services ApiException, for this project.
package com.google.android.gms.common.api;

/**
 * A failed service call, with its status code (for example 4 = sign-in required, 26570 = snapshot
 * not found).
 */
public class b extends Exception {
	private final int statusCode;

	public b(int statusCode, String message) {
		super(statusCode + ": " + message);
		this.statusCode = statusCode;
	}

	/** getStatusCode */
	public int a() {
		return statusCode;
	}
}
