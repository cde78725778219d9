// A plain stand-in of the Android support library (ContextCompat), for this project.
package android.support.v4.b;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;

public final class b {
	private b() {
	}

	/** getColorStateList */
	public static ColorStateList b(Context context, int id) {
		if (Build.VERSION.SDK_INT >= 23) {
			return context.getColorStateList(id);
		}
		return context.getResources().getColorStateList(id);
	}
}
