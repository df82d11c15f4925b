// Stands in for a type of the AndroidX fragment library under its shortened name (t0_2), which the
// app's FragmentResult (a request code with a result payload) implements; no member of it is used.
package androidx.fragment.app;

public interface t0_2 {
}
