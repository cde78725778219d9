package com.brimero.luckybannyevolution;

import com.google.android.gms.b.TaskCompletionSource;
import com.google.android.gms.b.a;
import com.google.android.gms.b.b;
import com.google.android.gms.b.f;
import com.google.android.gms.common.api.l;
import com.google.android.gms.games.n;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps at most one open snapshot per name. An open of a name waits until the name's earlier open
 * is committed or discarded, so two opens of one file never race into a conflict.
 */
public class SnapshotRepository {
	private static final SnapshotRepository instance = new SnapshotRepository();

	/** For each name, the task that completes when its last queued open is closed again. */
	private final Map<String, f<l>> closedTasks = new HashMap<>();

	/** Snapshots opened here and not yet closed, each with the source that marks it closed. */
	private final Map<com.google.android.gms.games.g.a, TaskCompletionSource<l>> openSnapshots = new HashMap<>();

	public static SnapshotRepository getInstance() {
		return instance;
	}

	/**
	 * Completes once the name's last open is committed or discarded, at once when it is not open.
	 */
	public synchronized f<l> waitForClosed(String filename) {
		f<l> closed = closedTasks.get(filename);
		if (closed == null) {
			closed = TaskCompletionSource.forResult(null);
		}
		return closed;
	}

	public f<n.a<com.google.android.gms.games.g.a>> open(final n client, final String filename, final boolean createIfMissing) {
		final TaskCompletionSource<l> closed = new TaskCompletionSource<>();
		return queue(filename, closed).a(new a<l, f<n.a<com.google.android.gms.games.g.a>>>() {
			@Override
			public f<n.a<com.google.android.gms.games.g.a>> b(f<l> task) {
				return track(filename, closed, client.open(filename, createIfMissing));
			}
		});
	}

	public f<com.google.android.gms.games.g.d> commitAndClose(n client, com.google.android.gms.games.g.a snapshot, com.google.android.gms.games.g.f change) {
		return closeAfter(snapshot, client.commitAndClose(snapshot, change));
	}

	public f<Void> discardAndClose(n client, com.google.android.gms.games.g.a snapshot) {
		return closeAfter(snapshot, client.discardAndClose(snapshot));
	}

	/**
	 * A snapshot opened here is resolved at once, and its open passes to the resolved snapshot.
	 * Any other (one from a conflict) is resolved like an open, after the name's last open closed.
	 */
	public f<n.a<com.google.android.gms.games.g.a>> resolveConflict(final n client, final String conflictId, final com.google.android.gms.games.g.a snapshot) {
		final String filename = snapshot.b().g();
		TaskCompletionSource<l> open;
		synchronized (this) {
			open = openSnapshots.remove(snapshot);
		}
		if (open != null) {
			return track(filename, open, client.resolveConflict(conflictId, snapshot));
		}
		final TaskCompletionSource<l> closed = new TaskCompletionSource<>();
		return queue(filename, closed).a(new a<l, f<n.a<com.google.android.gms.games.g.a>>>() {
			@Override
			public f<n.a<com.google.android.gms.games.g.a>> b(f<l> task) {
				return track(filename, closed, client.resolveConflict(conflictId, snapshot));
			}
		});
	}

	/**
	 * Makes closed the name's last open and returns the task of the open before it.
	 */
	private synchronized f<l> queue(String filename, TaskCompletionSource<l> closed) {
		f<l> previous = waitForClosed(filename);
		closedTasks.put(filename, closed.getTask());
		return previous;
	}

	/**
	 * An opened snapshot stays open until it is committed or discarded here. A failed open or a
	 * conflict leaves nothing open, so the name is closed again at once.
	 */
	private f<n.a<com.google.android.gms.games.g.a>> track(final String filename, final TaskCompletionSource<l> closed, f<n.a<com.google.android.gms.games.g.a>> task) {
		return task.a(new b<n.a<com.google.android.gms.games.g.a>>() {
			@Override
			public void a(f<n.a<com.google.android.gms.games.g.a>> task) {
				if (task.a() && !task.b().isConflict()) {
					synchronized (SnapshotRepository.this) {
						openSnapshots.put(task.b().b(), closed);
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
	private <T> f<T> closeAfter(com.google.android.gms.games.g.a snapshot, f<T> task) {
		final String filename = snapshot.b().g();
		final TaskCompletionSource<l> closed;
		synchronized (this) {
			closed = openSnapshots.remove(snapshot);
		}
		if (closed != null) {
			task.a(new b<T>() {
				@Override
				public void a(f<T> task) {
					markClosed(filename, closed);
				}
			});
		}
		return task;
	}

	private synchronized void markClosed(String filename, TaskCompletionSource<l> closed) {
		if (closedTasks.get(filename) == closed.getTask()) {
			closedTasks.remove(filename);
		}
		closed.setResult(null);
	}
}
