package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ColorStateListInflaterCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Loads color state lists and drawables. Below API 23 it caches inflated lists per context.
 */
public final class b {
    private static final ThreadLocal<TypedValue> a_4 = new ThreadLocal<>();
    /**
     * Weak keys let a context be collected while still cached, with one entry per resource id. All
     * access to this map and its arrays holds lock c.
     */
    private static final WeakHashMap<Context, SparseArray<a>> b_3 = new WeakHashMap<>(0);
    private static final Object c = new Object();

    /**
     * API 23+ resolves through the framework. Below that the order is: cache, then its own
     * inflation (cached on success), then the fallback lookup.
     */
    public static ColorStateList a(Context context, int i) {
        ColorStateList colorStateList;
        if (Build.VERSION.SDK_INT >= 23) {
            colorStateList = context.getColorStateList(i);
        } else {
            colorStateList = d(context, i);
            if (colorStateList == null) {
                colorStateList = c(context, i);
                if (colorStateList != null) {
                    a(context, i, colorStateList);
                } else {
                    colorStateList = ContextCompat.getColorStateList(context, i);
                }
            }
        }
        return colorStateList;
    }

    public static Drawable b(Context context, int i) {
        return AppCompatDrawableManager.get().getDrawable(context, i);
    }

    /**
     * Returns null for a plain color value or when inflation throws. The error is only logged, so
     * the caller can fall back.
     */
    private static ColorStateList c(Context context, int i) {
        ColorStateList list = null;
        if (!e(context, i)) {
            Resources resources = context.getResources();
            XmlResourceParser xml = resources.getXml(i);
            try {
                list = ColorStateListInflaterCompat.createFromXml(resources, xml, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        return list;
    }

    private static ColorStateList d(Context context, int i) {
        synchronized (c) {
            SparseArray<a> array = b_3.get(context);
            if (array != null && array.size() > 0) {
                a a1 = array.get(i);
                if (a1 != null) {
                    // An entry is reused only under the configuration it was inflated for. A stale
                    // entry is dropped, and the caller inflates it again.
                    if (a1.b.equals(context.getResources().getConfiguration())) {
                        return a1.a;
                    }
                    array.remove(i);
                }
            }
            return null;
        }
    }

    private static void a(Context context, int i, ColorStateList list) {
        synchronized (c) {
            SparseArray<a> array = b_3.get(context);
            if (array == null) {
                array = new SparseArray<>();
                b_3.put(context, array);
            }
            // append also replaces any existing entry for the same id.
            array.append(i, new a(list, context.getResources().getConfiguration()));
            return;
        }
    }

    private static boolean e(Context context, int i) {
        Resources resources = context.getResources();
        TypedValue value = a();
        resources.getValue(i, value, true);
        // value types 28..31 are plain color ints, not color state list XML
        return value.type >= 28 && value.type <= 31;
    }

    /**
     * One reusable TypedValue per thread avoids an allocation on every lookup without sharing
     * state between threads.
     */
    private static TypedValue a() {
        TypedValue value = a_4.get();
        if (value == null) {
            value = new TypedValue();
            a_4.set(value);
        }
        return value;
    }

    private static class a {
        final ColorStateList a;
        final Configuration b;

        a(ColorStateList a1, Configuration b1) {
            a = a1;
            b = b1;
        }
    }
}
