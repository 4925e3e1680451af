/*
 * Writes tagged messages to logcat; the formatting debug replaces {} placeholders in order before
 * writing.
 */
package com.solrato.base.core.utils;

import android.util.Log;

/**
 * A tagged logger; debug(format, args) fills each {} with the next argument.
 */
public class Logger {
    private final String tag;

    protected Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    /**
     * Each argument fills the next {}: debug("a {} b {}", 1) gives "a 1 b {}", and debug("x {}",
     * 1, 2) gives "x 1", since a missing placeholder stops the loop and later arguments are
     * dropped.
     */
    public void debug(String format, Object... args) {
        StringBuilder sb = new StringBuilder();
        int start = 0;
        for (Object arg : args) {
            int at = format.indexOf("{}", start);
            if (at < 0) break;
            sb.append(format, start, at).append(arg);
            start = at + 2;
        }
        debug(sb.append(format.substring(start)).toString());
    }

    public void error(String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
