// A plain stand-in of Play Games saved games (SnapshotMetadataChange), for this project.
package com.google.android.gms.games.g;

/**
 * The metadata a commit sets. A null description keeps the saved one.
 */
public final class f {
	private final String description;

	private f(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	/** Builder */
	public static final class a {
		private String description;

		public a() {
		}

		/** setDescription */
		public a a(String description) {
			this.description = description;
			return this;
		}

		/** build */
		public f a() {
			return new f(description);
		}
	}
}
