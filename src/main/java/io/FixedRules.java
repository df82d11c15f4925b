/*
 * Rule set that yields the one rule it was built with, whatever the context or request, reports
 * itself fixed, and compares equal to a fixed ConditionalRules whose Context2.DEFAULT rule equals
 * that rule.
 */
package io;

import core.Context2;
import core.Request;
import core.Rule;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public final class FixedRules extends Rules implements Serializable {

    private static final long serialVersionUID = -8733721350312276297L;

    public final Rule rule;

    /**
     * The rule must be non-null, because matches, equals and hashCode all call methods on it or
     * read its fields.
     */
    public FixedRules(Rule rule) {
        this.rule = rule;
    }

    @Override
    public final Rule getRule(Context2 context) {
        return rule;
    }

    @Override
    public final Decision getDecision(Request request) {
        return null;
    }

    @Override
    public final List getRules(Request request) {
        return Collections.singletonList(rule);
    }

    @Override
    public final boolean isFixed() {
        return true;
    }

    @Override
    public final boolean matches(Request request, Rule rule) {
        return this.rule.equals(rule);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof FixedRules) return rule.equals(((FixedRules) o).rule);
        else if (o instanceof ConditionalRules) {
            final ConditionalRules rules = (ConditionalRules) o;
            return rules.isFixed() && rule.equals(rules.getRule(Context2.DEFAULT));
        } else return false;
    }

    @Override
    public final int hashCode() {
        final int value = rule.value;
        // Because + binds tighter than ^, this is (v+31)^(v+31)^1^1^1, which is 1 for every v; for
        // example, v=5 gives 36^36^1 = 1, so every instance hashes to 1 whatever its rule.
        return value + 31 ^ (value + 31 ^ 1 ^ 1) ^ 1;
    }

    @Override
    public final String toString() {
        return "FixedRules:" + rule;
    }
}
