/*
 * State shared by the ColorStateList lookups: the cache per Resources and Theme (ids to entries),
 * read and written only while holding cacheLock, and one reusable TypedValue per thread.
 */
package resources;

import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class ResourceCaches {
    public static final Object cacheLock = new Object();
    public static final WeakHashMap<CacheKey, SparseArray<CacheEntry>> colorStateCaches = new WeakHashMap<>();
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    private ResourceCaches() {
    }
}
