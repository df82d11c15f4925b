// Stands in for Dagger's Lazy (dagger is not served): a value made on first use and kept.
package inject;

public interface JsAction {
    Object get();
}
