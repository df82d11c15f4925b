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
    va.h_2.o(listener, "listener");
    va.h_2.o(items, "items");
    this.binding = binding;
    this.listener = listener;
    this.items = items;
  }
}
