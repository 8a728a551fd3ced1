// Stand-in for the VPN core library, which no registry here serves: the VPN service's interface. What each
// call means is written in the app's SHVpnService, which implements it.
package com.github.shadowsocks.q;

import android.os.IInterface;
import android.os.RemoteException;

public interface c_2 extends IInterface {
    void e8(e_2 callback) throws RemoteException;

    void L1(e_2 callback) throws RemoteException;

    void R1(e_2 callback, long timeout) throws RemoteException;

    void X8(e_2 callback) throws RemoteException;

    void N0(String serverList) throws RemoteException;

    String q1() throws RemoteException;

    boolean T0() throws RemoteException;

    int i1() throws RemoteException;

    void a1(int id, String ip, String password, String method, int port, String apps) throws RemoteException;

    void W0() throws RemoteException;

    boolean I0() throws RemoteException;

    boolean p1() throws RemoteException;

    void d1(int seconds) throws RemoteException;

    void t1(int seconds) throws RemoteException;

    int C0() throws RemoteException;

    int f1() throws RemoteException;

    int P0() throws RemoteException;
}
