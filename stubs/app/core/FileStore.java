// Stands in for a part of a Google SDK's service container that its Dagger factory hands over
// (obfuscated, not public API), under the name the merged class app.airship.util.PreferenceDao uses.
package app.core;

public class FileStore {
}
