// Stand-in for the VPN core library, which no registry here serves: a plain stand-in for its tunnel
// engine, which runs natively there. It opens a protected TCP connection to the server within the
// connect timeout, carries what the VPN interface gives it over that connection and the server's
// answers back, and counts the bytes for the traffic stats.
package com.github.shadowsocks.bg;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function1;

/**
 * Bytes go to the server unencrypted and unframed, unlike Shadowsocks, which encrypts them with
 * the profile's cipher.
 */
public final class Tunnel implements Closeable {
    private final ParcelFileDescriptor tun;
    private final SocketChannel channel;
    private final AtomicLong tx = new AtomicLong();
    private final AtomicLong rx = new AtomicLong();
    private volatile boolean closed;

    /** Connects to host:port; throws when the socket cannot be protected or the server not reached. */
    public Tunnel(ParcelFileDescriptor tun, String host, int port, int timeoutSeconds,
                  Function1<FileDescriptor, Boolean> protector) throws IOException {
        this.tun = tun;
        channel = SocketChannel.open();
        try {
            if (!protector.invoke(descriptorOf(channel))) {
                throw new IOException("the socket to " + host + " could not be protected");
            }
            channel.socket().connect(new InetSocketAddress(host, port), timeoutSeconds * 1000);
        } catch (IOException e) {
            channel.close();
            throw e;
        }
        start("tun to " + host, this::upload);
        start(host + " to tun", this::download);
    }

    public long getTx() {
        return tx.get();
    }

    public long getRx() {
        return rx.get();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
        try {
            channel.close();
        } catch (IOException ignored) {
        }
    }

    private void start(String name, Copy copy) {
        Thread thread = new Thread(() -> {
            try {
                copy.run();
            } catch (IOException e) {
                close();
            }
        }, name);
        thread.setDaemon(true);
        thread.start();
    }

    // The interface gives packets as they come; at its end for now, wait for more.
    private void upload() throws IOException {
        InputStream in = new FileInputStream(tun.getFileDescriptor());
        OutputStream out = channel.socket().getOutputStream();
        byte[] buffer = new byte[4096];
        while (!closed) {
            int n;
            synchronized (tun) {
                n = in.read(buffer);
            }
            if (n > 0) {
                out.write(buffer, 0, n);
                out.flush();
                tx.addAndGet(n);
            } else {
                pause();
            }
        }
    }

    private void download() throws IOException {
        InputStream in = channel.socket().getInputStream();
        OutputStream out = new FileOutputStream(tun.getFileDescriptor());
        byte[] buffer = new byte[4096];
        int n;
        while (!closed && (n = in.read(buffer)) >= 0) {
            rx.addAndGet(n);
            synchronized (tun) {
                out.write(buffer, 0, n);
            }
        }
        close();
    }

    private void pause() throws IOException {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static FileDescriptor descriptorOf(SocketChannel channel) throws IOException {
        try {
            Method getFD = channel.getClass().getMethod("getFD");
            getFD.setAccessible(true);
            return (FileDescriptor) getFD.invoke(channel);
        } catch (ReflectiveOperationException e) {
            throw new IOException("no descriptor for the socket", e);
        }
    }

    private interface Copy {
        void run() throws IOException;
    }
}
