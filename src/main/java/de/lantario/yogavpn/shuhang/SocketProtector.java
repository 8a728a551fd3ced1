/*
 * Kotlin Function1 that protects a socket file descriptor for the VPN service and returns whether
 * that worked. When the service reports an underlying network, the descriptor is bound to that
 * network. Otherwise the code falls back to the service's protect, called with the value u.b
 * returns for the descriptor. invoke only casts, so callers must pass a FileDescriptor.
 */
package de.lantario.yogavpn.shuhang;

import android.net.Network;
import android.system.ErrnoException;
import android.system.OsConstants;

import java.io.FileDescriptor;
import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class SocketProtector extends Lambda implements Function1 {
    final SHVpnService.ProtectWorker owner;

    SocketProtector(SHVpnService.ProtectWorker worker) {
        // Arity 1 for the Kotlin Lambda base, matching invoke's single argument.
        super(1);
        this.owner = worker;
    }


    public final boolean protectFd(FileDescriptor fileDescriptor) {
        Network network = SHVpnService.getUnderlyingNetwork(this.owner.vpnService);
        boolean isProtected;
        if (network != null) {
            try {
                network.bindSocket(fileDescriptor);
                isProtected = true;
            } catch (IOException e) {
                Throwable cause = e.getCause();
                // The errno comes from the IOException's cause only when that cause is an
                // ErrnoException. Any other cause leaves it null, and a null errno is logged as a
                // warning.
                ErrnoException errnoException = cause instanceof ErrnoException ? (ErrnoException) cause : null;
                Integer errno = errnoException != null ? Integer.valueOf(errnoException.errno) : null;
                // EPERM, EACCES and errno 64 are logged at debug level, and all other errors as
                // warnings. Either way the socket counts as unprotected.
                if ((errno == null || errno.intValue() != OsConstants.EPERM) && ((errno == null || errno.intValue() != OsConstants.EACCES) && (errno == null || errno.intValue() != 64))) {
                    Timber.w(e);
                } else {
                    Timber.d(e);
                }
                isProtected = false;
            }
        } else {
            isProtected = this.owner.vpnService.protect(com.github.shadowsocks.v.u.b(fileDescriptor));
        }
        return isProtected;
    }

    @Override
    public Object invoke(Object o) {
        return protectFd((FileDescriptor) o);
    }
}
