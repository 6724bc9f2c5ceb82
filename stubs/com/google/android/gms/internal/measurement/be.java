/*
 * Stand-in for the measurement SDK's storage-URI defaults (outside code that can't be had): the
 * rule for module names, the default account and the module names that may not be used.
 */
package com.google.android.gms.internal.measurement;

import android.accounts.Account;

import com.google.common.collect.ImmutableSet;

import java.util.Set;
import java.util.regex.Pattern;

public final class be {
    public static final Pattern a = Pattern.compile("[a-z]+(_[a-z]+)*");
    // URIs name the shared account unless another one is set.
    public static final Account b = yd.a;
    // Words that already name other parts of a URI path.
    public static final Set<String> c = ImmutableSet.of("shared", "files", "cache", "managed");

    private be() {
    }
}
