// A plain stand-in of the Play services Scope, for this project.
package com.google.android.gms.common.api;

/**
 * An OAuth scope that a sign-in asks for. The sign-in stand-in grants every request, so the scope's
 * address is not kept.
 */
public final class Scope {
	public Scope(String uri) {
	}
}
