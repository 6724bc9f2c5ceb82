/*
 * Stand-in for the analytics SDK's measurement core (outside code that can't be had): it runs each
 * task it is handed at once and keeps the user properties that the tasks record.
 */
package com.google.android.gms.internal.measurement;

import java.util.LinkedHashMap;
import java.util.Map;

public class c7 {
    public final Map<String, String> userProperties = new LinkedHashMap<>();

    public void c(Runnable task) {
        task.run();
    }
}
