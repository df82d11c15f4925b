// Stands in for the dependency-injection provider interface used inside Google's SDKs (Dagger's
// Provider, obfuscated): provides one value each time it is asked.
package inject;

public interface ContextProvider {
    Object provide();
}
