// A plain stand-in of Play Games saved games (SnapshotMetadataEntity), for this project.
package com.google.android.gms.games.g;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unchanging metadata of a saved game: its name and description.
 */
public final class e implements d {
	private final String uniqueName;
	private final String description;

	public e(String uniqueName, String description) {
		this.uniqueName = uniqueName;
		this.description = description;
	}

	@Override
	public String g() {
		return uniqueName;
	}

	@Override
	public d a() {
		return this;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// This stub parcels only the name and description; the Play Games entity parcels its other
		// fields too, such as played time.
		out.writeString(uniqueName);
		out.writeString(description);
	}

	public static final Parcelable.Creator<e> CREATOR = new Parcelable.Creator<e>() {
		@Override
		public e createFromParcel(Parcel in) {
			return new e(in.readString(), in.readString());
		}

		@Override
		public e[] newArray(int size) {
			return new e[size];
		}
	};

	@Override
	public String toString() {
		return "SnapshotMetadata{uniqueName=" + uniqueName + ", description=" + description + "}";
	}
}
