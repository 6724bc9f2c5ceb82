/*
 * The pooled connection to one browser's Custom Tabs service. bind records the context it bound
 * with, and once the service connects, session holds the new session's callback and service.
 */
package connections;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import service.TabsServiceProxy;

import session.TabCallback;
import session.TabSession;

public class TabServiceConnection implements ServiceConnection {
    public final String packageName;
    public Context context;
    public TabSession session;
    public boolean bound;

    public TabServiceConnection(String packageName) {
        this.packageName = packageName;
    }

    // Binds once; while bound, later calls report true without binding again. The context is kept
    // only when the bind succeeds, so an unbind is never made for a failed bind.
    public boolean bind(Activity activity) {
        if (!bound) {
            Intent intent = new Intent("android.support.customtabs.action.CustomTabsService").setPackage(packageName);
            bound = activity.bindService(intent, this, Context.BIND_AUTO_CREATE);
            context = bound ? activity : null;
        }
        return bound;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        TabsServiceProxy service = new TabsServiceProxy(binder);
        TabCallback callback = new TabCallback();
        try {
            service.warmup(0);
            service.newSession(callback);
            session = new TabSession(callback, service);
        } catch (RemoteException ignored) {
            // the service died at once; there is no session
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        session = null;
    }
}
