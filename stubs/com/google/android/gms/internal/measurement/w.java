/*
 * Stand-in for the measurement SDK's string-building helpers (outside code that can't be had): they
 * append the given parts to a builder.
 */
package com.google.android.gms.internal.measurement;

public final class w {
    private w() {
    }

    public static String q(StringBuilder builder, String first, String second, String third) {
        builder.append(first).append(second).append(third);
        return builder.toString();
    }

    public static void v(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
