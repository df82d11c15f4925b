/*
 * Holds the drawer binding, the action listener and the item list for a children row of the side
 * menu. The view handed to RecyclerView as the row root is the binding's constraint layout.
 */
package app.menu.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DrawerBinding;

import java.util.List;

/* ViewHolder für die Kind-Elemente einer Gruppe.
  */
public final class ChildrenViewHolder extends RecyclerView.ViewHolder {

  public final DrawerBinding binding;
  public final ActionListener listener;
  public final List items;

  public static final int VIEW_TYPE_CHILDREN = 0;

  public ChildrenViewHolder(DrawerBinding binding,
      ActionListener listener,
      List items) {
    super(binding.getConstraintLayout());
    // A null listener or items list fails here, before any field is assigned.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
    this.binding = binding;
    this.listener = listener;
    this.items = items;
  }
}
