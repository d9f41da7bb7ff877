/*
 * Routes java.util.logging output into android.util.Log. reset makes the given handler the root
 * logger's handler, so records from every logger that passes records to its parents reach publish.
 * publish filters each record, formats its message text, appends any stack trace and maps its
 * level to an Android priority before writing it under the logger's name.
 */
package com.quatetro.vovo.Utils;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Hands java.util.logging records (socket.io client, engine.io) to android.util.Log, tagged with
 * the logger name.
 */
public class AndroidLoggingHandler extends Handler {

    /**
     * Replaces every handler of the root logger with the given one.
     */
    public static void reset(Handler rootHandler) {
        Logger rootLogger = LogManager.getLogManager().getLogger("");
        for (Handler handler : rootLogger.getHandlers()) {
            rootLogger.removeHandler(handler);
        }
        rootLogger.addHandler(rootHandler);
    }

    @Override
    public void publish(LogRecord record) {
        // isLoggable checks this handler's level and filter. A Handler's level defaults to ALL, so
        // without setLevel every record passes.
        if (!isLoggable(record)) {
            return;
        }
        // Anonymous loggers have a null name and get a fixed tag instead.
        String tag = record.getLoggerName() == null ? "java.util.logging" : record.getLoggerName();
        // formatMessage only fills in {0}-style parameters and localizes; it adds no time or level
        // prefix, since Log supplies those.
        String message = new SimpleFormatter().formatMessage(record);
        if (record.getThrown() != null) {
            message += "\n" + Log.getStackTraceString(record.getThrown());
        }
        Log.println(getAndroidLevel(record.getLevel()), tag, message);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }

    /**
     * Maps by threshold, highest first: WARNING (900) gives WARN, CONFIG (700) and FINE (500) give
     * DEBUG, and FINER (400) and FINEST (300) give VERBOSE. A custom level between two thresholds
     * falls into the lower bucket.
     */
    static int getAndroidLevel(Level level) {
        int value = level.intValue();
        if (value >= Level.SEVERE.intValue()) {
            return Log.ERROR;
        } else if (value >= Level.WARNING.intValue()) {
            return Log.WARN;
        } else if (value >= Level.INFO.intValue()) {
            return Log.INFO;
        } else if (value >= Level.FINE.intValue()) {
            return Log.DEBUG;
        } else {
            return Log.VERBOSE;
        }
    }
}
