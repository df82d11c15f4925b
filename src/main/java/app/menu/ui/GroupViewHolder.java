package app.menu.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.GroupItemAltBinding;
import app.ui.binding.GroupItemBinding;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.SideMenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.LazyThreadSafetyMode;

/*
* ViewHolder für ein GroupItem; toggelt die Sichtbarkeit der Kind-Elemente.
* */

public final class GroupViewHolder extends RecyclerView.ViewHolder implements sn.a_2 {

  public final ActionListener listener;
  public final SideMenuAdapter groupItemListener;
  public final @ColorInt int defaultColor;
  public final List<SideMenuItem> items;
  public final c2.a_2 binding;
  public final ej.f_2 koinLazy;

  public SideMenuItem.GroupItem groupItem;
  public String label;
  public boolean isExpanded;
  public boolean isVisible;
  public boolean hasChildren;
  public boolean isSelected;
  public boolean isEnabled;
  public boolean isChecked;
  public boolean isLoading;
  public @ColorInt int backgroundColor;
  public @ColorInt int activeBackgroundColor;

  public GroupViewHolder(
      c2.a_2 binding,
      SideMenuAdapter groupItemListener,
      ActionListener listener,
      List<SideMenuItem> items) {
    super(binding.getRoot());
    va.h_2.o(groupItemListener, "groupItemListener");
    va.h_2.o(listener, "listener");
    va.h_2.o(items, "items");
    this.binding = binding;
    this.groupItemListener = groupItemListener;
    this.listener = listener;
    this.items = items;
    this.koinLazy = com.google.android.gms.internal.measurement.i_2.p(LazyThreadSafetyMode.SYNCHRONIZED, new i4.i_2(this, 2));
    this.defaultColor = b0.d_2.a(this.itemView.getContext(), R.color.action_menu_background);
    this.backgroundColor = b0.d_2.a(this.itemView.getContext(), R.color.action_menu_background);
    this.activeBackgroundColor = b0.d_2.a(this.itemView.getContext(), R.color.action_menu_background_active);
  }

  public final ImageButton getArrowButton() {
    c2.a_2 holder = this.binding;
    if (holder instanceof GroupItemBinding) {
      return ((GroupItemBinding) holder).arrowButton;
    } else {
      if (holder instanceof GroupItemAltBinding) {
        return ((GroupItemAltBinding) holder).arrowButton;
      } else {
        return null;
      }
    }
  }

  /**
   * True only when the group has at least one child and every child is visible; with no children
   * it returns false.
   */
  public final boolean hasVisibleChildren(SideMenuItem.GroupItem groupItem) {
    boolean isChild;
    boolean visibleChildren_;
    ArrayList children = new ArrayList();
    for (SideMenuItem sideMenuItem : this.items) {
      if ((sideMenuItem instanceof SideMenuItem.ChildItem)
          && va.h_2.e(((SideMenuItem.ChildItem) sideMenuItem).getParentId(), groupItem.getId())) {
        isChild = true;
      } else {
        isChild = false;
      }
      if (isChild)
        children.add(sideMenuItem);
    }
    boolean allVisible = false;
    if (!children.isEmpty()) {
      ArrayList arrayList = new ArrayList(fj.m_2.f0(children, 10));
      Iterator arrayIterator = children.iterator();
      while (arrayIterator.hasNext())
        arrayList.add(Boolean.valueOf(((SideMenuItem) arrayIterator.next()).getVisible()));
      Iterator arrayIterator1 = arrayList.iterator();
      while (true) {
        if (arrayIterator1.hasNext()) {
          if (!((Boolean) arrayIterator1.next()).booleanValue()) {
            visibleChildren_ = false;
            break;
          }
        } else {
          visibleChildren_ = true;
          break;
        }
      }
      if (visibleChildren_)
        allVisible = true;
    }
    return allVisible;
  }

  /**
   * Shows all children if any is hidden, otherwise hides them all, then tells the adapter about
   * the changed range and animates the arrow and background.
   */
  public final void toggleChildren() {

    final SideMenuItem.GroupItem groupItem = this.groupItem;
    if (groupItem == null) {
      va.h_2.A0("groupItem");
      throw null;
    }
    int adapterPosition = this.getAdapterPosition();
    SideMenuAdapter adapter = this.groupItemListener;
    adapter.getClass();
    ArrayList children = new ArrayList();
    // Children are read from the adapter's list, so visibility changes made here are the ones the
    // adapter displays.
    for (Object child : adapter.items) {
      SideMenuItem sideMenuItem = (SideMenuItem) child;
      if ((sideMenuItem instanceof SideMenuItem.ChildItem)
          && va.h_2.e(((SideMenuItem.ChildItem) sideMenuItem).getParentId(), groupItem.getId())) {
        children.add(sideMenuItem);
      }
    }
    boolean allVisible;
    if (!children.isEmpty()) {
      ArrayList arrayList = new ArrayList(fj.m_2.f0(children, 10));
      Iterator arrayIterator = children.iterator();
      while (arrayIterator.hasNext())
        arrayList.add(Boolean.valueOf(((SideMenuItem) arrayIterator.next()).getVisible()));
      Iterator arrayIterator1 = arrayList.iterator();
      while (true) {
        if (arrayIterator1.hasNext()) {
          if (!((Boolean) arrayIterator1.next()).booleanValue()) {
            allVisible = false;
            break;
          }
        } else {
          allVisible = true;
          break;
        }
      }
    } else {
      // A group without children counts as collapsed, so the range below becomes an insert of zero
      // items.
      allVisible = false;
    }
    Iterator childrenIterator = children.iterator();
    while (childrenIterator.hasNext()) {
      ((SideMenuItem) childrenIterator.next()).setVisible(!allVisible);
    }
    // The range starts just after this row, which assumes a group's children follow it directly in
    // the list. Example: group at position 4 with 3 children notifies positions 5 to 7.
    int positionStart = adapterPosition + 1;
    int childIitemCount = children.size();
    if (allVisible) {
      adapter.notifyItemRangeRemoved(positionStart, childIitemCount);
    } else {
      adapter.notifyItemRangeInserted(positionStart, childIitemCount);
    }
    SideMenuItem.GroupItem group = this.groupItem;
    if (group != null) {
      // Read again after the change so the arrow and color reflect the new state: true means the
      // group was just expanded.
      boolean showChildren = this.hasVisibleChildren(group);
      View arrowView = this.getArrowButton();
      if (arrowView != null) {
        // Rotation is reset and any running animation cancelled so a quick second tap starts from
        // a known angle.
        arrowView.setRotation(0F);
      }
      Animation animation = null;
      View arrowAnimView = this.getArrowButton();
      if (arrowAnimView != null) {
        animation = arrowAnimView.getAnimation();
      }
      if (animation != null) {
        animation.cancel();
      }
      View root = this.itemView;
      RecyclerView recycler = root.getRootView().findViewById(R.id.menuRecyclerView);
      recycler.setBackgroundColor(backgroundColor);
      Animation rotateAnimation;
      if (showChildren) {
        // Relative pivot at half width and half height rotates the arrow about its centre;
        // fill-after keeps the final 180 or 0 degrees.
        rotateAnimation = new RotateAnimation(0, 180, 1, 0.5F, 1, 0.5F);
      } else {
        rotateAnimation = new RotateAnimation(180, 0, 1, 0.5F, 1, 0.5F);
      }
      rotateAnimation.setDuration(300);
      rotateAnimation.setFillAfter(true);
      View arrowAnimSetView = this.getArrowButton();
      if (arrowAnimSetView != null) {
        arrowAnimSetView.setAnimation(rotateAnimation);
      }
      // Fades between normal and active background over 300 ms, toward active when expanding.
      ObjectAnimator animator = ObjectAnimator.ofObject(this.itemView, "backgroundColor", new ArgbEvaluator(), showChildren ? backgroundColor : activeBackgroundColor, showChildren ? activeBackgroundColor : backgroundColor);
      animator.setDuration(300).start();
    } else {
      va.h_2.A0("groupItem");
      throw null;
    }
  }

  @Override
  public final rn.a_2 getKoin() {
    return v3.l0_2.x(this);
  }

}
