/*
 * The volatile field lets an id set on one thread be seen by readers on other threads, without
 * locking.
 */
package app.location;

/**
 * The push channel of this install: its id, or null while it is not registered.
 */
public class LocationState {
    private volatile String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
