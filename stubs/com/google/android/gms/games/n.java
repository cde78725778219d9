// A plain stand-in of Play Games saved games (SnapshotsClient), for this project.
// The saved games live in this process only (a static map): the stand-in of the Play Games server.
package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.games.g.e;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Each player's saved games, by name. An open hands out a copy of the saved game; a commit stores
 * the snapshot's bytes and description under its name. A commit from a snapshot opened before
 * another commit of the same name does not overwrite that one: it makes a conflict, which every
 * open reports until resolveConflict settles it with its conflict id.
 * Every call answers on the main Looper.
 */
public final class n {
	/** player id -> saved game name -> saved game */
	private static final Map<String, Map<String, Saved>> SERVER = new LinkedHashMap<>();
	private static int conflicts = 0;

	private final String playerId;

	n(String playerId) {
		this.playerId = playerId;
	}

	/** Opens a saved game; without createIfMissing an unknown name fails with 26570. */
	public Task<a<com.google.android.gms.games.g.a>> open(final String name, final boolean createIfMissing) {
		return Tasks.call(new Callable<a<com.google.android.gms.games.g.a>>() {
			public a<com.google.android.gms.games.g.a> call() throws Exception {
				synchronized (SERVER) {
					Saved saved = games().get(name);
					if (saved == null) {
						if (!createIfMissing) {
							throw new ApiException(new Status(26570, "Snapshot not found"));
						}
						saved = new Saved();
						games().put(name, saved);
					}
					if (saved.conflictId != null) {
						return new a<>(null, true);
					}
					return new a<>(snapshot(name, saved.description, saved.data, saved.version), false);
				}
			}
		});
	}

	/** Stores the snapshot's bytes and the change's description under its name, and closes it. */
	public Task<com.google.android.gms.games.g.d> commitAndClose(final com.google.android.gms.games.g.a snapshot,
			final com.google.android.gms.games.g.f change) {
		return Tasks.call(new Callable<com.google.android.gms.games.g.d>() {
			public com.google.android.gms.games.g.d call() throws Exception {
				byte[] data = contents(snapshot);
				snapshot.c().close();
				String name = snapshot.b().g();
				String description = change.getDescription() != null ? change.getDescription() : snapshot.b().getDescription();
				synchronized (SERVER) {
					Saved saved = games().get(name);
					if (saved == null) {
						throw new ApiException(new Status(26570, "Snapshot not found"));
					}
					if (saved.conflictId == null && snapshot.getVersion() == saved.version) {
						saved.data = data;
						saved.description = description;
						saved.version++;
					} else {
						conflicts++;
						saved.conflictId = "conflict-" + conflicts;
					}
				}
				return new e(name, description);
			}
		});
	}

	/** Closes the snapshot without storing anything. */
	public Task<Void> discardAndClose(final com.google.android.gms.games.g.a snapshot) {
		return Tasks.call(new Callable<Void>() {
			public Void call() {
				snapshot.c().close();
				return null;
			}
		});
	}

	/**
	 * Settles a conflict with the given snapshot's bytes and description, closes it, and answers
	 * with the saved game opened again. An unknown conflict id fails with 26576.
	 */
	public Task<a<com.google.android.gms.games.g.a>> resolveConflict(final String conflictId,
			final com.google.android.gms.games.g.a snapshot) {
		return Tasks.call(new Callable<a<com.google.android.gms.games.g.a>>() {
			public a<com.google.android.gms.games.g.a> call() throws Exception {
				byte[] data = contents(snapshot);
				synchronized (SERVER) {
					for (Map.Entry<String, Saved> game : games().entrySet()) {
						Saved saved = game.getValue();
						if (saved.conflictId != null && saved.conflictId.equals(conflictId)) {
							saved.data = data;
							saved.description = snapshot.b().getDescription();
							saved.version++;
							saved.conflictId = null;
							snapshot.c().close();
							return new a<>(snapshot(game.getKey(), saved.description, saved.data, saved.version), false);
						}
					}
				}
				throw new ApiException(new Status(26576, "Conflict missing"));
			}
		});
	}

	private Map<String, Saved> games() {
		Map<String, Saved> games = SERVER.get(playerId);
		if (games == null) {
			games = new LinkedHashMap<>();
			SERVER.put(playerId, games);
		}
		return games;
	}

	private static byte[] contents(com.google.android.gms.games.g.a snapshot) throws ApiException {
		try {
			return snapshot.c().d();
		} catch (IOException ex) {
			throw new ApiException(new Status(26572, "Snapshot contents unavailable"));
		}
	}

	private static com.google.android.gms.games.g.a snapshot(String name, String description, byte[] data, int version) {
		return new com.google.android.gms.games.g.a(new e(name, description), data.clone(), version);
	}

	/** DataOrConflict: an opened snapshot, or a conflict that keeps it from opening. */
	public static final class a<T> {
		private final T data;
		private final boolean conflict;

		a(T data, boolean conflict) {
			this.data = data;
			this.conflict = conflict;
		}

		public boolean isConflict() {
			return conflict;
		}

		/** getData: throws when the result is a conflict. */
		public T b() {
			if (conflict) {
				throw new IllegalStateException("The result is a conflict");
			}
			return data;
		}
	}

	private static final class Saved {
		byte[] data = new byte[0];
		String description = "";
		int version = 0;
		String conflictId;
	}
}
