/*
 * Stand-in for the analytics SDK's set-user-property task: when run, it records name and value in
 * the core's user properties.
 */
package com.google.android.gms.internal.measurement;

public class l6_2 implements Runnable {
    public final c7 core;
    public final String name;
    public final String value;

    public l6_2(c7 core, String name, String value, int flags) {
        this.core = core;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        this.core.userProperties.put(this.name, this.value);
    }
}
