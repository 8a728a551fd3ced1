// Stand-in for the VPN core library, which no registry here serves: its utilities.
package com.github.shadowsocks.v;

import java.io.FileDescriptor;
import java.lang.reflect.Field;

public class u {
    /** The number of a file descriptor. */
    public static int b(FileDescriptor fd) {
        try {
            Field field = FileDescriptor.class.getDeclaredField("fd");
            field.setAccessible(true);
            return field.getInt(fd);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
