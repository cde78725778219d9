// A plain stand-in of the Play services tasks API (Continuation), for this project.
package com.google.android.gms.b;

/**
 * Continuation: runs when the task it is added to completes, successful or not.
 */
public interface a<TResult, TContinuationResult> {
	TContinuationResult b(f<TResult> task) throws Exception;
}
