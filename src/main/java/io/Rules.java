/*
 * Abstract contract for rule sets: a rule per context, a decision and a rule list per request, a
 * fixed flag, and a test of whether a rule matches a request.
 */
package io;

import core.Context2;
import core.Request;
import core.Rule;

import java.util.List;

public abstract class Rules {

    public abstract Rule getRule(Context2 context);

    public abstract Decision getDecision(Request request);

    public abstract List getRules(Request request);

    public abstract boolean isFixed();

    public abstract boolean matches(Request request, Rule rule);
}
