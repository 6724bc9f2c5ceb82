/*
 * Stand-in for the Ads SDK's built Custom Tab intent (outside code that can't be had): a plain
 * holder of the intent (D) and the options Bundle for startActivity (E, null for none).
 */
package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.os.Bundle;

public class iy1 {
    public final Intent D;
    public final Bundle E;

    public iy1(Intent D, Bundle E) {
        this.D = D;
        this.E = E;
    }
}
