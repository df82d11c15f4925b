package io;

/**
 * What a set of rules decides for a request that no single rule answers.
 */
public final class Decision {
}
