// Stand-in for the VPN core library, which no registry here serves: the callback the service reports to.
package com.github.shadowsocks.q;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public abstract class e_2 extends Binder implements IInterface {
    /** The traffic of the profile; sent at the interval the client asked for. */
    public abstract void g1(long profileId, j_2 stats) throws RemoteException;

    /** The traffic of the profile was persisted. */
    public abstract void m0(long profileId) throws RemoteException;

    /** The service's state changed; state is an ordinal of bg.c0. */
    public abstract void p2(int state, String profileName, String message) throws RemoteException;

    @Override
    public IBinder asBinder() {
        return this;
    }
}
