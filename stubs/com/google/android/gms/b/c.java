// A plain stand-in of the Play services tasks API (OnFailureListener), for this project.
package com.google.android.gms.b;

/**
 * Called on the main thread with the exception of a task that failed.
 */
public interface c {
	void a(Exception e);
}
