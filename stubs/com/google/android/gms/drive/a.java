// A plain stand-in of the Google Drive API (Drive), for this project.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class a {
	/** SCOPE_APPFOLDER: the app's own folder, where saved games are kept. */
	public static final Scope c = new Scope("https://www.googleapis.com/auth/drive.appdata");
}
