// A plain stand-in of the Play services tasks API (OnCompleteListener), for this project.
package com.google.android.gms.b;

/**
 * Called on the main thread once the task completes, successful or not.
 */
public interface b<TResult> {
	void a(f<TResult> task);
}
