// A plain stand-in of Play Games saved games (Snapshot), for this project.
package com.google.android.gms.games.g;

/**
 * An opened saved game: its metadata, and contents that can be read and written until it is
 * committed or discarded. The version is the saved game's version it was opened from.
 */
public final class a {
	private final d metadata;
	private final c contents;
	private final int version;

	public a(d metadata, byte[] data, int version) {
		this.metadata = metadata;
		this.contents = new c(data);
		this.version = version;
	}

	/** getMetadata */
	public d b() {
		return metadata;
	}

	/** getSnapshotContents */
	public c c() {
		return contents;
	}

	public int getVersion() {
		return version;
	}

	@Override
	public String toString() {
		return "Snapshot{" + metadata + ", version=" + version + "}";
	}
}
