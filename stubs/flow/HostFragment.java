// Stand-in for the library fragment holder that the merged class android.support.v4.media.e_2 keeps
// for kind 20 and names in its toString; nothing constructs that kind.
package flow;

public class HostFragment {
}
