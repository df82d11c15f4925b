/*
 * Timber tree that prints each message to Logcat once for every console-type target in the shared
 * C1LogSettings that accepts its priority, so two matching targets print it twice. Nothing prints
 * while the settings are disabled. The tag comes from a frame of a synthetic stack trace rather
 * than from Timber, and messages of 4000 characters or more are cut at newlines and into
 * 4000-character pieces.
 */
package com.prirovan.connector.sdk.logging;

import android.util.Log;

import com.prirovan.connector.sdk.model.C1LogSettings;
import com.prirovan.connector.sdk.model.C1LogTarget;

import timber.log.Timber;

/**
 * Log tree implementation that delivers log messages to the Android console.
 */
public class ConsoleLoggingTree extends Timber.DebugTree {
    private C1LogSettings logSettings;
    /**
     * Fixed depth of the original caller's frame as seen from getLogTag. It counts the Timber and
     * tree frames in between, so adding or removing a wrapper method on the call path moves the
     * caller to another index.
     */
    private static final int CALL_STACK_INDEX = 7;

    public ConsoleLoggingTree(C1LogSettings logSettings) {
        this.logSettings = logSettings;
    }

    private String getLogTag() {

        Throwable t = new Throwable();
        StackTraceElement[] elements = t.getStackTrace();
        // A shortened stack makes the fixed index unreachable, so this fails with a clear message
        // instead of an ArrayIndexOutOfBoundsException.
        if (elements.length <= CALL_STACK_INDEX) {
            throw new IllegalStateException(
                    "Synthetic stacktrace didn't have enough elements: are you using proguard?");
        }
        return createStackElementTag(elements[CALL_STACK_INDEX]);
    }

    @Override
    public boolean equals(Object o) {
        // Any ConsoleLoggingTree equals any other, whatever settings each holds.
        boolean result = o instanceof ConsoleLoggingTree;
        return result;
    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        if (logSettings.isEnabled()) {
            for (C1LogTarget target : logSettings.getTargets()) {
                if (target.isValidLogCriteria(C1LogTarget.C1LogType.CONSOLE, priority)) {
                    // Create our own tag from the caller's stack frame instead of using the supplied one.
                    tag = this.getLogTag();

                    String meat = message;
                    // Logcat caps the length of a single entry, and this limit stays below that
                    // cap.
                    final int maxLogSize = 4000;
                    if (meat.length() < maxLogSize) {
                        if (priority == Log.ASSERT) {
                            Log.wtf(tag, meat);
                        } else {
                            Log.println(priority, tag, meat);
                        }
                    } else {
                        // Split by line, then ensure each line can fit into Log's maximum length.
                        for (int i = 0, length = message.length(); i < length; i++) {
                            // Example: a 9000-character message with no newline gives newline =
                            // 9000, and the do-while prints the pieces 0-4000, 4000-8000 and
                            // 8000-9000. The loop's i++ then steps past each newline, so newline
                            // characters themselves are never printed.
                            int newline = message.indexOf('\n', i);
                            newline = newline != -1 ? newline : length;
                            do {
                                int end = Math.min(newline, i + maxLogSize);
                                String part = message.substring(i, end);
                                if (priority == Log.ASSERT) {
                                    Log.wtf(tag, part);
                                } else {
                                    Log.println(priority, tag, part);
                                }
                                i = end;
                            } while (i < newline);
                        }
                    }
                }
            }
        }
    }
}
