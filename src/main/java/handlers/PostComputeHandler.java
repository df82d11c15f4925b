/*
 * Wraps a function so it can be passed where a Kotlin Function1 returning Unit is expected.
 */
package handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Runs an action on a value right after it has been computed.
 */
public final class PostComputeHandler implements Function1 {
    private final Function1 action;

    public PostComputeHandler(Function1 action) {
        this.action = action;
    }

    @Override
    public Object invoke(Object value) {
        action.invoke(value);
        // Whatever the action returns is dropped; the caller always gets Unit.
        return Unit.INSTANCE;
    }
}
