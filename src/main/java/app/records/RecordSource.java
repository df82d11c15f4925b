package app.records;

/**
 * Where the items of a response record came from.
 */
public interface RecordSource {
}
