/*
 * Binds one group row of the side menu and expands or collapses the child rows that belong to it.
 * A child belongs to the group when its parent id equals the group's id. toggleChildren flips the
 * children's visible flag, tells the adapter which row range appeared or vanished, and then
 * animates the arrow and the row background to match. groupItem has to be set before
 * toggleChildren runs, otherwise it throws. The arrow comes from either a light or a dark group
 * binding, and all arrow steps are skipped for any other binding.
 */
package app.menu.ui;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import databinding.DarkGroupBinding;
import databinding.LightGroupBinding;

import inject.InjectInitializer;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.SideMenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/*
* ViewHolder für ein GroupItem; toggelt die Sichtbarkeit der Kind-Elemente.
* */

public final class GroupViewHolder extends RecyclerView.ViewHolder implements KoinComponent {

  public final ActionListener listener;
  public final SideMenuAdapter groupItemListener;
  /**
   * defaultColor and backgroundColor start from the same colour resource. activeBackgroundColor is
   * the colour an expanded row fades to.
   */
  public final @ColorInt int defaultColor;
  public final List<SideMenuItem> items;
  public final ViewBinding binding;
  /**
   * Created on first access under a lock, so concurrent first reads share one instance.
   */
  public final Lazy koinLazy;

  /**
   * Must be assigned before toggleChildren or a group click runs. Until then, those paths throw an
   * uninitialised-property exception.
   */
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
      ViewBinding binding,
      SideMenuAdapter groupItemListener,
      ActionListener listener,
      List<SideMenuItem> items) {
    super(binding.getRoot());
    Intrinsics.checkNotNullParameter(groupItemListener, "groupItemListener");
    Intrinsics.checkNotNullParameter(listener, "listener");
    Intrinsics.checkNotNullParameter(items, "items");
    this.binding = binding;
    this.groupItemListener = groupItemListener;
    this.listener = listener;
    this.items = items;
    this.koinLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new InjectInitializer(this, 2));
    this.defaultColor = ContextCompat.getColor(this.itemView.getContext(), R.color.action_menu_background);
    this.backgroundColor = ContextCompat.getColor(this.itemView.getContext(), R.color.action_menu_background);
    this.activeBackgroundColor = ContextCompat.getColor(this.itemView.getContext(), R.color.action_menu_background_active);
  }

  /**
   * Returns the arrow of whichever binding variant built this row, or null for any other binding,
   * so every caller null-checks it.
   */
  public final ImageButton getArrowButton() {
    ViewBinding holder = this.binding;
    if (holder instanceof LightGroupBinding) {
      return ((LightGroupBinding) holder).arrowButton;
    } else {
      if (holder instanceof DarkGroupBinding) {
        return ((DarkGroupBinding) holder).arrowButton;
      } else {
        return null;
      }
    }
  }

  /**
   * Returns true only if the group has at least one child in items and every such child is
   * visible. For example, children visible [true, true] give true, [true, false] give false, and
   * no children give false.
   */
  public final boolean hasVisibleChildren(SideMenuItem.GroupItem groupItem) {
    boolean isChild;
    boolean visibleChildren_;
    ArrayList children = new ArrayList();
    for (SideMenuItem sideMenuItem : this.items) {
      if ((sideMenuItem instanceof SideMenuItem.ChildItem)
          && Intrinsics.areEqual(((SideMenuItem.ChildItem) sideMenuItem).getParentId(), groupItem.getId())) {
        isChild = true;
      } else {
        isChild = false;
      }
      if (isChild)
        children.add(sideMenuItem);
    }
    boolean allVisible = false;
    if (!children.isEmpty()) {
      ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(children, 10));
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

  public final void toggleChildren() {

    final SideMenuItem.GroupItem groupItem = this.groupItem;
    if (groupItem == null) {
      Intrinsics.throwUninitializedPropertyAccessException("groupItem");
      throw null;
    }
    int adapterPosition = this.getAdapterPosition();
    SideMenuAdapter adapter = this.groupItemListener;
    adapter.getClass();
    // Children are gathered from the adapter's list here, while the arrow direction below is
    // decided from this holder's items list.
    ArrayList children = new ArrayList();
    for (Object child : adapter.items) {
      SideMenuItem sideMenuItem = (SideMenuItem) child;
      if ((sideMenuItem instanceof SideMenuItem.ChildItem)
          && Intrinsics.areEqual(((SideMenuItem.ChildItem) sideMenuItem).getParentId(), groupItem.getId())) {
        children.add(sideMenuItem);
      }
    }
    boolean allVisible;
    // This uses the same rule as hasVisibleChildren: a mixed or empty set counts as not all
    // visible.
    if (!children.isEmpty()) {
      ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(children, 10));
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
      allVisible = false;
    }
    // Every child gets the opposite of allVisible, so a partly open group opens fully rather than
    // closing.
    Iterator childrenIterator = children.iterator();
    while (childrenIterator.hasNext()) {
      ((SideMenuItem) childrenIterator.next()).setVisible(!allVisible);
    }
    // The notified range begins on the row right after the group. For example, a group at position
    // 4 with 3 children notifies rows 5 to 7: as removed when all were visible, otherwise as
    // inserted.
    int positionStart = adapterPosition + 1;
    int childIitemCount = children.size();
    if (allVisible) {
      adapter.notifyItemRangeRemoved(positionStart, childIitemCount);
    } else {
      adapter.notifyItemRangeInserted(positionStart, childIitemCount);
    }
    SideMenuItem.GroupItem group = this.groupItem;
    if (group != null) {
      boolean showChildren = this.hasVisibleChildren(group);
      // Resetting the rotation to 0 and cancelling any running animation lets the new rotation
      // start from a known angle.
      View arrowView = this.getArrowButton();
      if (arrowView != null) {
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
      // The menu list is found by id from the window's root view, and its background is reset to
      // backgroundColor.
      RecyclerView recycler = root.getRootView().findViewById(R.id.menuRecyclerView);
      recycler.setBackgroundColor(backgroundColor);
      Animation rotateAnimation;
      if (showChildren) {
        // Pivot type 1 is RELATIVE_TO_SELF with 0.5, so the arrow turns about its own centre: 0 to
        // 180 degrees when children show, and 180 back to 0 when they are hidden.
        rotateAnimation = new RotateAnimation(0, 180, 1, 0.5F, 1, 0.5F);
      } else {
        rotateAnimation = new RotateAnimation(180, 0, 1, 0.5F, 1, 0.5F);
      }
      rotateAnimation.setDuration(300);
      // Fill-after keeps the end angle once the 300 ms run ends, because the view's rotation
      // property itself stays at 0.
      rotateAnimation.setFillAfter(true);
      View arrowAnimSetView = this.getArrowButton();
      if (arrowAnimSetView != null) {
        arrowAnimSetView.setAnimation(rotateAnimation);
      }
      // ArgbEvaluator blends the two colours channel by channel. An opened group fades from
      // backgroundColor to activeBackgroundColor, and a closed one fades the other way.
      ObjectAnimator animator = ObjectAnimator.ofObject(this.itemView, "backgroundColor", new ArgbEvaluator(), showChildren ? backgroundColor : activeBackgroundColor, showChildren ? activeBackgroundColor : backgroundColor);
      animator.setDuration(300).start();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("groupItem");
      throw null;
    }
  }

  @Override
  public final Koin getKoin() {
    // Uses Koin's default lookup for the global container.
    return KoinComponent.DefaultImpls.getKoin(this);
  }

}
