/*
 * Hands out one Kotlin coroutine Flow for callers to collect.
 */
package airship.ui;

public interface FlowProvider {
    kotlinx.coroutines.flow.Flow getFlow();
}
