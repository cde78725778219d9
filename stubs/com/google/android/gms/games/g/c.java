// A plain stand-in of Play Games saved games (SnapshotContents), for this project.
package com.google.android.gms.games.g;

import java.io.IOException;

/**
 * The bytes of an opened saved game. Once its snapshot is committed or discarded they can no
 * longer be read or written.
 */
public final class c {
	private byte[] data;
	private boolean closed;

	c(byte[] data) {
		this.data = data;
	}

	/** readFully */
	public byte[] d() throws IOException {
		if (closed) {
			throw new IOException("Snapshot contents are closed");
		}
		return data.clone();
	}

	/** writeBytes: false once the contents are closed. */
	public boolean a(byte[] content) {
		if (closed) {
			return false;
		}
		data = content.clone();
		return true;
	}

	public void close() {
		closed = true;
	}
}
