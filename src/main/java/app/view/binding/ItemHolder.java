/*
 * Holds one long id, set once; the class is not final, so subclasses can add what an item carries.
 */
package app.view.binding;

/**
 * An item of a layout container, known by its id.
 */
public class ItemHolder {
    public final long id;

    public ItemHolder(long id) {
        this.id = id;
    }
}
