/*
 * Static wrappers over android.util.Log for five levels. Each tags its message with the fully
 * qualified name of the calling class, found by walking the current stack. Each single-argument
 * method passes a null throwable to its two-argument form, which then picks the Log overload with
 * or without the throwable.
 */
package se.evrivik.lib.util.log;

import android.text.TextUtils;
import android.util.Log;

public class Logger {

    // Verbose

    public static void verbose(String msg) {
        verbose(msg, null);
    }

    public static void verbose(String msg, Throwable e) {
        if(e == null) {
            Log.v(getTag(), msg);
        }
        else {
            Log.v(getTag(), msg, e);
        }
    }

    // Debug

    public static void debug(String msg) {
        debug(msg, null);
    }

    public static void debug(String msg, Throwable e) {
        if(e == null) {
            Log.d(getTag(), msg);
        }
        else {
            Log.d(getTag(), msg, e);
        }
    }

    // Info

    public static void info(String msg) {
        info(msg, null);
    }

    public static void info(String msg, Throwable e) {
        if(e == null) {
            Log.i(getTag(), msg);
        }
        else {
            Log.i(getTag(), msg, e);
        }
    }

    // Warn

    public static void warn(String msg) {
        warn(msg, null);
    }

    public static void warn(String msg, Throwable e) {
        if(e == null) {
            Log.w(getTag(), msg);
        }
        else {
            Log.w(getTag(), msg, e);
        }
    }

    // Error

    public static void error(String msg) {
        error(msg, null);
    }

    public static void error(String msg, Throwable e) {
        if(e == null) {
            Log.e(getTag(), msg);
        }
        else {
            Log.e(getTag(), msg, e);
        }
    }

    // Help methods

    private static String getTag() {
        // Returns null when no caller frame is found or the frame's class name is empty.
        String tag = null;
        StackTraceElement callerElement = findCallerElement();
        if(callerElement != null) {
            String cname = callerElement.getClassName();
            if(!TextUtils.isEmpty(cname)) {
                tag = cname;
            }
        }
        return tag;
    }

    private static StackTraceElement findCallerElement() {
        // Each call builds a fresh stack trace. The top frames belong to Logger itself, so the
        // first frame from another class is the caller. For example, warn called from
        // CookieDatabase.saveCookie yields the tag "se.evrivik.lib.http.cache.CookieDatabase".
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();

        for (StackTraceElement stackTraceElement : stackTrace) {
            if (!Logger.class.getName().equals(stackTraceElement.getClassName())) {
                return stackTraceElement;
            }
        }
        return null;
    }

}
