// Stands in for an internal class of a library (obfuscated, not public API): the set of config
// values, with the one default set every holder starts from.
package values;

public final class ConfigValues {
    public static final ConfigValues DEFAULT = new ConfigValues();

    private ConfigValues() {
    }
}
