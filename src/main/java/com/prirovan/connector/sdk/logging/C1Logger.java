package com.prirovan.connector.sdk.logging;

import no.d_2;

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
        // Every method forwards straight to the facade instance d_2.a, so any tree planted there,
        // console or file, receives the message.
        d_2.a.e(message);
    }

    /**
     *
     * Log an error message and exception
     * @param message string containing the error message
     * @param throwable throwable associated with the message
     */
    public static void error(String message, Throwable throwable) {
        // The throwable goes first here, matching the facade's argument order.
        d_2.a.e(throwable, message);
    }


    /**
     *
     * Log an information message
     * @param message string containing the information message
     */
    public static void info(String message) {
        d_2.a.i(message);
    }


    /**
     *
     * Log a verbose message
     * @param message string containing the verbose message
     */
    public static void verbose(String message) {
        d_2.a.v(message);
    }

    /**
     *
     * Log a warning message
     * @param message string containing the warning message
     */
    public static void warn(String message) {
        d_2.a.w(message);
    }
}
