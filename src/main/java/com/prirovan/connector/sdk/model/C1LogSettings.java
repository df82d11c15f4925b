/*
 * Configures logging and removes old log files. It holds an enabled flag, a list of log targets
 * and two retention limits, and fromJson can build it from JSON. startSession gives each enabled
 * target a new file name, then deletes log files older than the age limit, and then keeps only the
 * newest files in each group up to the count limit. Files are grouped by the text between the last
 * underscore and the last dot of their names.
 */
package com.prirovan.connector.sdk.model;

import android.content.Context;
import android.text.TextUtils;

import com.prirovan.connector.sdk.util.FileUtil;
import com.prirovan.connector.sdk.util.ModelPrinter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class C1LogSettings {
    static final SimpleDateFormat C1_LOG_TIMESTAMP_FORMAT = new SimpleDateFormat("yyMMdd_HH-mm-ss.SSS", Locale.getDefault());
    /**
     * Defaults used by new instances and restored by reset.
     */
    private static final int MAXIMUM_LOG_FILES = 20;
    private static final int MAXIMUM_LOG_FILE_AGE_DAYS = 30;

    public static final String C1_LOG_DIRECTORY = "logs";

    public enum JsonKey {
        ENABLED ("enabled"),
        MAXIMUM_LOG_FILES ("maximumLogFileCount"),
        MAXIMUM_LOG_FILES_AGE_DAYS ("maximumLogFileAgeDays"),
        TARGETS ("targets");

        private String key;
        JsonKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private boolean enabled;
    private int maximumLogFiles = MAXIMUM_LOG_FILES;
    private int maximumLogFileAgeDays = MAXIMUM_LOG_FILE_AGE_DAYS;
    private List<C1LogTarget> targets = new ArrayList<>();

    /**
     * A negative limit is clamped to 0 and stored back, after which every group is emptied.
     */
    private void deleteLogFilesAboveFileLimit(Context context){
        if (maximumLogFiles < 0) {
            maximumLogFiles = 0;
        }
        File[] logFiles = FileUtil.getLogFiles(context);
        // create a HashMap grouping log files by log level
        Map<String,List<File>> logFilesMap = new HashMap<>();
        upsertFiles(logFilesMap, logFiles);

        // delete over-limits
        for (List<File> groupedLogFiles: logFilesMap.values()) {
            deleteOldestOverLimit(groupedLogFiles);
        }
    }

    /**
     * The cutoff is now minus the configured days, and files last modified before it are deleted.
     * With 30 days, a file modified 31 days ago is deleted and one modified 29 days ago stays. A
     * negative value is clamped to 0 and stored, which makes the cutoff the current moment.
     */
    private void deleteLogFilesAboveMaxAge(Context context) {
        if (maximumLogFileAgeDays < 0) {
            maximumLogFileAgeDays = 0;
        }

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, (-1) * maximumLogFileAgeDays);
        Date minDate = c.getTime();

        File[] logFiles = FileUtil.getLogFiles(context);
        for (File file: logFiles) {
            Date fileModifiedDate = new Date(file.lastModified());

            if (fileModifiedDate.before(minDate)) {
                file.delete();
            }
        }
    }

    /**
     * Sorts the group in place, newest first by last-modified time, then deletes every file from
     * index maximumLogFiles onward. With a limit of 3 and 5 files, the two oldest are deleted.
     * Groups at or below the limit are left untouched.
     */
    private void deleteOldestOverLimit(final List<File> filesOfSameLevel) {
        if (filesOfSameLevel.size() <= maximumLogFiles) {
            // nothing to delete
            return;
        }

        Collections.sort(filesOfSameLevel, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if(a.lastModified() > b.lastModified()) {
                    return -1;
                } else if (a.lastModified() < b.lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        // from here on files are sorted
        // delete the least recent files above limit
        for (int i=maximumLogFiles; i<filesOfSameLevel.size(); ++i) {
            filesOfSameLevel.get(i).delete();
        }
    }

    /**
     * Starts from a new instance, so missing keys keep the class defaults. Each entry of targets
     * must be a JSON object and is added through addTarget, so a later target replaces an earlier
     * equal one.
     */
    public static C1LogSettings fromJson(JSONObject json) throws JSONException {
        C1LogSettings settings = new C1LogSettings();

        if (json.has(JsonKey.ENABLED.getKey())) {
            settings.setEnabled(json.getBoolean(JsonKey.ENABLED.getKey()));
        }

        if (json.has(JsonKey.MAXIMUM_LOG_FILES.getKey())) {
            settings.setMaximumLogFileCount(json.getInt(JsonKey.MAXIMUM_LOG_FILES.getKey()));
        }

        if (json.has(JsonKey.MAXIMUM_LOG_FILES_AGE_DAYS.getKey())) {
           settings.setMaximumLogFileAgeDays(json.getInt(JsonKey.MAXIMUM_LOG_FILES_AGE_DAYS.getKey()));
        }

        if (json.has(JsonKey.TARGETS.getKey())) {
            JSONArray targets = json.getJSONArray(JsonKey.TARGETS.getKey());
            for (int i=0; i<targets.length(); ++i) {
                settings.addTarget(C1LogTarget.fromJson((JSONObject)targets.get(i)));
            }
        }
        return settings;
    }

    /**
     * The key keeps the underscore, so a name like a_b.log gives _b; an empty name gives the empty
     * key.
     */
    private String getFileNameLevel(String name) {
        return TextUtils.isEmpty(name) ? "" : name.substring(name.lastIndexOf('_'), name.lastIndexOf('.'));
    }

    /**
     * Adds each file to the list for its key, creating a new list the first time a key appears.
     */
    private void upsertFiles(Map<String, List<File>> logFilesMap, File[] logFiles) {
        for(File file: logFiles ) {
            String key = getFileNameLevel(file.getName());
            if (logFilesMap.containsKey(key)) {
                logFilesMap.get(key).add(file);
            } else {
                List<File> sameLevelFiles = new LinkedList<>();
                sameLevelFiles.add(file);
                logFilesMap.put(key, sameLevelFiles);
            }
        }
    }

    /**
     * If an equal target is already present, it is removed and the new target gets a file name for
     * the current date. The new target is then appended, so this method never leaves two equal
     * targets in the list.
     */
    public void addTarget(C1LogTarget target) {
        // if theres already a log target of this type, replace it
        if (targets.contains(target)) {
            targets.remove(target);
            target.generateFileName(new Date());
        }
        targets.add(target);
    }

    public int getMaximumLogFileAgeDays() {
        return maximumLogFileAgeDays;
    }

    public int getMaximumLogFileCount() {
        return maximumLogFiles;
    }

    public List<C1LogTarget> getTargets() {
        return targets;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void removeTarget(C1LogTarget target) {
        targets.remove(target);
    }

    /**
     * Restores the defaults a new instance has, with a new empty target list.
     */
    public void reset() {
        enabled = false;
        maximumLogFiles = MAXIMUM_LOG_FILES;
        maximumLogFileAgeDays = MAXIMUM_LOG_FILE_AGE_DAYS;
        targets = new ArrayList<>();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMaximumLogFileAgeDays(int ageInDays) {
        maximumLogFileAgeDays = ageInDays;
    }

    public void setMaximumLogFileCount(int maximumFileCount) {
        maximumLogFiles = maximumFileCount;
    }

    /**
     * All enabled targets get file names from one shared timestamp before the cleanup passes run;
     * disabled targets keep their current names.
     */
    public void startSession(Context context) {
        Date now = new Date();
        for (C1LogTarget target: targets) {
            if (target.isEnabled()) {
                target.generateFileName(now);
            }
        }

        deleteLogFilesAboveMaxAge(context);
        deleteLogFilesAboveFileLimit(context);
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
