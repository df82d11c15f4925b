/*
 * Timber tree that turns each message into one JSON object per matching file-type target and
 * queues it. A single background thread takes entries off the queue, groups them by target file,
 * and rewrites each file as a JSON array holding its old entries plus the new ones. log() only
 * enqueues, so logging threads never wait on disk I/O. The writer starts in the constructor and
 * runs until an exception leaves its loop.
 */
package com.prirovan.connector.sdk.logging;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.prirovan.connector.sdk.model.C1LogSettings;
import com.prirovan.connector.sdk.model.C1LogTarget;
import com.prirovan.connector.sdk.model.LogMessageFormatter;
import com.prirovan.connector.sdk.util.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import timber.log.Timber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log tree that delivers log messages to the file system.
 */
public class FileLoggingTree extends Timber.Tree {
    private C1LogSettings logSettings;
    private Context context;
    /**
     * Unbounded queue shared by the logging threads, which add to it, and the single writer
     * thread, which takes from it and drains it.
     */
    private LinkedBlockingQueue<Pair<C1LogTarget, JSONObject>> logQueue = new LinkedBlockingQueue<>();
    /**
     * One thread means file rewrites run one after another and never overlap.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(1);

    private Runnable logWriter = new Runnable() {
        @Override
        public void run() {
            while(true) {
                try {
                    Pair<C1LogTarget, JSONObject> task = logQueue.take();
                    processLogQueue(task);
                } catch(Exception ex) {
                    // An InterruptedException from take ends the writer for good, as does any
                    // runtime exception thrown out of processLogQueue, such as the
                    // IllegalStateException for a null context.
                    break;
                }
            }
        }
    };

    public FileLoggingTree(Context context, C1LogSettings logSettings) {
        this.context = context;
        this.logSettings = logSettings;
        // The writer is submitted only here, and every later log() call relies on it to reach the
        // disk.
        this.threadPool.execute(logWriter);
    }

    @Override
    public boolean equals(Object o) {
        // Any FileLoggingTree equals any other, whatever settings or context each holds.
        boolean result = o instanceof FileLoggingTree;
        return result;
    }

    private File getLogFile(File logDirectory, C1LogTarget target) {
        // Targets with the same file name yield equal File keys, since File compares by path, so
        // their entries merge into one array in processLogQueue.
        return new File(logDirectory, target.getFileName());
    }

    private JSONArray getLogFileJson(File readFile) throws JSONException {

        JSONArray logFileJson = new JSONArray();
        // A missing or empty file starts a fresh array. Content that is not a JSON array throws
        // JSONException, which processLogQueue catches.
        if (readFile.exists()) {
            String json = FileUtil.getStringFromFile(readFile);
            if (!TextUtils.isEmpty(json)) {
                logFileJson = new JSONArray(json);
            }
        }
        return logFileJson;
    }

    private synchronized void processLogQueue(Pair<C1LogTarget, JSONObject> task) {
        if (this.context == null) throw new IllegalStateException();
        try {
            File logDirectory = FileUtil.createLogDirectory(context);
            HashMap<File, List<JSONObject>> payload = new HashMap<>();
            File logFile = getLogFile(logDirectory, task.first);
            payload.put(logFile, new ArrayList<JSONObject>());
            // The entry already taken seeds the batch, and drainTo then takes everything else
            // waiting without blocking. For example, five queued entries for two files cost two
            // reads and two writes rather than five of each.
            payload.get(logFile).add(task.second);
            ArrayList<Pair<C1LogTarget, JSONObject>> drainedTasks = new ArrayList<>();
            logQueue.drainTo(drainedTasks);
            for (Pair<C1LogTarget, JSONObject> t : drainedTasks) {
                File file = getLogFile(logDirectory, t.first);
                if (!payload.containsKey(file)) {
                    payload.put(file, new ArrayList<JSONObject>());
                }
                payload.get(file).add(t.second);
            }
            for (Map.Entry<File, List<JSONObject>> entry : payload.entrySet()) {
                // Each file is read whole, extended, and written whole, so the cost of each batch
                // grows with the file's size.
                final JSONArray logFileJson = getLogFileJson(entry.getKey());
                for (JSONObject jsonObject : entry.getValue()) {
                    logFileJson.put(jsonObject);
                }
                writeLogFile(entry.getKey(), logFileJson);
            }
        }catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        // With a null context nothing is queued, which keeps the writer away from its null-context
        // exception.
        if (this.logSettings.isEnabled() && this.context != null) {
            for (C1LogTarget target : logSettings.getTargets()) {
                if (target.isValidLogCriteria(C1LogTarget.C1LogType.FILE, priority)) {
                    // A message that matches two targets is formatted twice and written to each
                    // target's file.
                    JSONObject json = LogMessageFormatter.getJson(this.context, priority, message);
                    logQueue.add(Pair.create(target, json));
                }
            }
        }
    }

    private void writeLogFile(File file, JSONArray json) throws IOException {

        // Opened in overwrite mode because the array passed in already contains the file's
        // previous entries.
        FileOutputStream writeFile = new FileOutputStream(file, false);
        // Adds a line break after each "}," so the stored array shows one object per line.
        String formattedJson = json.toString().replace("},", "},\n");
        // getBytes uses the platform default charset, which is UTF-8 on Android.
        writeFile.write(formattedJson.getBytes());
        writeFile.close();
    }
}
