package io;

/**
 * Rules whose answer depends on the context or request; isFixed tells whether it happens not to.
 */
public abstract class ConditionalRules extends Rules {
}
