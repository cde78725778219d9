// A plain stand-in of the Play services tasks API (Task), for this project.
package com.google.android.gms.b;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of an asynchronous service call. It is completed once, through its
 * TaskCompletionSource. Every listener and continuation runs on the main Looper, posted after the
 * task completed (or, when added later, posted at once), in the order they were added.
 */
public final class f<TResult> {
	private final Object lock = new Object();
	private boolean complete;
	private TResult result;
	private Exception exception;
	private List<Runnable> waiting = new ArrayList<>();

	f() {
	}

	void finish(TResult result, Exception exception) {
		List<Runnable> run;
		synchronized (lock) {
			if (complete) {
				throw new IllegalStateException("Task is already complete");
			}
			complete = true;
			this.result = result;
			this.exception = exception;
			run = waiting;
			waiting = null;
		}
		for (Runnable r : run) {
			post(r);
		}
	}

	/** isSuccessful */
	public boolean a() {
		synchronized (lock) {
			return complete && exception == null;
		}
	}

	/** getResult: throws while the task is running or when it failed. */
	public TResult b() {
		synchronized (lock) {
			if (!complete) {
				throw new IllegalStateException("Task is not yet complete");
			}
			if (exception != null) {
				throw new RuntimeException(exception);
			}
			return result;
		}
	}

	/** getException: null while running or after success. */
	public Exception c() {
		synchronized (lock) {
			return exception;
		}
	}

	/** addOnCompleteListener(Activity, listener). The activity scope is not tracked. */
	public f<TResult> a(Activity activity, b<TResult> listener) {
		return a(listener);
	}

	/** addOnCompleteListener */
	public f<TResult> a(final b<TResult> listener) {
		whenComplete(new Runnable() {
			public void run() {
				listener.a(f.this);
			}
		});
		return this;
	}

	/** addOnSuccessListener */
	public f<TResult> a(final d<? super TResult> listener) {
		whenComplete(new Runnable() {
			public void run() {
				if (exception == null) {
					listener.a(result);
				}
			}
		});
		return this;
	}

	/** addOnFailureListener */
	public f<TResult> a(final c listener) {
		whenComplete(new Runnable() {
			public void run() {
				if (exception != null) {
					listener.a(exception);
				}
			}
		});
		return this;
	}

	/**
	 * continueWithTask: the returned task ends as the task the continuation returns ends. It fails
	 * with whatever the continuation throws.
	 */
	public <R> f<R> a(final a<TResult, f<R>> continuation) {
		final TaskCompletionSource<R> next = new TaskCompletionSource<>();
		whenComplete(new Runnable() {
			public void run() {
				f<R> task;
				try {
					task = continuation.b(f.this);
				} catch (Exception e) {
					next.setException(e);
					return;
				}
				if (task == null) {
					next.setException(new NullPointerException("Continuation returned null"));
					return;
				}
				task.a(new b<R>() {
					public void a(f<R> done) {
						if (done.a()) {
							next.setResult(done.b());
						} else {
							next.setException(done.c());
						}
					}
				});
			}
		});
		return next.getTask();
	}

	private void whenComplete(Runnable r) {
		synchronized (lock) {
			if (!complete) {
				waiting.add(r);
				return;
			}
		}
		post(r);
	}

	static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
