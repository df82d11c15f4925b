/*
 * One shared stateless instance, DEFAULT; the private constructor allows no other outside the
 * class.
 */
package core;

/**
 * The context a rule is picked for; DEFAULT is the one used when no other context is given.
 */
public final class Context2 {

    public static final Context2 DEFAULT = new Context2();

    private Context2() {
    }
}
