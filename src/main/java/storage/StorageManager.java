package storage;

/**
 * Makes functions whose results are computed once per argument and kept.
 */
public interface StorageManager {
}
