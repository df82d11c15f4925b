package typesystem;

/**
 * Erases the upper bound of a type parameter.
 */
public interface InitCountryJob {
}
