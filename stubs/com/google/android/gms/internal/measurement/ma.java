/*
 * Stand-in for the measurement SDK's precondition check (outside code that can't be had): a false
 * condition throws IllegalArgumentException with the message, its %s filled from args.
 */
package com.google.android.gms.internal.measurement;

import com.google.common.base.Preconditions;

public final class ma {
    private ma() {
    }

    public static void e(boolean condition, String message, Object... args) {
        Preconditions.checkArgument(condition, message, args);
    }
}
