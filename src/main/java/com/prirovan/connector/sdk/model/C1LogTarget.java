package com.prirovan.connector.sdk.model;

import android.text.TextUtils;
import android.util.Log;

import com.prirovan.connector.sdk.R;
import com.prirovan.connector.sdk.util.ModelPrinter;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class for C1LogTarget object with data and convention of logs.
 */
public class C1LogTarget {

    private C1LogType type;
    private C1LogLevel level;
    private boolean enabled;

    private String fileName;

    /**
     * Init a C1LogTarget.
     *
     * @param level LogLevel which can be {@link C1LogLevel#VERBOSE}, {@link C1LogLevel#INFO}, {@link C1LogLevel#WARNING}
     *              or {@link C1LogLevel#ERROR}
     * @param type  Logtype which can be {@link C1LogType#CONSOLE} or {@link C1LogType#FILE}
     */
    public C1LogTarget(C1LogLevel level, C1LogType type, boolean enabled) {
        this.level = level;
        this.type = type;
        this.enabled = enabled;
    }

    /**
     * Init a C1LogTarget using a json.
     */
    public static C1LogTarget fromJson(JSONObject json) throws JSONException {
        // Throws JSONException if a key is missing, but an unknown level or type string yields
        // null instead of an exception.
        C1LogLevel level = C1LogLevel.fromString(json.getString(C1LogTarget.JsonKey.LEVEL.getKey()));
        C1LogType type = C1LogType.fromString(json.getString(C1LogTarget.JsonKey.TYPE.getKey()));
        // The value must be a JSON boolean or the string "true" or "false", or getBoolean throws.
        boolean enabled = json.getBoolean(C1LogTarget.JsonKey.ENABLED.getKey());

        return new C1LogTarget(level, type, enabled);
    }

    /**
     * Verify that a object is equals to a C1LogTarget.
     *
     * @param obj object to verify
     * @return true if the object is equal
     */
    @Override
    public boolean equals(Object obj) {
        // A null argument fails the instanceof test and returns false.
        if (!(obj instanceof C1LogTarget)) {
            return false;
        }

        C1LogTarget msgObject = (C1LogTarget) obj;

        // A CONSOLE target matches any other CONSOLE target whatever its level, so at most one
        // console target compares equal per type. hashCode is not overridden to match, so hashed
        // collections cannot rely on this equality.
        return type == C1LogType.CONSOLE ?
            type == msgObject.type :
            level == msgObject.level && type == msgObject.type;
    }

    /**
     * Generate the filename corresponding to the level and date.
     */
    public void generateFileName(Date date) {
        // Example: an INFO target produces "C1Connector_<timestamp>_info.log", with the timestamp
        // from the shared settings format.
        fileName = "C1Connector_" + C1LogSettings.C1_LOG_TIMESTAMP_FORMAT.format(date) + "_" +
            level.name().toLowerCase() + ".log";
    }

    /**
     * Get the filename of the C1LogTarget.
     *
     * @return fileName of the C1LogTarget.
     */
    public String getFileName() {
        // The name is built lazily on first read and then kept, so later reads return the same
        // file even as the date moves on.
        if (TextUtils.isEmpty(fileName)) {
            generateFileName(new Date());
        }
        return fileName;
    }

    /**
     * Get the Loglevel of C1LogTarget.
     *
     * @return the loglevel of C1LogTarget.
     */
    public C1LogLevel getLevel() {
        return level;
    }

    /**
     * Get the type of C1LogTarget.
     *
     * @return the type of C1LogTarget.
     */
    public C1LogType getType() {
        return type;
    }

    /**
     * Verify if the log target is enabled.
     *
     * @return true if the log target is enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Verify if the criteria of log are valid.
     *
     * @param type  type to test
     * @param level level to test
     * @return true if the level and type are valid
     */
    public boolean isValidLogCriteria(C1LogType type, int level) {
        // The level argument is an android.util.Log priority, not a C1LogLevel priority. A Log
        // value with no mapping, such as DEBUG, always fails.
        return isEnabled() && getType() == type && getLevel().isAtLeastLevel(level);
    }

    /**
     * Modify the status of the log target enability.
     *
     * @param enabled status
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Permit to show class params as a String.
     */
    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }

    /**
     * Defined the key possible in a JSONObject representing a C1LogTarget.
     */
    public enum JsonKey {

        TYPE("type"),
        LEVEL("level"),
        ENABLED("enabled");

        /** Key name of object */
        private String key;

        /**
         * Init a enum with key name of object.
         *
         * @param key name of object
         */
        JsonKey(String key) {
            this.key = key;
        }

        /**
         * Get the key name of object.
         *
         * @return the key name of object
         */
        public String getKey() {
            return key;
        }
    }

    /**
     * Permit to obtain a LogType defined in SDK.
     */
    public enum C1LogType {

        CONSOLE,
        FILE;

        /**
         * Init a LogType from a string.
         *
         * @param type string to init LogType
         * @return the LogType or null if the string has no match
         */
        public static C1LogType fromString(String type) {
            // A null argument throws NullPointerException, because switching on a String calls
            // hashCode. Matching is case-sensitive, so "Console" returns null.
            switch (type) {
                case "console":
                    return CONSOLE;
                case "file":
                    return FILE;
                default:
                    return null;
            }
        }

        /**
         * Get the string resource of the type.
         *
         * @return the string id
         */
        public int getStringRes() {
            switch (this) {
                case FILE:
                    return R.string.log_type_file;
                case CONSOLE:
                default:
                    return R.string.log_type_console;
            }
        }
    }

    /**
     * Permit to obtain a LogLevel defined in SDK.
     */
    public enum C1LogLevel {

        /**
         * A higher number means more output is let through. VERBOSE(4) accepts everything, and
         * ERROR(1) accepts errors only.
         */
        VERBOSE(4),
        INFO(3),
        WARNING(2),
        ERROR(1);

        private int priority;

        C1LogLevel(int priority) {
            this.priority = priority;
        }

        /**
         * Init a LogLevel from a string.
         *
         * @param level string to init LogLevel
         * @return the LogLevel or null if the string has no match
         */
        public static C1LogLevel fromString(String level) {
            switch (level) {
                case "verbose":
                    return VERBOSE;
                case "info":
                    return INFO;
                case "warning":
                    return WARNING;
                case "error":
                    return ERROR;
                default:
                    return null;
            }
        }

        /**
         * Get a LogLevel from int defined in {@link Log}.
         *
         * @param level int value to init LogLevel
         * @return the LogLevel or null if the int has no match
         */
        public static C1LogLevel getLogLevel(int level) {
            // Log.DEBUG and Log.ASSERT have no counterpart here and return null.
            switch (level) {
                case Log.VERBOSE:
                    return VERBOSE;
                case Log.INFO:
                    return INFO;
                case Log.WARN:
                    return WARNING;
                case Log.ERROR:
                    return ERROR;
                default:
                    return null;
            }
        }

        /**
         * Get the string resource of the LogLevel.
         *
         * @return the string id
         */
        public int getStringRes() {
            switch (this) {
                case VERBOSE:
                    return R.string.log_level_verbose;
                case INFO:
                    return R.string.log_level_info;
                case WARNING:
                    return R.string.log_level_warning;
                case ERROR:
                default:
                    // ERROR maps to a log_type resource, not a log_level one, and any unmatched
                    // value falls back to it.
                    return R.string.log_type_error;
            }
        }

        /**
         * Test if the level is at least defined by the given priority.
         *
         * @param priority value to test
         * @return true if the LogLevel priority is at least the wanted priority
         */
        public boolean isAtLeastLevel(int priority) {
            C1LogLevel compareLevel = C1LogLevel.getLogLevel(priority);

            // Example: an INFO target (3) given Log.WARN, which maps to WARNING (2), passes
            // because 3 is at least 2. Given Log.VERBOSE it fails because 3 is less than 4.
            return compareLevel != null && this.priority >= compareLevel.priority;
        }
    }
}
