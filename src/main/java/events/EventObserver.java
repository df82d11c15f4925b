/*
 * Single-method callback: implementers receive each ErrorResource through onEvent; the interface
 * keeps no state or ordering.
 */
package events;

import app.events.ErrorResource;

/**
 * Stand-in for a library event observer (library code cut from the app) that the shared dispatcher
 * (app/dispatch/Dispatcher) implements; kept beside the app's code because its events are the app's
 * one-time values (app.events.ErrorResource).
 */
public interface EventObserver {
    void onEvent(ErrorResource event);
}
