// Stand-in for an appcompat insides interface under its shortened name (Toolbar's menu-item click
// listener type as the merged classes android.support.v4.media.e_2 and app.libraries.MultiTypeDelegate
// name it); no member of it is called.
package androidx.appcompat.widget;

public interface d4_2 {
}
