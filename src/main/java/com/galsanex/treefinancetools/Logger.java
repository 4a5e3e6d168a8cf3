/*
 * Wraps android.util.Log behind one global enabled switch. Each message is tagged with the
 * caller's simple class name and prefixed with its line number and method name, both read from a
 * fresh stack trace per call.
 */
package com.galsanex.treefinancetools;

import android.util.Log;

public class Logger {
    /**
     * Public and false by default, so every logging method does nothing until some caller sets it
     * to true.
     */
    public static boolean enabled = false;

    public static void warn(String msg) {
        if(enabled) {
            Log.w(getCallerClassName(), "[" + getCallerLocation() + "]"+ msg);
        }
    }

    public static void debug(String msg) {
        if(enabled) {
            Log.d(getCallerClassName(), "[" + getCallerLocation() + "]"+ msg);
        }
    }

    public static void error(String msg) {
        if(enabled) {
            Log.e(getCallerClassName(), getCallerLocation() + msg);
        }
    }
    public static void errorWithTag(String tag,String msg) {
        if(enabled) {
            Log.e(tag, getCallerLocation() + msg);
        }
    }


    public static void info(String msg) {
        if(enabled) {
            Log.i(getCallerClassName(), getCallerLocation() + msg);
        }
    }


    public static void debugFormatted(String format, Object... args) {
        if(enabled) {
            Log.d(getCallerClassName(), "[" + getCallerLocation() + "]"+ String.format(format, args));
        }
    }

    public static String getCallerLocation() {


        StackTraceElement[] stackElements = new Exception().getStackTrace();
        // Index 0 is this method and 1 is the Logger method that called it, so 2 is the app code
        // that called Logger. Calling this directly from app code shifts the result one frame
        // further up.
        StackTraceElement caller = stackElements[2];


        return new StringBuffer()
                .append("[")
                .append(caller.getLineNumber())
                .append(" | ")
                .append(caller.getMethodName())
                .append("]").toString();
    }

    public static String getCallerClassName() {


        StackTraceElement[] stackElements = new Exception().getStackTrace();
        StackTraceElement caller = stackElements[2];

        String className = caller.getClassName();

        // Drops the package prefix: "a.b.MainActivity" becomes "MainActivity"; with no dot,
        // lastIndexOf gives -1 and the whole name is kept.
        return className.substring(className.lastIndexOf(".") + 1);

    }
}
