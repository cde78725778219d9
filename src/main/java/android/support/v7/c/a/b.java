/*
 * Resolves color state lists and drawables for a context. On API 23 and later, color lookups go
 * straight to the context. On older versions getColorStateList first checks a per-context cache,
 * then inflates the resource XML itself with the context theme and caches any result, and falls
 * back to ContextCompat only when inflation yields nothing. Each cache entry is tied to the
 * configuration in force when it was stored, so after a configuration change it misses and is
 * dropped. Drawables are always delegated to AppCompatDrawableManager.get().
 */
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

public final class b {
    /**
     * Holds one reusable TypedValue per thread, so isColorInt avoids allocating on each lookup
     * without sharing an instance across threads.
     */
    private static final ThreadLocal<TypedValue> typedValues = new ThreadLocal<>();
    /**
     * Weak keys let a context be collected while still cached, with one entry per resource id. All
     * access to this map and its arrays holds colorStateCacheLock.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> colorStateCaches = new WeakHashMap<>(0);
    private static final Object colorStateCacheLock = new Object();

    /**
     * The ContextCompat fallback covers ids that name a plain color and XML that failed to parse;
     * its results are never cached, so they are looked up again on every call.
     */
    public static ColorStateList getColorStateList(Context context, int resId) {
        ColorStateList colorStateList;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            colorStateList = context.getColorStateList(resId);
        } else {
            colorStateList = getCachedColorStateList(context, resId);
            if (colorStateList == null) {
                colorStateList = inflateColorStateList(context, resId);
                if (colorStateList != null) {
                    addColorStateListToCache(context, resId, colorStateList);
                } else {
                    colorStateList = ContextCompat.getColorStateList(context, resId);
                }
            }
        }
        return colorStateList;
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        ColorStateList list = null;
        if (!isColorInt(context, resId)) {
            Resources resources = context.getResources();
            XmlResourceParser xml = resources.getXml(resId);
            try {
                list = ColorStateListInflaterCompat.createFromXml(resources, xml, context.getTheme());
            } catch (Exception e) {
                // A parse failure leaves list null, so the caller falls back instead of crashing.
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        return list;
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized (colorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> array = colorStateCaches.get(context);
            if (array != null && array.size() > 0) {
                ColorStateListCacheEntry entry = array.get(resId);
                if (entry != null) {
                    // An entry stored under another configuration, such as one from before a
                    // rotation or locale change, is removed and null is returned, so the caller
                    // re-inflates and re-caches with the current configuration.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.value;
                    }
                    array.remove(resId);
                }
            }
            return null;
        }
    }

    private static void addColorStateListToCache(Context context, int resId, ColorStateList list) {
        synchronized (colorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> array = colorStateCaches.get(context);
            if (array == null) {
                array = new SparseArray<>();
                colorStateCaches.put(context, array);
            }
            // Stores the list together with the configuration current at this moment, which
            // getCachedColorStateList later compares against.
            array.append(resId, new ColorStateListCacheEntry(list, context.getResources().getConfiguration()));
        }
    }

    private static boolean isColorInt(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue value = getTypedValue();
        // Passing true for resolveRefs follows references, so an id that aliases a color ends at
        // that color's own type.
        resources.getValue(resId, value, true);
        // value types 28..31 are plain color ints, not color state list XML
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    private static TypedValue getTypedValue() {
        TypedValue value = typedValues.get();
        if (value == null) {
            value = new TypedValue();
            typedValues.set(value);
        }
        return value;
    }

    private static class ColorStateListCacheEntry {
        final ColorStateList value;
        final Configuration configuration;

        ColorStateListCacheEntry(ColorStateList value, Configuration configuration) {
            this.value = value;
            this.configuration = configuration;
        }
    }
}
