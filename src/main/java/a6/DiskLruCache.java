/*
 * Keeps keyed groups of files on disk under a byte limit, evicting the least recently used
 * entries, and replays an append-only journal on open to restore the entries and their sizes.
 * Callers go through the synchronized methods. edit hands out an editor and writes DIRTY,
 * completeEdit publishes or discards its files and writes CLEAN or REMOVE, and get writes READ and
 * returns a snapshot. The access order of the entry map is the eviction order, and size counts
 * only published lengths. The journal is compacted once its redundant lines pile up. Once closed,
 * get, edit and remove throw IllegalStateException.
 */
package a6;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of files in one directory (a), each key with g values, kept under a size limit by
 * dropping the least recently used entries. A journal in the directory records every edit, so the
 * entries survive reopening: "DIRTY key" opens an edit, "CLEAN key len..." publishes it,
 * "REMOVE key" drops the entry and "READ key" marks a use.
 */
public final class DiskLruCache implements Closeable {
    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TEMP = "journal.tmp";
    static final String JOURNAL_FILE_BACKUP = "journal.bkp";
    /**
     * A journal starts with five lines: this magic, the version, the app version, the value count
     * and a blank line. readJournal rejects any other header.
     */
    static final String MAGIC = "libcore.io.DiskLruCache";
    static final String VERSION_1 = "1";
    private static final String CLEAN = "CLEAN";
    private static final String DIRTY = "DIRTY";
    private static final String REMOVE = "REMOVE";
    private static final String READ = "READ";

    /**
     * The cache directory; every entry's files and the journal files sit directly in it.
     */
    public final File a;
    /**
     * Values per entry: every entry gets this many lengths and files, and a CLEAN line must list
     * exactly this many lengths.
     */
    public final int g;
    private final File journalFile;
    private final File journalFileTmp;
    private final File journalFileBackup;
    private final int appVersion;
    private final long maxSize;
    /**
     * The sum of all published lengths in bytes; trimToSize works it down to maxSize.
     */
    private long size = 0;
    /**
     * Appends to the journal; null means closed, which checkNotClosed and close test.
     */
    private Writer journalWriter;
    /**
     * The true flag makes the map access-ordered, so iteration starts at the least recently used
     * entry and each get or put moves an entry to the end.
     */
    private final LinkedHashMap<String, DiskLruCacheEntry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Journal lines beyond one per live entry; every READ, REMOVE and completed edit adds one.
     */
    private int redundantOpCount;
    // Each committed edit gets the next number, so a reader can tell its snapshot is stale.
    private long nextSequenceNumber = 0;

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.a = directory;
        this.appVersion = appVersion;
        this.journalFile = new File(directory, JOURNAL_FILE);
        this.journalFileTmp = new File(directory, JOURNAL_FILE_TEMP);
        this.journalFileBackup = new File(directory, JOURNAL_FILE_BACKUP);
        this.g = valueCount;
        this.maxSize = maxSize;
    }

    /** Opens the cache in the directory, one value per entry, at most maxSize bytes. */
    public static DiskLruCache open(File directory, long maxSize) throws IOException {
        return open(directory, 1, 1, maxSize);
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // A zero or negative limit or value count is rejected before the directory is touched.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        if (valueCount <= 0) {
            throw new IllegalArgumentException("valueCount <= 0");
        }
        // A backup left by an interrupted rebuild stands in for a missing journal.
        File backupFile = new File(directory, JOURNAL_FILE_BACKUP);
        if (backupFile.exists()) {
            File journalFile = new File(directory, JOURNAL_FILE);
            if (journalFile.exists()) {
                // With both files present, the journal wins and the backup is stale.
                backupFile.delete();
            } else {
                renameTo(backupFile, journalFile, false);
            }
        }
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        if (cache.journalFile.exists()) {
            try {
                // readJournal refills the map from the lines, then processJournal totals the sizes
                // and drops edits left open.
                cache.readJournal();
                cache.processJournal();
                return cache;
            } catch (IOException journalIsCorrupt) {
                // A corrupt journal starts the cache over empty.
                cache.delete();
            }
        }
        // This is a fresh start: the directory is made if needed and a header-only journal is
        // written.
        directory.mkdirs();
        // A new instance drops whatever the failed read had already put into the old one's map.
        cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        cache.rebuildJournal();
        return cache;
    }

    private void readJournal() throws IOException {
        String text = new String(readAll(journalFile), StandardCharsets.US_ASCII);
        // The -1 limit keeps a trailing empty string, so "a\nb\n" splits into "a", "b", "", and
        // the last piece shows whether the file ended on a newline.
        String[] lines = text.split("\n", -1);
        // Pieces 0 to 4 are the header, so fewer than six pieces cannot hold it plus the final
        // piece. Because the app version and value count must match this instance, changing either
        // makes open discard the cache.
        if (lines.length < 6 || !MAGIC.equals(lines[0]) || !VERSION_1.equals(lines[1])
                || !Integer.toString(appVersion).equals(lines[2]) || !Integer.toString(g).equals(lines[3])
                || !"".equals(lines[4])) {
            throw new IOException("unexpected journal header");
        }
        int lineCount = 0;
        // The text ends with a newline, so the last piece is empty; a last piece that is not empty
        // is a line cut short, which the rebuild below drops.
        for (int i = 5; i < lines.length - 1; i++) {
            readJournalLine(lines[i]);
            lineCount++;
        }
        // Every replayed line beyond one per surviving entry counts as redundant; for example, 10
        // lines leaving 3 entries give 7.
        redundantOpCount = lineCount - lruEntries.size();
        if (!lines[lines.length - 1].isEmpty()) {
            rebuildJournal();
        } else {
            // When the last line is complete, new lines are appended after the existing ones.
            journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), StandardCharsets.US_ASCII));
        }
    }

    /**
     * The word before the first space is the action and the next word is the key; only CLEAN may
     * carry more words after the key.
     */
    private void readJournalLine(String line) throws IOException {
        int firstSpace = line.indexOf(' ');
        if (firstSpace == -1) {
            throw new IOException("unexpected journal line: " + line);
        }
        int keyBegin = firstSpace + 1;
        int secondSpace = line.indexOf(' ', keyBegin);
        String key;
        if (secondSpace == -1) {
            key = line.substring(keyBegin);
            // REMOVE drops the entry without creating one, even for an unknown key.
            if (firstSpace == REMOVE.length() && line.startsWith(REMOVE)) {
                lruEntries.remove(key);
                return;
            }
        } else {
            key = line.substring(keyBegin, secondSpace);
        }
        // Every other action makes the entry exist, so a DIRTY or READ line for a new key creates
        // it.
        DiskLruCacheEntry entry = lruEntries.get(key);
        if (entry == null) {
            entry = new DiskLruCacheEntry(this, key);
            lruEntries.put(key, entry);
        }
        if (secondSpace != -1 && firstSpace == CLEAN.length() && line.startsWith(CLEAN)) {
            String[] parts = line.substring(secondSpace + 1).split(" ");
            // CLEAN publishes the entry and ends any edit a DIRTY line opened.
            entry.e = true;
            entry.f = null;
            setLengths(entry, parts);
        } else if (secondSpace == -1 && firstSpace == DIRTY.length() && line.startsWith(DIRTY)) {
            // This marks an edit left open; processJournal deletes its files and the entry unless
            // a later CLEAN line cleared it.
            entry.f = new k5.DiskLruCacheEditor(this, entry);
        } else if (!(secondSpace == -1 && firstSpace == READ.length() && line.startsWith(READ))) {
            throw new IOException("unexpected journal line: " + line);
        }
    }

    /**
     * "CLEAN img 12 0" with g = 2 sets the lengths to 12 and 0; a missing, extra or non-numeric
     * length throws.
     */
    private void setLengths(DiskLruCacheEntry entry, String[] parts) throws IOException {
        if (parts.length != g) {
            throw new IOException("unexpected journal line: " + String.join(" ", parts));
        }
        try {
            for (int i = 0; i < parts.length; i++) {
                entry.b[i] = Long.parseLong(parts[i]);
            }
        } catch (NumberFormatException e) {
            throw new IOException("unexpected journal line: " + String.join(" ", parts));
        }
    }

    /** Adds up the published sizes; an edit still open when the cache closed is dropped. */
    private void processJournal() throws IOException {
        // A temp journal left by an interrupted rebuild is discarded.
        deleteIfExists(journalFileTmp);
        for (Iterator<DiskLruCacheEntry> i = lruEntries.values().iterator(); i.hasNext(); ) {
            DiskLruCacheEntry entry = i.next();
            // A published entry adds its lengths to size; lengths 12 and 0 add 12.
            if (entry.f == null) {
                for (int t = 0; t < g; t++) {
                    size += entry.b[t];
                }
            } else {
                entry.f = null;
                for (int t = 0; t < g; t++) {
                    // Both the clean and the dirty files go, because the whole entry is dropped.
                    deleteIfExists(entry.c[t]);
                    deleteIfExists(entry.d[t]);
                }
                i.remove();
            }
        }
    }

    /** Writes a journal of only the current entries, replacing the old one. */
    private synchronized void rebuildJournal() throws IOException {
        // The old writer is closed before its file is replaced.
        if (journalWriter != null) {
            journalWriter.close();
        }
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFileTmp), StandardCharsets.US_ASCII))) {
            writer.write(MAGIC + "\n" + VERSION_1 + "\n" + appVersion + "\n" + g + "\n\n");
            for (DiskLruCacheEntry entry : lruEntries.values()) {
                if (entry.f != null) {
                    // Open edits stay DIRTY, so their later completeEdit can still append CLEAN or
                    // REMOVE.
                    writer.write(DIRTY + ' ' + entry.a + '\n');
                } else {
                    // getLengths supplies the leading space, giving for example "CLEAN img 12 0".
                    writer.write(CLEAN + ' ' + entry.a + entry.getLengths() + '\n');
                }
            }
        }
        // The old journal becomes the backup until the new one is in place, so open finds one of
        // them whichever step is interrupted.
        if (journalFile.exists()) {
            renameTo(journalFile, journalFileBackup, true);
        }
        renameTo(journalFileTmp, journalFile, false);
        journalFileBackup.delete();
        journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), StandardCharsets.US_ASCII));
    }

    /** The values of the entry, or null when there is none or it is not published yet. */
    public synchronized c_2 get(String key) throws IOException {
        checkNotClosed();
        // The map lookup itself moves the entry to the most recently used end.
        DiskLruCacheEntry entry = lruEntries.get(key);
        if (entry == null || !entry.e) {
            return null;
        }
        for (File file : entry.c) {
            // A file removed behind the cache's back makes the entry unreadable.
            if (!file.exists()) {
                return null;
            }
        }
        // Every READ line counts as redundant, and it may trigger a compaction.
        redundantOpCount++;
        journalWriter.append(READ).append(' ').append(key).append('\n');
        if (journalRebuildRequired()) {
            rebuildJournal();
        }
        // The snapshot gets the key, the entry's sequence number, its clean files and their
        // lengths.
        return new c_2(this, key, entry.g, entry.c, entry.b);
    }

    /** Opens an edit of the entry, or null when another edit of it is still open. */
    public synchronized k5.DiskLruCacheEditor edit(String key) throws IOException {
        checkNotClosed();
        DiskLruCacheEntry entry = lruEntries.get(key);
        // An unknown key gets a new, unpublished entry, and get returns null for it until an edit
        // succeeds.
        if (entry == null) {
            entry = new DiskLruCacheEntry(this, key);
            lruEntries.put(key, entry);
        } else if (entry.f != null) {
            return null;
        }
        k5.DiskLruCacheEditor editor = new k5.DiskLruCacheEditor(this, entry);
        entry.f = editor;
        // Recorded before anything is written, so a crash leaves the files to be cleaned up.
        journalWriter.append(DIRTY).append(' ').append(key).append('\n');
        journalWriter.flush();
        return editor;
    }

    /**
     * Ends an edit: on success the dirty files become the entry's values; otherwise they are
     * deleted, and an entry never published before is dropped.
     */
    public synchronized void completeEdit(k5.DiskLruCacheEditor editor, boolean success) throws IOException {
        DiskLruCacheEntry entry = editor.a;
        // Only the entry's current editor may finish it, so a second completion or a stale editor
        // throws.
        if (entry.f != editor) {
            throw new IllegalStateException();
        }
        // A new entry must have written every value.
        if (success && !entry.e) {
            for (int i = 0; i < g; i++) {
                // A false flag for index i aborts the edit first and then throws.
                if (!editor.b[i]) {
                    completeEdit(editor, false);
                    throw new IllegalStateException("Newly created entry didn't create value for index " + i);
                }
                // If the flag is set but the dirty file is missing, the edit is aborted without an
                // exception.
                if (!entry.d[i].exists()) {
                    completeEdit(editor, false);
                    return;
                }
            }
        }
        for (int i = 0; i < g; i++) {
            File dirty = entry.d[i];
            if (success) {
                // A value that was not rewritten keeps its clean file and length.
                if (dirty.exists()) {
                    File clean = entry.c[i];
                    // The dirty file replaces the clean one and size moves by the difference; an
                    // old length of 100 and a new one of 40 lower size by 60.
                    renameTo(dirty, clean, true);
                    long oldLength = entry.b[i];
                    long newLength = clean.length();
                    entry.b[i] = newLength;
                    size = size - oldLength + newLength;
                }
            } else {
                // A failed edit deletes only its dirty files; the clean files stay.
                deleteIfExists(dirty);
            }
        }
        redundantOpCount++;
        entry.f = null;
        // An entry published before stays CLEAN even after a failed edit, while an entry never
        // published is removed.
        if (entry.e | success) {
            entry.e = true;
            journalWriter.append(CLEAN).append(' ').append(entry.a).append(entry.getLengths()).append('\n');
            if (success) {
                // Only a successful edit advances the counter; for example, the third successful
                // edit gets 2.
                entry.g = nextSequenceNumber++;
            }
        } else {
            lruEntries.remove(entry.a);
            journalWriter.append(REMOVE).append(' ').append(entry.a).append('\n');
        }
        journalWriter.flush();
        // Eviction happens here and in close. The REMOVE lines that trimToSize adds are why
        // compaction is checked again afterwards.
        if (size > maxSize || journalRebuildRequired()) {
            trimToSize();
            if (journalRebuildRequired()) {
                rebuildJournal();
                // The rebuilt journal holds only current entries, so nothing is redundant.
                redundantOpCount = 0;
            }
        }
    }

    /** The journal is rebuilt once it holds 2000 lines that no longer matter, and more than entries. */
    private boolean journalRebuildRequired() {
        final int redundantOpCompactThreshold = 2000;
        // For example, with 3000 entries, compaction waits until the redundant count reaches 3000,
        // not just 2000.
        return redundantOpCount >= redundantOpCompactThreshold && redundantOpCount >= lruEntries.size();
    }

    /** Drops the entry and its files; false when there is none or it is being edited. */
    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        DiskLruCacheEntry entry = lruEntries.get(key);
        if (entry == null || entry.f != null) {
            return false;
        }
        for (int i = 0; i < g; i++) {
            File file = entry.c[i];
            // A missing file is skipped; a file that cannot be deleted throws and leaves the entry
            // in the map.
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            // size drops by the published length even when the file was already gone.
            size -= entry.b[i];
            entry.b[i] = 0;
        }
        redundantOpCount++;
        journalWriter.append(REMOVE).append(' ').append(key).append('\n');
        lruEntries.remove(key);
        return true;
    }

    public synchronized long size() {
        return size;
    }

    private void checkNotClosed() {
        if (journalWriter == null) {
            throw new IllegalStateException("cache is closed");
        }
    }

    /** Drops the least recently used entries until the cache fits its limit. */
    private void trimToSize() throws IOException {
        while (size > maxSize) {
            Map.Entry<String, DiskLruCacheEntry> toEvict = null;
            // Iteration runs from the least recently used entry and skips entries under edit.
            for (Map.Entry<String, DiskLruCacheEntry> candidate : lruEntries.entrySet()) {
                if (candidate.getValue().f == null) {
                    toEvict = candidate;
                    break;
                }
            }
            // If only entries under edit remain, the cache stays over its limit.
            if (toEvict == null) {
                break;
            }
            // remove subtracts the entry's lengths, which brings the loop toward its end.
            remove(toEvict.getKey());
        }
    }

    @Override
    public synchronized void close() throws IOException {
        // Closing a second time does nothing.
        if (journalWriter == null) {
            return;
        }
        // The loop iterates over a copy of the entries, so it does not depend on the map staying
        // unchanged while edits are aborted.
        for (DiskLruCacheEntry entry : new ArrayList<>(lruEntries.values())) {
            if (entry.f != null) {
                entry.f.abort();
            }
        }
        trimToSize();
        journalWriter.close();
        // Null marks the cache as closed for checkNotClosed.
        journalWriter = null;
    }

    /** Closes the cache and deletes everything in its directory. */
    public void delete() throws IOException {
        close();
        // This deletes everything in the directory, not only the cache's own files.
        deleteContents(a);
    }

    /**
     * Recursive: subdirectories are emptied before they are deleted, and the first file that
     * cannot be deleted stops the walk with an exception.
     */
    private static void deleteContents(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }

    private static void deleteIfExists(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException();
        }
    }

    private static void renameTo(File from, File to, boolean deleteDestination) throws IOException {
        // An existing target is removed first when asked; a failed rename throws.
        if (deleteDestination) {
            deleteIfExists(to);
        }
        if (!from.renameTo(to)) {
            throw new IOException();
        }
    }

    private static byte[] readAll(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            return in.readAllBytes();
        } catch (FileNotFoundException e) {
            // A missing file is reported as an EOFException carrying its path.
            throw new EOFException(file.getPath());
        }
    }
}
