/*
 * Drives a RecyclerView side menu from a list of SideMenuItem entries, showing only the entries
 * whose visible flag is set. Each entry's ItemViewType ordinal picks one of eight row layouts in
 * onCreateViewHolder. Every layout's required child views are looked up into a binding, and a
 * NullPointerException naming the first missing view ID is thrown if one is absent.
 * onBindViewHolder then pairs the holder class with the item class to fill group rows, a chip
 * container of a group's children, or plain child rows, reading colors and icons from resources
 * and from a lazily injected FlavorConfigurator. The full item list, the view model and the
 * fragment's ActionListener are handed on to the holders that need them.
 */
package app.menu.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ClickDispatcher2;
import app.actions.HomeViewModel;

import assetpack.Coordinator;

import databinding.DarkChildBinding;
import databinding.DarkGroupBinding;
import app.ui.binding.DrawerBinding;
import databinding.LightChildBinding;
import databinding.LightGroupBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.ScreenContainerBinding;
import app.ui.binding.TabsBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewGroupKt;

import androidx.core.content.ContextCompat;

import compat.GlobalConstants;

import androidx.viewbinding.ViewBinding;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.data.model.SideMenuItem;
import ch.nzz.vamp.home.HomeFragment;
import ch.nzz.vamp.views.customfont.FontButton;
import ch.nzz.vamp.views.customfont.FontEditText;
import ch.nzz.vamp.views.customfont.FontTextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.navigation2.ConfigFactory;
import flavor.FlavorConfigurator;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class SideMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Full menu list, hidden entries included; visibleItems filters it on demand and it is also
     * passed as-is to GroupViewHolder and ChildrenViewHolder.
     */
    public final List items;
    public final HomeViewModel viewModel;
    /**
     * Stored as an ActionListener, so the HomeFragment passed to the constructor must implement
     * that interface; it becomes the listener of every holder created here.
     */
    public final ActionListener fragment;

    /**
     * Only viewModel is null-checked; a null items list would fail later at the first visibleItems
     * call.
     */
    public SideMenuAdapter(ArrayList items, HomeViewModel viewModel, HomeFragment fragment) {
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.items = items;
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    /**
     * Builds a new filtered list on every call and keeps the original order, e.g. items [A
     * visible, B hidden, C visible] give [A, C], so adapter position 1 maps to C, not B. Every
     * element must be a SideMenuItem or the cast throws ClassCastException.
     */
    public final ArrayList visibleItems() {
        ArrayList visible = new ArrayList<>();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((SideMenuItem) element).getVisible()) {
                visible.add(element);
            }
        }
        return visible;
    }

    @Override
    public final int getItemCount() {
        // The filter is recomputed on every call, so flipping an item's visible flag changes the
        // count without rebuilding the adapter, but RecyclerView still needs a notify call to
        // notice it.
        return visibleItems().size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type is the enum ordinal, which onCreateViewHolder turns back into a constant
        // with values()[i]; reordering the enum constants would change which layout each type
        // gets.
        return ((SideMenuItem) visibleItems().get(position)).getItemViewType().ordinal();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Position i indexes the filtered list, matching getItemCount and getItemViewType.
        SideMenuItem item = (SideMenuItem) visibleItems().get(i);
        if (holder instanceof GroupViewHolder && item instanceof SideMenuItem.GroupItem) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            SideMenuItem.GroupItem groupItem = (SideMenuItem.GroupItem) item;
            Intrinsics.checkNotNullParameter(groupItem, "groupItem");
            // The item's values are first copied into holder fields, and the views are then styled
            // only from those fields.
            groupViewHolder.groupItem = groupItem;
            groupViewHolder.label = groupItem.getName();
            groupViewHolder.hasChildren = groupItem.getHasChildren();
            // Expansion state is taken from the holder's hasVisibleChildren check for this group
            // and later sets both the arrow rotation and the background color.
            groupViewHolder.isExpanded = groupViewHolder.hasVisibleChildren(groupItem);
            groupViewHolder.isLoading = groupItem.getSeparator();
            // True only when the style is exactly "brand"; a null or any other style gives false,
            // because areEqual compares null-safely.
            groupViewHolder.isVisible = Intrinsics.areEqual(groupItem.getStyle(), "brand");
            Lazy configLazy = groupViewHolder.koinLazy;
            // The first getValue on koinLazy resolves the FlavorConfigurator; later calls in this
            // method reuse the same instance.
            groupViewHolder.isSelected = groupItem.hasAboPlusIcon((FlavorConfigurator) configLazy.getValue());
            groupViewHolder.isEnabled = groupItem.isSearchItem();
            groupViewHolder.isChecked = groupItem.hasOpenInBrowserIcon();
            ViewBinding binding = groupViewHolder.binding;
            TextView nameText;
            // The name view exists in both group layouts; any other binding type skips all text
            // styling.
            if (binding instanceof LightGroupBinding) {
                nameText = ((LightGroupBinding) binding).nameText;
            } else if (binding instanceof DarkGroupBinding) {
                nameText = ((DarkGroupBinding) binding).nameText;
            } else {
                nameText = null;
            }
            if (nameText != null) {
                String label = groupViewHolder.label;
                // A null label raises the Kotlin uninitialized-property exception under the name
                // "name" instead of setting empty text.
                if (label == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("name");
                    throw null;
                }
                nameText.setText(label);
                // Rows with the isSelected flag get the theme color; other rows get the content
                // color of their light or dark layout.
                if (groupViewHolder.isSelected) {
                    FlavorConfigurator value = (FlavorConfigurator) configLazy.getValue();
                    Context context = groupViewHolder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                    ((ConfigFactory) value).getClass();
                    Object lock = GlobalConstants.instance;
                    nameText.setTextColor(ContextCompat.getColor(context, R.color.theme));
                } else {
                    Integer color;
                    if (binding instanceof LightGroupBinding) {
                        Context context = ((LightGroupBinding) binding).root.getContext();
                        Object lock = GlobalConstants.instance;
                        color = ContextCompat.getColor(context, R.color.action_menu_content);
                    } else if (binding instanceof DarkGroupBinding) {
                        Context context = ((DarkGroupBinding) binding).root.getContext();
                        Object lock = GlobalConstants.instance;
                        color = ContextCompat.getColor(context, R.color.action_menu_content_accent);
                    } else {
                        color = null;
                    }
                    if (color != null) {
                        nameText.setTextColor(color.intValue());
                    }
                }
                // This runs after the text color has been set because the open-in-browser drawable
                // is tinted with getCurrentTextColor.
                if (groupViewHolder.isChecked) {
                    Coordinator.applyTextStyle$default(nameText, null, R.drawable.ic_open_in_browser, nameText.getCurrentTextColor(), 11);
                } else {
                    // Without the isChecked flag the same helper is called without a drawable or
                    // color.
                    Coordinator.applyTextStyle$default(nameText, null, null, null, 27);
                }
            }
            // Kept in a variable because the separator lookup below also depends on the layout
            // being the light one.
            boolean isLight = binding instanceof LightGroupBinding;
            AppCompatImageView imageView;
            if (isLight) {
                imageView = ((LightGroupBinding) binding).icon;
            } else if (binding instanceof DarkGroupBinding) {
                imageView = ((DarkGroupBinding) binding).icon;
            } else {
                imageView = null;
            }
            if (imageView != null) {
                // If both flags are set, the search drawable replaces the pro drawable; the icon
                // is GONE (8) only when neither flag is set, e.g. isSelected false and isEnabled
                // true shows the search icon.
                if (groupViewHolder.isSelected) {
                    FlavorConfigurator value = (FlavorConfigurator) configLazy.getValue();
                    Intrinsics.checkNotNullExpressionValue(groupViewHolder.itemView.getContext(), "itemView.context");
                    ((ConfigFactory) value).getClass();
                    imageView.setImageResource(R.drawable.ic_pro);
                }
                if (groupViewHolder.isEnabled) {
                    imageView.setImageResource(R.drawable.ic_search_small);
                }
                imageView.setVisibility(!groupViewHolder.isSelected && !groupViewHolder.isEnabled ? 8 : 0);
            }
            // The arrow shows only for groups with children and turns 180 degrees while expanded;
            // its listener uses mode 0, while the whole row below uses mode 1.
            ImageView button = groupViewHolder.getArrowButton();
            if (button != null) {
                button.setVisibility(groupViewHolder.hasChildren ? 0 : 8);
                button.setRotation(groupViewHolder.isExpanded ? 180.0F : 0.0F);
                button.setOnClickListener(new SideMenuItemClickListener(groupViewHolder, 0));
            }
            // only the light layout has a separator view
            View separator;
            // isLight was computed from the same binding, so the cast cannot fail.
            if (isLight) {
                separator = ((LightGroupBinding) binding).separator;
            } else {
                separator = null;
            }
            if (separator != null) {
                // isLoading holds the group's separator flag, so the separator is VISIBLE (0) only
                // for groups marked with a separator.
                separator.setVisibility(groupViewHolder.isLoading ? 0 : 8);
            }
            // Brand-style rows take accent background colors. Every other row keeps the holder's
            // defaultColor and takes the standard active color for the expanded state.
            Context context = groupViewHolder.itemView.getContext();
            boolean brandStyle = groupViewHolder.isVisible;
            int defaultColor = groupViewHolder.defaultColor;
            if (brandStyle) {
                FlavorConfigurator value = (FlavorConfigurator) configLazy.getValue();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                ((ConfigFactory) value).getClass();
                Object lock = GlobalConstants.instance;
                groupViewHolder.backgroundColor = ContextCompat.getColor(context, R.color.action_menu_background_accent);
                ((ConfigFactory) (FlavorConfigurator) configLazy.getValue()).getClass();
                groupViewHolder.activeBackgroundColor = ContextCompat.getColor(context, R.color.action_menu_background_accent_active);
                // If the accent background equals the default color, the text is reset to the
                // content color and the arrow gets the black drawable; this runs after the earlier
                // text color step, so it overrides that color.
                if (groupViewHolder.backgroundColor == defaultColor) {
                    int contentColor = ContextCompat.getColor(context, R.color.action_menu_content);
                    FontTextView textView = null;
                    if (binding instanceof LightGroupBinding) {
                        textView = ((LightGroupBinding) binding).nameText;
                    } else if (binding instanceof DarkGroupBinding) {
                        textView = ((DarkGroupBinding) binding).nameText;
                    }
                    if (textView != null) {
                        textView.setTextColor(contentColor);
                    }
                    ImageView arrow = groupViewHolder.getArrowButton();
                    if (arrow != null) {
                        arrow.setImageResource(R.drawable.ic_expand_row_black);
                    }
                }
            } else {
                groupViewHolder.backgroundColor = defaultColor;
                Object lock = GlobalConstants.instance;
                groupViewHolder.activeBackgroundColor = ContextCompat.getColor(context, R.color.action_menu_background_active);
            }
            // Expanded rows take the active color and collapsed rows the normal one, so a rebind
            // after toggling expansion updates the background.
            if (groupViewHolder.isExpanded) {
                groupViewHolder.itemView.setBackgroundColor(groupViewHolder.activeBackgroundColor);
            } else {
                groupViewHolder.itemView.setBackgroundColor(groupViewHolder.backgroundColor);
            }
            groupViewHolder.itemView.setOnClickListener(new SideMenuItemClickListener(groupViewHolder, 1));
        } else if (holder instanceof ChildrenViewHolder && item instanceof SideMenuItem.GroupItem) {
            ChildrenViewHolder childrenViewHolder = (ChildrenViewHolder) holder;
            SideMenuItem.GroupItem groupItem = (SideMenuItem.GroupItem) item;
            Intrinsics.checkNotNullParameter(groupItem, "groupItem");
            String name = groupItem.getName();
            boolean separator = groupItem.getSeparator();
            ArrayList children = new ArrayList<>();
            // Children are gathered from the holder's own items list as ChildItem entries whose
            // parentId equals this group's id, in list order; the visible flag is not checked
            // here.
            Iterator iterator = childrenViewHolder.items.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                SideMenuItem sideMenuItem = (SideMenuItem) element;
                if (sideMenuItem instanceof SideMenuItem.ChildItem
                        && Intrinsics.areEqual(((SideMenuItem.ChildItem) sideMenuItem).getParentId(), groupItem.getId())) {
                    children.add(element);
                }
            }
            DrawerBinding drawerBinding = childrenViewHolder.binding;
            ((FontTextView) drawerBinding.menuContent).setText(name);
            // The top bar is VISIBLE (0) only when the group has its separator flag.
            drawerBinding.topBar.setVisibility(separator ? 0 : 8);
            ChipGroup chipGroup = (ChipGroup) drawerBinding.mainView;
            // Existing chips are removed first so a recycled holder does not pile up chips from
            // earlier binds.
            chipGroup.removeAllViews();
            for (Object element : children) {
                SideMenuItem.ChildItem childItem = (SideMenuItem.ChildItem) element;
                TextView chip = new Chip(chipGroup.getContext(), null);
                chip.setText(childItem.getName());
                chipGroup.addView(chip);
            }
            // Each chip gets a listener holding its index, which relies on the ChipGroup holding
            // exactly the chips just added in children order, so chip k stands for
            // children.get(k).
            int index = 0;
            Iterator chipIterator = ViewGroupKt.iterator(chipGroup);
            while (chipIterator.hasNext()) {
                Object chipView = chipIterator.next();
                int nextIndex = index + 1;
                // The index becomes negative only after integer overflow; the standard Kotlin
                // overflow error is then raised.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ((View) chipView).setOnClickListener(new ChildItemClickListener(childrenViewHolder, children, index));
                index = nextIndex;
            }
            ((LinearLayout) drawerBinding.sidebarContent).setOnClickListener(new ClickDispatcher2(childrenViewHolder, 13));
        } else if (holder instanceof SideMenuChildViewHolder && item instanceof SideMenuItem.ChildItem) {
            SideMenuChildViewHolder childViewHolder = (SideMenuChildViewHolder) holder;
            SideMenuItem.ChildItem childItem = (SideMenuItem.ChildItem) item;
            Intrinsics.checkNotNullParameter(childItem, "item");
            childViewHolder.childItem = childItem;
            childViewHolder.itemName = childItem.getName();
            childViewHolder.brandStyle = Intrinsics.areEqual(childItem.getGroupItem().getStyle(), "brand");
            // True only when the parent group is a country switcher and the child has the group's
            // own name, e.g. a switcher group named "X" with a child named "X".
            childViewHolder.countrySwitcher = childItem.getGroupItem().isCountrySwitcher()
                    && Intrinsics.areEqual(childItem.getGroupItem().getName(), childItem.getName());
            ViewBinding binding = childViewHolder.binding;
            TextView nameText;
            if (binding instanceof LightChildBinding) {
                nameText = ((LightChildBinding) binding).nameText;
            } else if (binding instanceof DarkChildBinding) {
                nameText = ((DarkChildBinding) binding).nameText;
            } else {
                nameText = null;
            }
            if (nameText != null) {
                String itemName = childViewHolder.itemName;
                // As for groups, a null name raises the uninitialized-property exception rather
                // than showing empty text.
                if (itemName == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("name");
                    throw null;
                }
                nameText.setText(itemName);
            }
            childViewHolder.itemView.setOnClickListener(new ClickDispatcher2(childViewHolder, 12));
            boolean brandStyle = childViewHolder.brandStyle;
            // The holder's backgroundColor is read from the action_menu_background resource when
            // the holder is created, not on each bind.
            int backgroundColor = childViewHolder.backgroundColor;
            if (brandStyle) {
                FlavorConfigurator value = (FlavorConfigurator) childViewHolder.koinLazy.getValue();
                Context context = childViewHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                ((ConfigFactory) value).getClass();
                Object lock = GlobalConstants.instance;
                int accentColor = ContextCompat.getColor(context, R.color.action_menu_background_accent);
                childViewHolder.itemView.setBackgroundColor(accentColor);
                // When the accent color equals the default background, the name text is reset to
                // the content color.
                if (accentColor == backgroundColor) {
                    FontTextView textView;
                    if (binding instanceof LightChildBinding) {
                        textView = ((LightChildBinding) binding).nameText;
                    } else if (binding instanceof DarkChildBinding) {
                        textView = ((DarkChildBinding) binding).nameText;
                    } else {
                        textView = null;
                    }
                    if (textView != null) {
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.action_menu_content));
                    }
                }
            } else {
                childViewHolder.itemView.setBackgroundColor(backgroundColor);
            }
            // Country-switcher rows are set not clickable even though a click listener was
            // attached above.
            childViewHolder.itemView.setClickable(!childViewHolder.countrySwitcher);
            // only the light layout has a checkmark
            ImageView checkmark = null;
            if (binding instanceof LightChildBinding) {
                checkmark = ((LightChildBinding) binding).checkmark;
            }
            if (checkmark != null) {
                // The checkmark is VISIBLE (0) only on country-switcher rows, and only the light
                // layout has one.
                checkmark.setVisibility(!childViewHolder.countrySwitcher ? 8 : 0);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // values()[i] throws ArrayIndexOutOfBoundsException for a type outside the enum; ordinals
        // 0 to 7 each map to one layout, and any other ordinal reaches the default branch.
        SideMenuItem.ItemViewType type = SideMenuItem.ItemViewType.values()[i];
        int ordinal = type.ordinal();
        HomeViewModel viewModel = this.viewModel;
        // ids of the first missing child view, reported when a layout is incomplete
        int missingId = R.id.separatorView;
        // Covers the case where the dark group layout has its arrow but no icon.
        int darkMissingId = com.comscore.R.id.icon;
        List items = this.items;
        // Covers the case where the light child layout has its checkmark but no name text.
        int childMissingId = R.id.nameText;
        ActionListener listener = fragment;
        RecyclerView.ViewHolder viewHolder;
        switch (ordinal) {
            case 0: {
                View view = inflater.inflate(R.layout.side_menu_row_light_group, parent, false);
                // Views are checked in the order arrow, icon, name text, separator; the first one
                // missing is the one reported.
                ImageButton arrow = (ImageButton) ViewBindings.findChildViewById(view, R.id.arrow);
                if (arrow != null) {
                    AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view,
                            com.comscore.R.id.icon);
                    if (icon != null) {
                        FontTextView nameText = (FontTextView) ViewBindings.findChildViewById(view, R.id.nameText);
                        if (nameText != null) {
                            View separatorView = ViewBindings.findChildViewById(view, R.id.separatorView);
                            if (separatorView != null) {
                                LightGroupBinding binding = new LightGroupBinding((ConstraintLayout) view, arrow, icon,
                                        nameText, separatorView);
                                viewHolder = new GroupViewHolder(binding, this, listener, items);
                                break;
                            }
                        } else {
                            missingId = R.id.nameText;
                        }
                    } else {
                        missingId = com.comscore.R.id.icon;
                    }
                } else {
                    missingId = R.id.arrow;
                }
                // Reached only when some view was missing, since every successful path breaks out
                // of the switch.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                View view = inflater.inflate(R.layout.side_menu_row_dark_group, parent, false);
                ImageButton arrow = (ImageButton) ViewBindings.findChildViewById(view, R.id.arrow);
                if (arrow != null) {
                    AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view,
                            com.comscore.R.id.icon);
                    if (icon != null) {
                        FontTextView nameText = (FontTextView) ViewBindings.findChildViewById(view, R.id.nameText);
                        if (nameText != null) {
                            DarkGroupBinding binding = new DarkGroupBinding((ConstraintLayout) view, arrow, icon,
                                    nameText);
                            viewHolder = new GroupViewHolder(binding, this, listener, items);
                            break;
                        }
                        darkMissingId = R.id.nameText;
                    }
                } else {
                    darkMissingId = R.id.arrow;
                }
                String resourceName = view.getResources().getResourceName(darkMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 2: {
                View view = inflater.inflate(R.layout.side_menu_row_light_child, parent, false);
                ImageView checkmark = (ImageView) ViewBindings.findChildViewById(view, R.id.checkmark);
                if (checkmark != null) {
                    FontTextView nameText = (FontTextView) ViewBindings.findChildViewById(view, R.id.nameText);
                    if (nameText != null) {
                        LightChildBinding binding = new LightChildBinding((ConstraintLayout) view, checkmark, nameText);
                        viewHolder = new SideMenuChildViewHolder(binding, listener);
                        break;
                    }
                } else {
                    childMissingId = R.id.checkmark;
                }
                String resourceName = view.getResources().getResourceName(childMissingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 3: {
                View view = inflater.inflate(R.layout.side_menu_row_dark_child, parent, false);
                FontTextView nameText = (FontTextView) ViewBindings.findChildViewById(view, R.id.nameText);
                if (nameText == null) {
                    String resourceName = view.getResources().getResourceName(R.id.nameText);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                DarkChildBinding binding = new DarkChildBinding((ConstraintLayout) view, nameText);
                viewHolder = new SideMenuChildViewHolder(binding, listener);
                break;
            }
            case 4: {
                View view = inflater.inflate(R.layout.side_menu_user, parent, false);
                // viewId moves forward before each lookup, so when a lookup returns null it
                // already names that view.
                int viewId = R.id.sideMenuAccessBar;
                LinearLayout accessBar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.sideMenuAccessBar);
                if (accessBar != null) {
                    viewId = R.id.sideMenuLoginButton;
                    FontButton loginButton = (FontButton) ViewBindings.findChildViewById(view, R.id.sideMenuLoginButton);
                    if (loginButton != null) {
                        viewId = R.id.sideMenuProfileBar;
                        LinearLayout profileBar = (LinearLayout) ViewBindings.findChildViewById(view,
                                R.id.sideMenuProfileBar);
                        if (profileBar != null) {
                            viewId = R.id.sideMenuRegisterButton;
                            FontButton registerButton = (FontButton) ViewBindings.findChildViewById(view,
                                    R.id.sideMenuRegisterButton);
                            if (registerButton != null) {
                                viewId = R.id.sideMenuUserIcons;
                                ImageView userIcons = (ImageView) ViewBindings.findChildViewById(view,
                                        R.id.sideMenuUserIcons);
                                if (userIcons != null) {
                                    viewId = R.id.sideMenuUsername;
                                    FontTextView username = (FontTextView) ViewBindings.findChildViewById(view,
                                            R.id.sideMenuUsername);
                                    if (username != null) {
                                        TabsBinding binding = new TabsBinding((LinearLayout) view, accessBar,
                                                loginButton, profileBar, registerButton, userIcons, username);
                                        // The lifecycle owner comes from the parent's view tree
                                        // and is null if none has been set there.
                                        viewHolder = new SideMenuViewHolder(binding, viewModel, listener, ViewTreeLifecycleOwner.get(parent));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 5: {
                View view = inflater.inflate(R.layout.side_menu_search, parent, false);
                FontEditText searchText = (FontEditText) ViewBindings.findChildViewById(view,
                        R.id.sideMenuSearchEditText);
                if (searchText == null) {
                    String resourceName = view.getResources().getResourceName(R.id.sideMenuSearchEditText);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                ListItemBinding binding = new ListItemBinding(5, searchText, (LinearLayout) view);
                // The search row holder gets only the listener, not the view model or the item
                // list.
                viewHolder = new SearchViewHolder(binding, listener);
                break;
            }
            case 6: {
                View view = inflater.inflate(R.layout.side_menu_logout, parent, false);
                int viewId = R.id.logoutButton;
                FontButton logoutButton = (FontButton) ViewBindings.findChildViewById(view, R.id.logoutButton);
                if (logoutButton != null) {
                    viewId = R.id.separator;
                    View separatorView = ViewBindings.findChildViewById(view, R.id.separator);
                    if (separatorView != null) {
                        ScreenContainerBinding binding = new ScreenContainerBinding((LinearLayout) view, logoutButton,
                                separatorView, 8);
                        // The logout row, like the user row, receives the view model and the
                        // parent's view-tree lifecycle owner.
                        viewHolder = new ActionItemViewHolder(binding, viewModel, listener, ViewTreeLifecycleOwner.get(parent));
                        break;
                    }
                }
                String resourceName = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 7: {
                View view = inflater.inflate(R.layout.side_menu_topics, parent, false);
                int viewId = R.id.allThemeContainer;
                LinearLayout allThemeContainer = (LinearLayout) ViewBindings.findChildViewById(view,
                        R.id.allThemeContainer);
                if (allThemeContainer != null) {
                    // In this chain viewId marks only the first two lookups; missingId carries the
                    // remaining ones, and its starting value of separatorView covers a null
                    // separator.
                    viewId = R.id.childrenContainer;
                    ChipGroup childrenContainer = (ChipGroup) ViewBindings.findChildViewById(view, R.id.childrenContainer);
                    if (childrenContainer != null) {
                        FontTextView nameText = (FontTextView) ViewBindings.findChildViewById(view, R.id.nameText);
                        if (nameText != null) {
                            View separatorView = ViewBindings.findChildViewById(view, R.id.separatorView);
                            if (separatorView != null) {
                                // Set before the lookup, so a null settings image is reported
                                // under its own ID.
                                missingId = R.id.settingsImage;
                                ImageView settingsImage = (ImageView) ViewBindings.findChildViewById(view,
                                        R.id.settingsImage);
                                if (settingsImage != null) {
                                    DrawerBinding binding = new DrawerBinding((ConstraintLayout) view,
                                            allThemeContainer, childrenContainer, nameText, separatorView,
                                            settingsImage, 8);
                                    // The children container holder gets the full item list, which
                                    // its bind step searches for the group's children.
                                    viewHolder = new ChildrenViewHolder(binding, listener, items);
                                    break;
                                }
                            }
                        } else {
                            missingId = R.id.nameText;
                        }
                    } else {
                        missingId = viewId;
                    }
                } else {
                    missingId = viewId;
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        return viewHolder;
    }
}
