package com.stack.ledshow.util;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Default uncaught exception handler: writes the stack trace to crash-yyyyMMdd-HHmmss.txt in
 * StorageUtils.getExternalDir(context, "crash"), then hands the exception on to the handler that
 * was the default before init.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    /**
     * Lazy creation with no locking.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        // A second init must not keep this handler as its own previous one, or a crash would loop.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        PrintWriter printWriter = new PrintWriter(trace);
        printWriter.println("Thread: " + thread.getName());
        ex.printStackTrace(printWriter);
        printWriter.flush();

        String fileName = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".txt";
        String dir = StorageUtils.getExternalDir(mContext, "crash");
        StorageUtils.writeToDir(trace.toString(), dir, fileName);
        Log.e(TAG, "crash written to " + dir + "/" + fileName);

        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
