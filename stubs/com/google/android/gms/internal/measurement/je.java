/*
 * Stand-in for the measurement SDK's transform rules (outside code that can't be had): the form of
 * one transform name in a storage URI's fragment.
 */
package com.google.android.gms.internal.measurement;

import java.util.regex.Pattern;

public final class je {
    public static final Pattern a = Pattern.compile("[a-z]+(_[a-z]+)*");

    private je() {
    }
}
