/*
 * Inflates each layout on a themed Robolectric context and checks its binding: generated bindings
 * through inflate, hand-written ones through their bind methods or constructors fed with views
 * found by id. Koin is started before each test and stopped after it, because some inflated views
 * get objects from it. child gives a typed lookup whose failure names the id, and the last test
 * checks the message bind gives for a missing view.
 */
package app.ui.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Space
import android.widget.TextView
import android.webkit.WebView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import ch.azmedien.az_live_baselland.R
import ch.azmedien.az_live_baselland.databinding.FragmentInternetConnectionErrorBinding
import ch.azmedien.az_live_baselland.databinding.FragmentOnboardingFirstBinding
import ch.azmedien.az_live_baselland.databinding.FragmentOnboardingRegionBinding
import ch.azmedien.az_live_baselland.databinding.FragmentOnboardingSecondBinding
import ch.azmedien.az_live_baselland.databinding.FragmentOnboardingThirdBinding
import ch.azmedien.az_live_baselland.databinding.FragmentSettingsAudioBinding
import ch.azmedien.az_live_baselland.databinding.FragmentSettingsBinding
import ch.azmedien.az_live_baselland.databinding.FragmentSettingsCountryBinding
import ch.azmedien.az_live_baselland.databinding.FragmentSettingsNotificationBinding
import ch.azmedien.az_live_baselland.databinding.FragmentSettingsUserBinding
import ch.azmedien.az_live_baselland.databinding.ToolbarActionBinding
import ch.azmedien.az_live_baselland.databinding.ToolbarBackBinding
import ch.azmedien.az_live_baselland.databinding.ToolbarLogoBinding
import ch.azmedien.az_live_baselland.databinding.ViewSubscriptionBinding
import ch.nzz.vamp.presentation.ui.view.ProgressGalleryView
import ch.nzz.vamp.views.BottomBarArticle
import ch.nzz.vamp.views.NZZTextInputLayout
import ch.nzz.vamp.views.customfont.FontButton
import ch.nzz.vamp.views.customfont.FontEditText
import ch.nzz.vamp.views.customfont.FontTextInputEditText
import ch.nzz.vamp.views.customfont.FontTextView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.imageview.ShapeableImageView
import databinding.FragmentSubscriptionBinding
import databinding.StickyBarBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Each layout that a binding class binds inflates, and the binding finds each of its views: the
 * generated bindings through their own bind, the merged ones (app/ui/binding) through their bind
 * methods or, where the screens bind them, with the views that those screens look up.
 */
@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    private lateinit var context: Context
    private lateinit var inflater: LayoutInflater

    @Before
    fun setUp() {
        // The font widgets and the subscription card take their configurators from Koin.
        startKoin {
            modules(module {
                // Each object has an empty body, which compiles only because neither interface
                // declares an abstract member.
                single<config.FlavorConfigurator> { object : config.FlavorConfigurator {} }
                single<config.BillingProvider> { object : config.BillingProvider {} }
            })
        }
        // Inflation resolves theme attributes, so the context wraps the application with AppTheme
        // for views that read them.
        context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        inflater = LayoutInflater.from(context)
    }

    @After
    fun tearDown() {
        // Koin allows only one started application at a time, so each test must stop it before the
        // next one calls startKoin.
        stopKoin()
    }

    /**
     * The FrameLayout only supplies layout params; with attachToRoot false, the layout's own root
     * is returned unattached.
     */
    private fun inflate(layout: Int): View = inflater.inflate(layout, FrameLayout(context), false)

    /**
     * Searches the view's children and their descendants but not the view itself, which is why
     * rows whose root is one of the bound views pass it directly.
     */
    private inline fun <reified T : View> View.child(id: Int): T {
        // fail throws, so the cast to Nothing never runs and only gives the elvis a type; the
        // message uses the id's entry name.
        val view = ViewBindings.findChildViewById<View>(this, id)
            ?: fail("no view ${resources.getResourceEntryName(id)}") as Nothing
        // T is reified, so as? checks the real class, and a wrong widget type fails with that
        // type's class name.
        return view as? T ?: fail("${resources.getResourceEntryName(id)} is a ${view.javaClass.name}") as Nothing
    }

    /**
     * The binding's root must be the very view that was inflated, not a copy or a child.
     */
    private fun assertRoot(root: View, binding: ViewBinding) = assertSame(root, binding.root)

    @Test
    fun generatedBindingsInflateAndFindTheirViews() {
        // Building the list runs each binding's inflate, so a layout that fails to inflate or bind
        // fails here, before the root check. StickyBarBinding takes a parent, and a fresh
        // ConstraintLayout is used.
        val bindings: List<ViewBinding> = listOf(
            ToolbarActionBinding.inflate(inflater),
            ToolbarLogoBinding.inflate(inflater),
            ToolbarBackBinding.inflate(inflater),
            FragmentInternetConnectionErrorBinding.inflate(inflater),
            FragmentOnboardingFirstBinding.inflate(inflater),
            FragmentOnboardingRegionBinding.inflate(inflater),
            FragmentOnboardingSecondBinding.inflate(inflater),
            FragmentOnboardingThirdBinding.inflate(inflater),
            FragmentSettingsBinding.inflate(inflater),
            FragmentSettingsAudioBinding.inflate(inflater),
            FragmentSettingsCountryBinding.inflate(inflater),
            FragmentSettingsNotificationBinding.inflate(inflater),
            FragmentSettingsUserBinding.inflate(inflater),
            ViewSubscriptionBinding.inflate(inflater),
            FragmentSubscriptionBinding.inflate(inflater),
            FragmentFeedbackElementBinding.inflate(inflater),
            StickyBarBinding.inflate(inflater, ConstraintLayout(context)),
        )
        // The message is the binding class's name, so a failure says which binding it was.
        bindings.forEach { assertEquals(it.javaClass.simpleName, true, it.root != null) }

        val settings = FragmentSettingsBinding.inflate(inflater)
        // Text set through the nested toolbar binding must show on the view found by toolbarTitle,
        // so both are the same view.
        settings.toolbarLayout.imageOrText.text = "Einstellungen"
        assertEquals("Einstellungen", (settings.root.child<FontTextView>(R.id.toolbarTitle)).text.toString())
        val subscription = FragmentSubscriptionBinding.inflate(inflater)
        // These two fields of the subscription binding must hold one and the same view.
        assertSame(subscription.subscriptionLoading, subscription.animatedView)
    }

    @Test
    fun mergedBindingsBindTheirOwnLayouts() {
        val bottomBar = inflate(R.layout.bottom_bar)
        // Each merged binding's bind must return a binding rooted at the view it was given.
        assertRoot(bottomBar, BottomBarBinding.bind(bottomBar))

        val radio = inflate(R.layout.settings_radio_button_view)
        val radioBinding = AudioSettingsBinding.bind(radio)
        assertRoot(radio, radioBinding)
        // assertSame shows the field holds exactly the view found by id.
        assertSame(radio.child<RadioButton>(R.id.radioButton), radioBinding.radioButton)

        val progress = inflate(R.layout.reading_progress_view)
        val progressBinding = ListItemBinding.bind(progress)
        assertRoot(progress, progressBinding)
        assertSame(progress.child<View>(R.id.readingProgress), progressBinding.progressView)

        val offer = inflate(R.layout.offer_view)
        val offerBinding = GalleryBinding.bind(offer)
        assertRoot(offer, offerBinding)
        assertSame(offer.child<FontTextView>(R.id.titleText), offerBinding.titleText)
        assertSame(offer.child<FontTextView>(R.id.priceText), offerBinding.priceText)

        val paywall = inflate(R.layout.fragment_subscription_double)
        val paywallBinding = SubscriptionBinding.bind(paywall)
        assertRoot(paywall, paywallBinding)
        assertSame(paywall.child<View>(R.id.iap2), paywallBinding.iap2)

        val logo = inflate(R.layout.toolbar_logo)
        assertRoot(logo, ToolbarBinding.bind(logo))
        val action = inflate(R.layout.toolbar_action)
        // ToolbarBinding has a separate bind method for each layout it covers.
        assertRoot(action, ToolbarBinding.bindToolbarAction(action))
        val social = inflate(R.layout.view_login_social)
        assertRoot(social, ToolbarBinding.bindLoginSocial(social))
        val snackbar = inflate(R.layout.snackbar)
        val snackbarBinding = ToolbarBinding.bindSnackbar(snackbar)
        assertRoot(snackbar, snackbarBinding)
        // The field name differs from the id: containerCard holds the view with id snackbarCard.
        assertSame(snackbar.child<View>(R.id.snackbarCard), snackbarBinding.containerCard)
    }

    @Test
    fun mergedBindingsTakeTheViewsTheirScreensLookUp() {
        // ToolbarBinding: the settings row, the profile's subscription section and a section page
        inflate(R.layout.item_settings).let {
            // Built directly from the views this row's screen looks up; the root must be cast to
            // its layout type.
            assertRoot(it, ToolbarBinding(it as ConstraintLayout, it.child<ImageView>(R.id.settingsImage),
                it.child<FontTextView>(R.id.settingsInfo), it.child<FontTextView>(R.id.settingsName), it.child<View>(R.id.settingsSeparator)))
        }
        inflate(R.layout.profile_view).let {
            val section = it.child<ConstraintLayout>(R.id.profile_view_subscription_section)
            // The footer's root is the section, and the section is passed again in a view slot, so
            // it fills two places.
            val footer = ToolbarBinding(section, section.child<FontTextView>(R.id.abo_name), section,
                section.child<View>(R.id.subscription_divider), section.child<ImageView>(R.id.subscription_icon))
            // The lookups here have no type argument; child takes T from the ProfileBinding
            // parameter types.
            assertRoot(it, ProfileBinding(it as FrameLayout, it.child(R.id.profile_bookmarks), it.child(R.id.profile_close),
                it.child(R.id.profile_logout), it.child(R.id.profile_recently), it.child(R.id.profile_recommendation),
                it.child(R.id.profile_settings), it.child(R.id.profile_username), footer))
            // Looked up only so that a missing separator fails the test; no binding holds these
            // views.
            it.child<View>(R.id.profile_separator)
            it.child<View>(R.id.recent_separator)
            it.child<View>(R.id.username_separator)
        }
        inflate(R.layout.fragment_subdepartment).let {
            // The header toolbar is bound through bindToolbarAction, so this ToolbarBinding holds
            // another binding.
            assertRoot(it, ToolbarBinding(it as ConstraintLayout, it.child<FrameLayout>(R.id.bottomBar),
                it.child<BottomBarArticle>(R.id.bottomBarContent), ToolbarBinding.bindToolbarAction(it.child(R.id.headerToolbar)),
                it.child<FrameLayout>(R.id.subdepartmentFrameContainer)))
        }
        // DrawerBinding
        inflate(R.layout.side_menu_topics).let {
            assertRoot(it, DrawerBinding(it as ConstraintLayout, it.child<LinearLayout>(R.id.allThemeContainer),
                it.child<ChipGroup>(R.id.childrenContainer), it.child<FontTextView>(R.id.nameText),
                it.child<View>(R.id.separatorView), it.child<ImageView>(R.id.settingsImage), 8))
        }
        inflate(R.layout.notification_setting_configuration_view).let {
            assertRoot(it, DrawerBinding(it as ConstraintLayout, it.child<FontTextView>(R.id.onboarding_notification_configuration_description),
                it.child<SwitchCompat>(R.id.onboarding_notification_configuration_switch),
                it.child<FontTextView>(R.id.onboarding_notification_configuration_title),
                it.child<View>(R.id.top_separator), it.child<Space>(R.id.top_space), 7))
        }
        inflate(R.layout.context_menu_item).let {
            // The root itself fills a view slot here, as it does in some of the rows below.
            assertRoot(it, DrawerBinding(it as ConstraintLayout, it.child<ImageView>(R.id.checkmark),
                it.child<FontTextView>(R.id.context_menu_name), it, it.child<View>(R.id.selected_item_background),
                it.child<Group>(R.id.selected_item_group), 1))
        }
        inflate(R.layout.fragment_login_password).let {
            assertRoot(it, DrawerBinding(it as ConstraintLayout, it.child<FontTextView>(R.id.fragment_login_lost_password_btn),
                it.child<FontTextView>(R.id.fragment_login_password_email), it.child<FontButton>(R.id.fragment_login_password_next_btn),
                it.child<FontTextInputEditText>(R.id.fragment_login_password_password_input),
                it.child<NZZTextInputLayout>(R.id.fragment_login_password_password_input_container), 2))
        }
        // AudioSettingsBinding
        inflate(R.layout.item_gemeinde).let {
            assertRoot(it, AudioSettingsBinding(it as ConstraintLayout, it.child<ImageView>(R.id.add_icon),
                it.child<ImageView>(R.id.selection_indicator), it.child<FontTextView>(R.id.title)))
        }
        inflate(R.layout.notification_setting_subitem_view).let {
            assertRoot(it, AudioSettingsBinding(it as ConstraintLayout, it,
                it.child<SwitchCompat>(R.id.onboarding_notification_subitem_switch), it.child<FontTextView>(R.id.onboarding_notification_subitem_title)))
        }
        inflate(R.layout.fragment_settings_audio).let {
            assertRoot(it, AudioSettingsBinding(it as LinearLayout, it.child<FontTextView>(R.id.autoPlayLabel),
                it.child<SwitchCompat>(R.id.autoPlaySwitch), ToolbarBinding.bindToolbarAction(it.child(R.id.toolbarLayout))))
        }
        // ScreenContainerBinding
        inflate(R.layout.item_gemeinde_selected).let {
            assertRoot(it, ScreenContainerBinding(it as ConstraintLayout, it.child<ShapeableImageView>(R.id.gemeinde_icon),
                it.child<TextView>(R.id.title), 5))
        }
        inflate(R.layout.side_menu_logout).let {
            assertRoot(it, ScreenContainerBinding(it as LinearLayout, it.child<FontButton>(R.id.logoutButton), it.child<View>(R.id.separator), 8))
        }
        inflate(R.layout.region_item).let {
            // The root is passed again as the second argument.
            assertRoot(it, ScreenContainerBinding(it as LinearLayout, it, it.child<FontTextView>(R.id.region_view_name), 7))
        }
        inflate(R.layout.context_menu_view).let {
            assertRoot(it, ScreenContainerBinding(it as ConstraintLayout, it.child<RecyclerView>(R.id.context_item_selection_list),
                it.child<View>(R.id.separator), 2))
        }
        // ListItemBinding
        inflate(R.layout.side_menu_search).let {
            // ListItemBinding has two constructors: one with a leading int and one without.
            assertRoot(it, ListItemBinding(5, it.child<FontEditText>(R.id.sideMenuSearchEditText), it as LinearLayout))
        }
        inflate(R.layout.region_view).let {
            assertRoot(it, ListItemBinding(it.child<RecyclerView>(R.id.region_selection_list), it as ConstraintLayout))
        }
        inflate(R.layout.item_playlist).let {
            // No binding class is used here; the test only checks that the views exist and what
            // type the root is.
            it.child<ImageView>(R.id.image)
            it.child<View>(R.id.overlay)
            assertEquals(true, it is ConstraintLayout)
        }
        // the side menu's rows (databinding.*Binding of SideMenuAdapter)
        inflate(R.layout.side_menu_row_light_group).let {
            // The side menu rows are checked only for their views and types, since no binding is
            // built for them.
            it.child<ImageButton>(R.id.arrow); it.child<AppCompatImageView>(R.id.icon)
            it.child<FontTextView>(R.id.nameText); it.child<View>(R.id.separatorView)
        }
        inflate(R.layout.side_menu_row_dark_group).let { it.child<ImageButton>(R.id.arrow); it.child<FontTextView>(R.id.nameText) }
        inflate(R.layout.side_menu_row_light_child).let { it.child<ImageView>(R.id.checkmark); it.child<FontTextView>(R.id.nameText) }
        inflate(R.layout.side_menu_row_dark_child).let { it.child<FontTextView>(R.id.nameText) }
        // ArticleBinding, LogItemBinding, GalleryBinding (gallery screen), SubscriptionBinding (feedback sheet)
        inflate(R.layout.fragment_in_app_browser).let {
            assertRoot(it, ArticleBinding(it as ConstraintLayout, it.child<ConstraintLayout>(R.id.bottomBar), it.child<ImageButton>(R.id.closeButton),
                it.child<ImageButton>(R.id.navigateBackButton), it.child<ImageButton>(R.id.navigateForwardButton),
                it.child<ImageButton>(R.id.shareButton), it.child<Guideline>(R.id.topGuideline), it.child<WebView>(R.id.webView), 0))
        }
        inflate(R.layout.item_log).let { assertRoot(it, LogItemBinding(it as TextView)) }
        inflate(R.layout.fragment_gallery).let {
            // As with ProfileBinding, the untyped lookups take their type from GalleryBinding's
            // parameters.
            assertRoot(it, GalleryBinding(it as FrameLayout, it.child(R.id.activity_gallery_footer), it.child(R.id.activity_gallery_footer_container),
                it.child(R.id.activity_gallery_image_author), it.child(R.id.activity_gallery_image_caption),
                it.child<ImageView>(R.id.activity_gallery_image_close_btn), it.child(R.id.activity_gallery_image_counter),
                it.child<ImageView>(R.id.activity_gallery_image_share_btn), it.child<ProgressGalleryView>(R.id.activity_gallery_progress),
                it.child(R.id.activity_gallery_toolbar), it.child<ViewPager2>(R.id.activity_gallery_viewpager)))
        }
        inflate(R.layout.fragment_feedback_element).let {
            assertRoot(it, SubscriptionBinding(it as FrameLayout, it.child<Barrier>(R.id.barrier), it.child<ImageView>(R.id.closeButton),
                it.child(R.id.confirmButton), it.child(R.id.feedbackEditText), it.child(R.id.legend), it.child(R.id.message),
                it.child(R.id.optionsContainer), it.child(R.id.pickOptionsContainer), it.child(R.id.stepOneVariantPickOneGroup),
                it.child(R.id.stepOneVariantRateGroup), it.child(R.id.stepTwoOnlyGroup)))
        }
    }

    @Test
    fun aMissingViewIsNamedInTheError() {
        try {
            // The FrameLayout holds none of the bottom bar's ids.
            BottomBarBinding.bind(FrameLayout(context).apply { addView(TextView(context)) })
            fail("bound a layout without the bottom bar's views")
        } catch (e: NullPointerException) {
            // The message must name the missing id by its full resource name; with none of the
            // views present, it names bottomBarBookmark.
            assertEquals("Missing required view with ID: ch.azmedien.az_live_baselland:id/bottomBarBookmark", e.message)
        }
    }
}
