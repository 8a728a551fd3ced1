/*
 * Static helpers write printf-style messages to the Android log under one fixed tag. Each one
 * checks Log.isLoggable for its level before calling String.format, so a disabled level skips
 * formatting and returns 0; otherwise it returns the result of the Log call. The variant that
 * takes a cause also checks DEBUG to decide how much of the throwable to log.
 */
package vision.frame;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

public abstract class VisionLog {
    private static final String LOG_TAG = "Vision";

    public static int logInfo(@RecentlyNonNull String format, @RecentlyNonNull Object... args) {
        return !Log.isLoggable(LOG_TAG, Log.INFO) ? 0 : Log.i(LOG_TAG, String.format(format, args));
    }

    public static int logVerbose(@RecentlyNonNull String format, @RecentlyNonNull Object... args) {
        return !Log.isLoggable(LOG_TAG, Log.VERBOSE) ? 0 : Log.v(LOG_TAG, String.format(format, args));
    }

    public static int logError(@RecentlyNonNull String format, @RecentlyNonNull Object... args) {
        return !Log.isLoggable(LOG_TAG, Log.ERROR) ? 0 : Log.e(LOG_TAG, String.format(format, args));
    }

    @SuppressLint({"LogTagMismatch"})
    public static int logErrorWithCause(@RecentlyNonNull Throwable cause, @RecentlyNonNull String format, @RecentlyNonNull Object... args) {
        if (!Log.isLoggable(LOG_TAG, Log.ERROR)) {
            return 0;
        }

        String formattedMessage = String.format(format, args);
        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
            return Log.e(LOG_TAG, formattedMessage, cause);
        }

        // Without debug logging only the cause's string form is appended, not its stack trace.
        String causeString = String.valueOf(cause);
        // The capacity is the exact final length: the message, the two-character separator and the
        // cause string, e.g. 10 + 2 + 25 = 37 chars for a 10-char message and a 25-char cause.
        StringBuilder sb = new StringBuilder(formattedMessage.length() + 2 + causeString.length());
        sb.append(formattedMessage);
        sb.append(": ");
        sb.append(causeString);

        return Log.e(LOG_TAG, sb.toString());
    }
}
