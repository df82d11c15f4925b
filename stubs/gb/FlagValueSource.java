// Stand-in for an internal interface of Google's measurement SDK (play-services-measurement,
// obfuscated, not public API): a source of one flag value.
package gb;

public interface FlagValueSource {
    Object getLongFlag();
}
