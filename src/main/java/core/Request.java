package core;

/**
 * A request that a set of rules answers with a rule or a decision.
 */
public final class Request {
}
