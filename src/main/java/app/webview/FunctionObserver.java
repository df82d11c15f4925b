/*
 * Forwards each observed value unchanged to the wrapped function; kind is stored, but onChanged
 * never reads it.
 */
package app.webview;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

public final class FunctionObserver implements Observer {
    public final int kind;

    public final Function1 callback;


    public FunctionObserver(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }


    @Override
    public final void onChanged(Object obj) {
        Function1 function1 = this.callback;
        function1.invoke(obj);
    }
}
