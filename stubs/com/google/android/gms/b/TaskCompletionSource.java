// A plain stand-in of the Play services tasks API (TaskCompletionSource, Tasks), for this project.
package com.google.android.gms.b;

import java.util.concurrent.Callable;

/**
 * Makes and completes tasks. The service stand-ins answer through call(), which does their work
 * on the main Looper and completes the task with its answer or with the exception it threw.
 */
public final class TaskCompletionSource<TResult> {
	private final f<TResult> task = new f<>();

	public f<TResult> getTask() {
		return task;
	}

	public void setResult(TResult result) {
		task.finish(result, null);
	}

	public void setException(Exception exception) {
		task.finish(null, exception);
	}

	/** A task that has already succeeded with this result. */
	public static <T> f<T> forResult(T result) {
		TaskCompletionSource<T> source = new TaskCompletionSource<>();
		source.setResult(result);
		return source.getTask();
	}

	/** Runs work on the main Looper; the task gets its return value or the exception it threw. */
	public static <T> f<T> call(final Callable<T> work) {
		final TaskCompletionSource<T> source = new TaskCompletionSource<>();
		f.post(new Runnable() {
			public void run() {
				T result;
				try {
					result = work.call();
				} catch (Exception e) {
					source.setException(e);
					return;
				}
				source.setResult(result);
			}
		});
		return source.getTask();
	}
}
