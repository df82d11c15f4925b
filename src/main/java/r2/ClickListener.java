/*
 * Three final public fields taken straight from the constructor: a holds the kind, and b and c
 * hold the two values for that kind.
 */
package r2;

/**
 * Holds two values for the case picked by kind; kind 2 is a queued local broadcast: b the intent,
 * c the list of receiver entries it goes to.
 */
public final class ClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public ClickListener(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }
}
