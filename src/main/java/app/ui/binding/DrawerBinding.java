/*
 * Wraps a drawer screen's root group with top, main and bottom views and two untyped content
 * objects, stored as passed. getRoot exposes the root as a DrawerLayout for variant 4 and as a
 * ConstraintLayout for every other value, going through getConstraintLayout for the latter.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.viewbinding.ViewBinding;

public final class DrawerBinding implements ViewBinding {
    // Which layout the fields were bound from; decides the type of the root view
    public final int layoutVariant;
    public final View bottomView;
    public final View mainView;
    /**
     * menuContent and sidebarContent are typed Object and stored unchecked, so callers must cast
     * them; the constructor takes sidebarContent as its second argument and menuContent as its
     * fourth.
     */
    public final Object menuContent;
    public final ViewGroup rootGroup;
    public final Object sidebarContent;
    public final View topBar;

    public DrawerBinding(ViewGroup viewGroup, Object obj, View view, Object obj2, View view2, View view3, int tag) {
        this.layoutVariant = tag;
        this.rootGroup = viewGroup;
        this.sidebarContent = obj;
        this.mainView = view;
        this.menuContent = obj2;
        this.topBar = view2;
        this.bottomView = view3;
    }

    /**
     * Every branch, default included, casts the same root to ConstraintLayout. Calling this on a
     * variant-4 binding whose root is a DrawerLayout therefore throws ClassCastException; getRoot
     * does not call it for 4.
     */
    public final ConstraintLayout getConstraintLayout() {
        int variant = layoutVariant;
        ViewGroup viewGroup = this.rootGroup;
        switch (variant) {
            case 0:
                return (ConstraintLayout) viewGroup;
            case 1:
                return (ConstraintLayout) viewGroup;
            case 2:
                return (ConstraintLayout) viewGroup;
            case 3:
                return (ConstraintLayout) viewGroup;
            case 5:
                return (ConstraintLayout) viewGroup;
            case 6:
                return (ConstraintLayout) viewGroup;
            case 7:
                return (ConstraintLayout) viewGroup;
            case 8:
                return (ConstraintLayout) viewGroup;
            default:
                return (ConstraintLayout) viewGroup;
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Variant 4 is the only case that skips getConstraintLayout; any value outside 0 to 8
        // falls to default and is treated like the ConstraintLayout variants.
        switch (layoutVariant) {
            case 0:
                return getConstraintLayout();
            case 1:
                return getConstraintLayout();
            case 2:
                return getConstraintLayout();
            case 3:
                return getConstraintLayout();
            case 4:
                return (DrawerLayout) rootGroup;
            case 5:
                return getConstraintLayout();
            case 6:
                return getConstraintLayout();
            case 7:
                return getConstraintLayout();
            case 8:
                return getConstraintLayout();
            default:
                return getConstraintLayout();
        }
    }


}
