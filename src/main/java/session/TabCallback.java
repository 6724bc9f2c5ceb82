/*
 * The session callback: a Binder under the Custom Tabs callback descriptor. The service knows a
 * session by it, and a Custom Tab intent carries it as its session extra. Events that the browser
 * sends back are not handled (Binder answers unknown calls with false).
 */
package session;

import android.os.Binder;

public class TabCallback extends Binder {
    public TabCallback() {
        // attachInterface sets the descriptor on every API level; Binder(String) exists only from 29.
        attachInterface(null, "android.support.customtabs.ICustomTabsCallback");
    }
}
