// Stand-in for an appcompat insides interface under its shortened name, as the merged class
// android.support.v4.media.e_2 implements it; no member of it is called.
package androidx.appcompat.widget;

public interface e1_2 {
}
