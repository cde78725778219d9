// A plain stand-in of the Play services tasks API (OnSuccessListener), for this project.
package com.google.android.gms.b;

/**
 * Called on the main thread with the result of a task that succeeded.
 */
public interface d<TResult> {
	void a(TResult result);
}
