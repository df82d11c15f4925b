package com.prirovan.connector.sdk.logging;

import timber.log.Timber;

/**
 *
 * Simple logger class that forwards messages to the logging facade.
 */
public class C1Logger {

    /**
     *
     * Log an error message
     * @param message string containing the error message
     */
    public static void error(String message) {
        // Every method forwards straight to the facade instance Timber.Forest, so any tree planted there,
        // console or file, receives the message.
        Timber.Forest.e(message);
    }

    /**
     *
     * Log an error message and exception
     * @param message string containing the error message
     * @param throwable throwable associated with the message
     */
    public static void error(String message, Throwable throwable) {
        // The throwable goes first here, matching the facade's argument order.
        Timber.Forest.e(throwable, message);
    }


    /**
     *
     * Log an information message
     * @param message string containing the information message
     */
    public static void info(String message) {
        Timber.Forest.i(message);
    }


    /**
     *
     * Log a verbose message
     * @param message string containing the verbose message
     */
    public static void verbose(String message) {
        Timber.Forest.v(message);
    }

    /**
     *
     * Log a warning message
     * @param message string containing the warning message
     */
    public static void warn(String message) {
        Timber.Forest.w(message);
    }
}
