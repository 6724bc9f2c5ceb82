/*
 * Holds the analytics instance once it is initialised; until then analytics is null.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsHolder {
    public FirebaseAnalytics analytics;
}
