// Stands in for an internal callback interface of Google's SDKs (obfuscated, not public API) that
// the code only implements.
package lifecycle;

public interface LifecycleListener {
}
