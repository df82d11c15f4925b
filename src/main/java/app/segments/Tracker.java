package app.segments;

/**
 * A group of users that a display is shown to: everyone, or the users in a given state.
 */
public abstract class Tracker {
}
