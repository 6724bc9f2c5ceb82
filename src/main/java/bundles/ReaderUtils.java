/*
 * Bundle helpers for Custom Tab intents.
 */
package bundles;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.Map;

import pairs.KeyValue;

public final class ReaderUtils {
    private ReaderUtils() {
    }

    // The Bundle that browsers read under "com.android.browser.headers": one string per header.
    public static Bundle headersToBundle(Map headers) {
        Bundle bundle = new Bundle();
        for (Object entry : headers.entrySet()) {
            Map.Entry header = (Map.Entry) entry;
            bundle.putString((String) header.getKey(), (String) header.getValue());
        }
        return bundle;
    }

    // The values are Parcelables, such as the Uri of a likely URL.
    public static Bundle bundleOf(KeyValue[] pairs) {
        Bundle bundle = new Bundle();
        for (KeyValue pair : pairs) {
            bundle.putParcelable(pair.key, (Parcelable) pair.value);
        }
        return bundle;
    }
}
