/*
 * Calls a browser's Custom Tabs service over its IBinder the way an AIDL proxy does: the interface
 * descriptor, the arguments, and the transaction code of the method's place in the service
 * interface (warmup 1, newSession 2, mayLaunchUrl 4). Each call returns the service's boolean.
 */
package service;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import session.TabCallback;

public class TabsServiceProxy implements TabsService {
    public static final String DESCRIPTOR = "android.support.customtabs.ICustomTabsService";

    private final IBinder remote;

    public TabsServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    // Browsers act on may-launch requests only after a warm-up.
    public boolean warmup(long flags) throws RemoteException {
        Parcel data = start();
        data.writeLong(flags);
        return call(IBinder.FIRST_CALL_TRANSACTION, data);
    }

    public boolean newSession(TabCallback callback) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(callback);
        return call(IBinder.FIRST_CALL_TRANSACTION + 1, data);
    }

    // otherLikelyBundles is a list of Bundles, each holding one URL; null when there is none.
    public boolean mayLaunchUrl(TabCallback callback, Uri url, Bundle extras, List otherLikelyBundles)
            throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(callback);
        data.writeTypedObject(url, 0);
        data.writeTypedObject(extras, 0);
        data.writeTypedList(otherLikelyBundles);
        return call(IBinder.FIRST_CALL_TRANSACTION + 3, data);
    }

    private static Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    private boolean call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
