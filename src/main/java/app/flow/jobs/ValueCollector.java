package app.flow.jobs;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * A collector of a layout's flows; its emit suspends through the continuations in app.modal.
 */
public interface ValueCollector extends FlowCollector {
}
