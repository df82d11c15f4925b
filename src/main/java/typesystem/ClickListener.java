package typesystem;

/**
 * Attributes that say how a type is to be read.
 */
public interface ClickListener {
}
