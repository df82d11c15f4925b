// Stand-in for a library callback interface that the merged class android.support.v4.media.e_2
// implements (kind 20, which holds a fragment); no member of it is called.
package flow;

public interface FlowListenerAdapter {
}
