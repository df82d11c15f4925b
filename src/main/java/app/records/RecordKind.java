package app.records;

/**
 * The kind of a record that a record holder describes.
 */
public interface RecordKind {
}
