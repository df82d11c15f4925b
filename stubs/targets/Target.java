// Stand-in for the library object that the merged class android.support.v4.media.e_2 keeps for kind
// 26; nothing constructs that kind and no member of it is called.
package targets;

public class Target {
}
