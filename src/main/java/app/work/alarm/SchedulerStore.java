/*
 * A HashMap keyed by work id with its own lock object; callers must hold lock while touching
 * entries.
 */
package app.work.alarm;

import java.util.HashMap;
import java.util.Map;

/**
 * The work started through the scheduler and not yet stopped, by work id; guarded by lock.
 */
public final class SchedulerStore {
    public final Object lock = new Object();
    public final Map<String, Object> entries = new HashMap<>();
}
