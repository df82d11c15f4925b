package app.ui.binding

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ch.nzz.vamp.views.customfont.FontTextView

// Kotlin callers build some merged bindings with named arguments, which Java constructors do not
// take; these functions carry the names and hand the views on in the constructors' order. The
// root is taken as a ViewGroup so that they do not clash with the constructors.

/** res/layout/profile_view.xml. */
fun ProfileBinding(
    rootContainer: ViewGroup,
    bookmarks: FontTextView,
    close: ImageView,
    logout: FontTextView,
    recently: FontTextView,
    recommendation: FontTextView,
    settings: FontTextView,
    username: FontTextView,
    subscription: ToolbarBinding,
): ProfileBinding = ProfileBinding(rootContainer as FrameLayout, bookmarks, close, logout, recently, recommendation, settings, username, subscription)

/** res/layout/profile_subscription_section.xml (variant 14). */
fun ToolbarBinding(
    constraintLayout: ViewGroup,
    itemNameView: FontTextView,
    rootContainer: ConstraintLayout,
    dividerView: View,
    subscriptionIcon: ImageView,
): ToolbarBinding = ToolbarBinding(constraintLayout as ConstraintLayout, itemNameView, rootContainer, dividerView, subscriptionIcon)

/** res/layout/context_menu_view.xml. */
fun ScreenContainerBinding(
    constraintLayout: ViewGroup,
    contentView: View,
    dividerView: View,
    tag: Int,
): ScreenContainerBinding = ScreenContainerBinding(constraintLayout, contentView, dividerView as Any, tag)
