// A plain stand-in of the Android support library (AppCompatColorStateListInflater), for this project.
package android.support.v7.c.a;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public final class a {
	private a() {
	}

	/** createFromXml: inflates a color selector through the framework. */
	public static ColorStateList a(Resources resources, XmlPullParser parser, Resources.Theme theme)
			throws XmlPullParserException, IOException {
		return ColorStateList.createFromXml(resources, parser, theme);
	}
}
