/*
 * Finds the app-private log folder, creating it when needed, and reads its .log files back as
 * text. Both listing and reading go through createLogDirectory, so a missing folder yields an
 * empty list rather than an error.
 */
package com.prirovan.connector.sdk.util;

import android.content.Context;

import com.prirovan.connector.sdk.model.C1LogSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads and lists the log files, which live in the "logs" folder of the app's files.
 */
public final class FileUtil {

    private static final String LOG_FILE_SUFFIX = ".log";

    private FileUtil() {
    }

    public static File createLogDirectory(Context context) {
        File directory = new File(context.getFilesDir(), C1LogSettings.C1_LOG_DIRECTORY);
        if (!directory.exists()) {
            // If the folder cannot be made, listFiles later returns null, which getLogFiles turns
            // into an empty array.
            directory.mkdirs();
        }
        return directory;
    }

    /**
     * The log files, newest name first; an empty array when there are none.
     */
    public static File[] getLogFiles(Context context) {
        File[] files = createLogDirectory(context).listFiles((dir, name) -> name.endsWith(LOG_FILE_SUFFIX));
        if (files == null) {
            return new File[0];
        }
        // Files are sorted by name in reverse text order, so b.log comes before a.log; file times
        // are not read.
        Arrays.sort(files, (a, b) -> b.getName().compareTo(a.getName()));
        return files;
    }

    /**
     * The whole content of a file as UTF-8 text; an empty string when it cannot be read.
     */
    public static String getStringFromFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length at this moment, so a file that grows
            // meanwhile is read only up to that size.
            byte[] content = new byte[(int) file.length()];
            int read = 0;
            while (read < content.length) {
                int n = in.read(content, read, content.length - read);
                // read returns -1 at the end of the stream. A file that shrank ends the loop
                // early, and only the bytes actually read are decoded.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(content, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable file yields an empty string, which callers cannot tell apart
            // from an empty file.
            return "";
        }
    }

    /**
     * A log file's entries indented for reading; a file that is not a JSON array is shown as it is.
     */
    public static String getFormattedLogFromFile(File file, int indentSpaces) {
        String content = getStringFromFile(file);
        try {
            // toString(indentSpaces) puts each entry and field on its own line, indented by that
            // many spaces per level.
            return new JSONArray(content).toString(indentSpaces);
        } catch (JSONException e) {
            return content;
        }
    }
}
