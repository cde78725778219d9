// A plain stand-in of Play Games saved games (SnapshotMetadata), for this project.
package com.google.android.gms.games.g;

import android.os.Parcelable;

public interface d extends Parcelable {
	/** getUniqueName */
	String g();

	/** freeze: an unchanging copy */
	d a();

	String getDescription();
}
