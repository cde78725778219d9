// A plain stand-in of the Play services Scope, for this project.
package com.google.android.gms.common.api;

/**
 * An OAuth scope that a sign-in asks for.
 */
public final class Scope {
	private final String uri;

	public Scope(String uri) {
		this.uri = uri;
	}

	@Override
	public String toString() {
		return uri;
	}
}
