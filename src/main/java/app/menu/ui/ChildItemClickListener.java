/*
 * Forwards a tap on a child row of the side menu to the holder's listener, cast to HomeFragment,
 * passing the child item at the index captured when the listener was created.
 */
package app.menu.ui;

import android.view.View;

import ch.nzz.vamp.data.model.SideMenuItem;
import ch.nzz.vamp.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

public final class ChildItemClickListener implements View.OnClickListener{

  public final ChildrenViewHolder owner;
  /**
   * The index into children is fixed at construction. If the list changes later, a tap resolves to
   * whatever now sits at this index, and an index past the end throws.
   */
  public final int position;
  public final List children;

  public ChildItemClickListener(ChildrenViewHolder owner, ArrayList children, int childPosition) {
    this.owner = owner;
    this.children = children;
    this.position = childPosition;
  }

  @Override
  public void onClick(View view) {
    ChildrenViewHolder owner = this.owner;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
    List children = this.children;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(children, "$children");
    // The cast throws ClassCastException if the entry at this index is not a ChildItem.
    SideMenuItem.ChildItem item = (SideMenuItem.ChildItem) children.get(this.position);
    ((HomeFragment) owner.listener).onChildMenuItemClick(item);
  }
}
