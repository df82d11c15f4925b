/*
 * Supplies a Lazy observable on demand, taking no arguments.
 */
package app.reactive;

public interface ObservableSupplier {

	Lazy apply();
}
