// A plain stand-in of the Android support library (AppCompatDrawableManager), for this project.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class h {
	private static final h INSTANCE = new h();

	private h() {
	}

	/** get */
	public static h a() {
		return INSTANCE;
	}

	/** getDrawable */
	public Drawable a(Context context, int id) {
		return context.getDrawable(id);
	}
}
