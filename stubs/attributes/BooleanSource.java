// Stands in for a library's indexed source of boolean values (the library is named by the code
// only through this shortened name) as the app's merged helper (app.auth.UiStateUtils) reads it:
// the value at an index, or null when it holds none.
package attributes;

public interface BooleanSource {
    Boolean valueAt(int index);
}
