package com.brimero.luckybannyevolution;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.n;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps at most one open snapshot per name. An open of a name waits until the name's earlier open
 * is committed or discarded, so two opens of one file never race into a conflict.
 */
public class SnapshotRepository {
	private static final SnapshotRepository instance = new SnapshotRepository();

	/** For each name, the task that completes when its last queued open is closed again. */
	private final Map<String, Task<Result>> closedTasks = new HashMap<>();

	/** Snapshots opened here and not yet closed, each with the source that marks it closed. */
	private final Map<com.google.android.gms.games.g.a, TaskCompletionSource<Result>> openSnapshots = new HashMap<>();

	public static SnapshotRepository getInstance() {
		return instance;
	}

	/**
	 * Completes once the name's last open is committed or discarded, at once when it is not open.
	 */
	public synchronized Task<Result> waitForClosed(String filename) {
		Task<Result> closed = closedTasks.get(filename);
		if (closed == null) {
			closed = Tasks.forResult(null);
		}
		return closed;
	}

	public Task<n.a<com.google.android.gms.games.g.a>> open(final n client, final String filename, final boolean createIfMissing) {
		final TaskCompletionSource<Result> closed = new TaskCompletionSource<>();
		return queue(filename, closed).continueWithTask(new Continuation<Result, Task<n.a<com.google.android.gms.games.g.a>>>() {
			@Override
			public Task<n.a<com.google.android.gms.games.g.a>> then(Task<Result> task) {
				return track(filename, closed, client.open(filename, createIfMissing));
			}
		});
	}

	public Task<com.google.android.gms.games.g.d> commitAndClose(n client, com.google.android.gms.games.g.a snapshot, com.google.android.gms.games.g.f change) {
		return closeAfter(snapshot, client.commitAndClose(snapshot, change));
	}

	public Task<Void> discardAndClose(n client, com.google.android.gms.games.g.a snapshot) {
		return closeAfter(snapshot, client.discardAndClose(snapshot));
	}

	/**
	 * A snapshot opened here is resolved at once, and its open passes to the resolved snapshot.
	 * Any other (one from a conflict) is resolved like an open, after the name's last open closed.
	 */
	public Task<n.a<com.google.android.gms.games.g.a>> resolveConflict(final n client, final String conflictId, final com.google.android.gms.games.g.a snapshot) {
		final String filename = snapshot.b().g();
		TaskCompletionSource<Result> open;
		synchronized (this) {
			open = openSnapshots.remove(snapshot);
		}
		if (open != null) {
			return track(filename, open, client.resolveConflict(conflictId, snapshot));
		}
		final TaskCompletionSource<Result> closed = new TaskCompletionSource<>();
		return queue(filename, closed).continueWithTask(new Continuation<Result, Task<n.a<com.google.android.gms.games.g.a>>>() {
			@Override
			public Task<n.a<com.google.android.gms.games.g.a>> then(Task<Result> task) {
				return track(filename, closed, client.resolveConflict(conflictId, snapshot));
			}
		});
	}

	/**
	 * Makes closed the name's last open and returns the task of the open before it.
	 */
	private synchronized Task<Result> queue(String filename, TaskCompletionSource<Result> closed) {
		Task<Result> previous = waitForClosed(filename);
		closedTasks.put(filename, closed.getTask());
		return previous;
	}

	/**
	 * An opened snapshot stays open until it is committed or discarded here. A failed open or a
	 * conflict leaves nothing open, so the name is closed again at once.
	 */
	private Task<n.a<com.google.android.gms.games.g.a>> track(final String filename, final TaskCompletionSource<Result> closed, Task<n.a<com.google.android.gms.games.g.a>> task) {
		return task.addOnCompleteListener(new OnCompleteListener<n.a<com.google.android.gms.games.g.a>>() {
			@Override
			public void onComplete(Task<n.a<com.google.android.gms.games.g.a>> task) {
				if (task.isSuccessful() && !task.getResult().isConflict()) {
					synchronized (SnapshotRepository.this) {
						openSnapshots.put(task.getResult().b(), closed);
					}
				} else {
					markClosed(filename, closed);
				}
			}
		});
	}

	/**
	 * The name counts as closed once the commit or discard has finished, whether it succeeded or not.
	 */
	private <T> Task<T> closeAfter(com.google.android.gms.games.g.a snapshot, Task<T> task) {
		final String filename = snapshot.b().g();
		final TaskCompletionSource<Result> closed;
		synchronized (this) {
			closed = openSnapshots.remove(snapshot);
		}
		if (closed != null) {
			task.addOnCompleteListener(new OnCompleteListener<T>() {
				@Override
				public void onComplete(Task<T> task) {
					markClosed(filename, closed);
				}
			});
		}
		return task;
	}

	private synchronized void markClosed(String filename, TaskCompletionSource<Result> closed) {
		if (closedTasks.get(filename) == closed.getTask()) {
			closedTasks.remove(filename);
		}
		closed.setResult(null);
	}
}
