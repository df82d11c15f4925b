package ui.control;

/**
 * Represents a target that can receive indexed boolean state updates.
 */
public interface IndexedBooleanSetter {

    void set(int index, boolean state);
}
