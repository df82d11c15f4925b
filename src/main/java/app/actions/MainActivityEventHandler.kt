/*
 * Turns values published by MainActivity's view models into UI, navigation, tracking and playback
 * actions. Each instance is built for one numeric kind, and invoke uses that kind to decide what
 * the incoming value is. Plain strings go to handleText. ErrorResource wrappers go to handleEvent,
 * which reads the wrapped content and branches on the same kind again. Status, user, country and
 * number values, and the one-time setup kinds, are handled directly inside invoke. All branches
 * work on the shared activity, its binding and its mainViewModel. The handler keeps no state of
 * its own beyond the activity reference and the kind.
 */
package app.actions

import app.audio.player.AudioPlayerBigFragment
import android.content.Intent
import android.net.Uri
import home.navigation.DeepLinkHandler
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import app.tracking.TrackingManager
import ch.ResultCache
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.audio.MediaPlayerSmallFragment
import ch.nzz.vamp.audio.PlaybackService
import ch.nzz.vamp.data.domain.tracking.ThunderTrackingObjectFactory.ActionType
import ch.nzz.vamp.data.model.CountryModel
import ch.nzz.vamp.data.model.FeedbackElement
import ch.nzz.vamp.data.model.PayWall
import ch.nzz.vamp.data.model.SemiDisruptiveOverlay
import ch.nzz.vamp.data.model.StickyBar
import ch.nzz.vamp.data.model.TrackableThunderResponse
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.errorshandling.InternetConnectionErrorFragment
import ch.nzz.vamp.errorshandling.ReloadDataEvent
import ch.nzz.vamp.exception.SessionExpiredException
import ch.nzz.vamp.objects.Status
import ch.nzz.vamp.views.SnackbarView
import ch.nzz.vamp.views.StickyBarView
import ch.nzz.vamp.views.customfont.FontTextView
import com.urbanairship.UAirship
import app.navigation2.ConfigFactory
import app.navigation2.CustomerSettings
import app.snackbar.ProfileDialog
import app.snackbar.SemiDisruptiveOverlayFragment
import app.snackbar.SnackbarData
import app.feedback.FeedbackDialogFragment
import kotlinx.coroutines.Dispatchers
import app.font.FontSizeProvider
import textsearch.formatText
import textsearch.formatUrl
import textsearch.formatUrlForMatching
import logging.AppLog
import app.events.ErrorResource
import app.browser.InAppBrowserFragment
import app.config.RemoteConfigLoader
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch as launchIn
import app.profile.launch

/**
 * The kind is fixed when the handler is built, so each observed stream needs its own instance. A
 * value whose runtime type does not match the cast for that kind throws ClassCastException inside
 * invoke or handleEvent.
 */
class MainActivityEventHandler(
    val activity: MainActivity,
    val kind: Int
) : Function1<Any?, Any> {

    /**
     * Only kind 0 counts as the home URL. Every other kind that reaches this method, which from
     * invoke can only be 6, stores the text as the article URL instead.
     */
    fun handleText(text: String) {
        when (kind) {
            0 -> {
                // The refresh is requested before homeUrl is assigned, so anything that runs
                // synchronously inside requestRefresh still sees the previous home URL.
                activity.mainViewModel.requestRefresh()
                activity.homeUrl = text
            }
            else -> {
                activity.articleUrl = text
            }
        }
    }

    /**
     * Every branch takes the wrapped content through getContentIfNotHandled exactly once and does
     * nothing when that call yields null. The else branch is reached for kind 18 from invoke, and
     * for any other kind not listed here if this method is called directly.
     */
    fun handleEvent(resource: ErrorResource<*>) {
        when (kind) {
            1 -> {
                // This undoes the StickyBar branch of kind 13: the sticky bar is hidden and the
                // nameLayout spacer is shown again.
                if (resource.getContentIfNotHandled() != null) {
                    val binding = activity.binding
                    (binding.extraView as StickyBarView).hide()
                    (activity.binding.nameLayout as Space).visibility = View.VISIBLE
                }
                return
            }
            2 -> {
                // The Boolean content is passed to UpdateCheckCoroutine, which is launched in the
                // activity's lifecycleScope. Nothing is started when the content is null.
                val bool = resource.getContentIfNotHandled() as Boolean?
                if (bool != null) {
                    val bool2 = bool
                    val scope = activity.lifecycleScope
                    val block = UpdateCheckCoroutine(bool2, activity, null)
                    // The remaining arguments to launch are passed positionally as written.
                    launch(
                        scope,
                        null, null, androidx.lifecycle.z_2(
                            scope,
                            block,
                            null
                        ),
                        3
                    )
                }
                return
            }
            4 -> {
                // Connection failures during app start or in a web view lead to the error screen.
                // Audio player failures are reported through a snackbar instead.
                val event = resource.getContentIfNotHandled() as ReloadDataEvent?
                if (event != null) {
                    when (event) {
                        ReloadDataEvent.AppInitialization, ReloadDataEvent.WebView -> {
                            val currentFrag = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                            val childManager = currentFrag?.childFragmentManager
                            val list = childManager?.fragments
                            val shownFragment = list?.getOrNull(0)
                            // Only the first child of the nav host is checked. If the connection
                            // error screen is already there, no second one is navigated to: the
                            // event is its retry, republished through reloadLive.
                            if (shownFragment !is InternetConnectionErrorFragment) {
                                val nav = activity.getNavController()
                                if (nav != null) {
                                    nav.navigate(ErrorReloadAction(event))
                                }
                            } else {
                                activity.mainViewModel.reloadLive.value = ErrorResource(event)
                            }
                        }
                        // For the audio player the app stays on the current screen. The user sees
                        // the connection snackbar, and the same AudioPlayer event is then put on
                        // reloadLive.
                        ReloadDataEvent.AudioPlayer -> {
                            activity.mainViewModel.showSnackbar(
                                SnackbarData(
                                    textStringRes = R.string.internet_connection_error
                                )
                            )
                            val vm = activity.mainViewModel
                            val e = ReloadDataEvent.AudioPlayer
                            vm.reloadLive.value = ErrorResource(e)
                        }
                        else -> {}
                    }
                }
                return
            }
            5 -> {
                // Reacts to reload requests. App initialization triggers refreshData, and audio
                // player failures start RetryPlaybackCoroutine in the view model's scope. WebView
                // events and any other values are ignored here.
                val event = resource.getContentIfNotHandled() as ReloadDataEvent?
                if (event != null) {
                    when (event) {
                        ReloadDataEvent.AppInitialization -> {
                            val vm = activity.mainViewModel
                            vm.refreshData()
                        }
                        ReloadDataEvent.AudioPlayer -> {
                            val vm = activity.mainViewModel
                            // The retry is launched with no dispatcher argument, so it runs on the
                            // viewModelScope's default dispatcher.
                            vm.viewModelScope.launchIn {
                                RetryPlaybackCoroutine(
                                    vm
                                ).execute()
                            }
                        }
                        else -> {}
                    }
                }
                return
            }
            8 -> {
                // Decides whether in-app messages should be paused. The check only runs when a nav
                // controller with a current destination exists.
                if (resource.getContentIfNotHandled() != null) {
                    val nav = activity.getNavController()
                    if (nav != null) {
                        val dest = nav.currentDestination
                        if (dest != null) {
                            activity.inAppMessagingManager.value
                            // In-app messages are only allowed on these destinations
                            val mainScreens = listOf(
                                R.id.homeFragment,
                                R.id.subdepartmentFragment,
                                R.id.ixdaDexFragment
                            )
                            val outsideMainScreens = !mainScreens.contains(dest.id)
                            val list2 = activity.getSupportFragmentManager().fragments
                            val overlayVisible = list2.any {
                                it !is NavHostFragment && it !is MediaPlayerSmallFragment
                            } || (activity.binding.extraView as StickyBarView).getVisibility() == View.VISIBLE
                            val maintenanceMode = activity.mainViewModel.status.value == Status.Loading
                            // Example: on homeFragment, with only the nav host and the small
                            // player in the activity's fragment manager, a hidden sticky bar and a
                            // status other than Loading, all three terms are false, so targetState
                            // is false and messages may show. Any other destination, any extra
                            // fragment such as a dialog, or a visible sticky bar makes targetState
                            // true.
                            val targetState = outsideMainScreens || overlayVisible || maintenanceMode
                            activity.inAppMessagingManager.value
                            // If the lookup throws, iamManager is null and the pause flag is left
                            // untouched.
                            val iamManager = try {
                                UAirship.h().g(ResultCache::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            if (iamManager != null) {
                                val prefs = iamManager.preferences
                                // The stored flag is read, with targetState as the default when
                                // nothing is stored. The engine is resumed only when the stored
                                // value is paused and the new target is not paused. Pausing only
                                // writes the flag; it makes no engine call.
                                if (prefs.getBoolean("com.urbanairship.iam.paused", targetState)) {
                                    if (!targetState) {
                                        iamManager.engine.resume()
                                    }
                                }
                                prefs.put("com.urbanairship.iam.paused", targetState)
                            }
                        }
                    }
                }
                return
            }
            9 -> {
                // The intent goes through the same handleIntent used for the launch intent in kind
                // 3.
                val intent = resource.getContentIfNotHandled() as Intent?
                if (intent != null) {
                    activity.handleIntent(intent)
                }
                return
            }
            12 -> {
                // Kind 12 carries user actions. They are handled in three steps: a navigation
                // reset, a font refresh, then the action itself.
                val action = resource.getContentIfNotHandled()
                when (action) {
                    // resetNavigation runs for every non-null action except the big-player event,
                    // the detail-clearing event and lifecycle events. Those three leave the
                    // navigation state as it is.
                    null, SimpleEvent.first, is LifecycleEvent, SimpleEvent.second -> Unit
                    else -> {
                        val vm = activity.mainViewModel
                        vm.resetNavigation()
                    }
                }
                // The font is refreshed for every action, including a null one, except a
                // LifecycleEvent whose state is INITIALIZED.
                if (action !is LifecycleEvent || action.state != Lifecycle.State.INITIALIZED) {
                    val viewModel = activity.fontChangeViewModel.value
                    viewModel.refreshFont()
                }
                when (action) {
                    is TrackingEvent -> {
                        // Both tracking events are handed to the object held in billingProvider,
                        // cast to CustomerSettings, together with the activity and the main view
                        // model.
                        val trackingManager = activity.billingProvider.value
                        val vm = activity.mainViewModel
                        (trackingManager as CustomerSettings).openGemeinden(
                            activity,
                            vm,
                            action.tracked,
                            action.openingSource
                        )
                    }
                    is TrackingStateEvent -> {
                        val trackingManager = activity.billingProvider.value
                        val vm = activity.mainViewModel
                        (trackingManager as CustomerSettings).openRegion(
                            activity,
                            vm,
                            action.enabled,
                            action.trackingType
                        )
                    }
                    is OpenLogin -> {
                        val nav = activity.getNavController()
                        nav?.let {
                            val vm2 = activity.mainViewModel
                            // C1 signs in on the app's own login screen, Piano through its SDK
                            if (vm2.configManager.config?.general?.profileProvider == ch.nzz.vamp.data.model.ProfileProvider.C1) {
                                org.koin.core.context.GlobalContext.get().get<app.profile.C1UserRepository>().navigateToLogin(it, false, false, false, 1)
                            } else vm2.subscriptionManager.showLogin(
                                it,
                                action.offer,
                                action.returnToPrevious,
                                action.forceOffer,
                                action.entryPoint
                            )
                        }
                    }
                    is PayWallState -> {
                        val vm = activity.mainViewModel
                        val wall = action.payWall
                        // A paywall state without a fentenoPlacementId shows nothing.
                        val id = wall.fentenoPlacementId
                        id?.let { vm.subscriptionManager.showPaywall(activity, it) }
                    }
                    is UrlTarget -> {
                        activity.openSubdepartment(action.url, action.label, action.urlType, action.detail, action.tag)
                    }
                    is EmptyEvent -> {
                        val supportFragmentManager = activity.getSupportFragmentManager()
                        val user = activity.user
                        val config = activity.getAppState()
                        // The tag check prevents a second profile dialog while one is still
                        // attached.
                        val fragment = supportFragmentManager.findFragmentByTag("ProfileViewTag")
                        if (fragment == null) {
                            val profileDialog = ProfileDialog()
                            // Only a signed-in user gets arguments: first and last name joined by
                            // one space, plus the subscription text. Otherwise the dialog is shown
                            // without a bundle.
                            if (user != null && user.signedIn) {
                                val name = "${user.firstName} ${user.lastName}"
                                val subscription = user.getAboText(activity, config)
                                val bundle = bundleOf(
                                    "USER_NAME" to name,
                                    "ABO_TEXT" to subscription
                                )
                                profileDialog.arguments = bundle
                            }
                            profileDialog.show(supportFragmentManager, "ProfileViewTag")
                        }
                    }
                    is UrlEvent -> {
                        handleOpenLink(action)
                    }
                    // A page's article opens in the article pager; a link goes the deep link's way
                    is OpenNavigation -> {
                        val nav = activity.getNavController()
                        if (action.payload != null) {
                            nav?.navigate(ActionGlobalIxdaDexFragment(null, action.payload, null))
                        } else if (action.url != null && nav != null) {
                            val deepLinks = org.koin.core.context.GlobalContext.get().get<DeepLinkHandler>()
                            deepLinks.pendingIntent = Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
                            deepLinks.handleWhenReady(nav, activity, activity.mainViewModel)
                        }
                    }
                    is PayWallAction -> {
                        // A paywall without iap2 opens the single subscription screen, and one
                        // with iap2 opens the double subscription screen. In both cases nothing
                        // happens if that screen is already the current destination.
                        val iapEmpty = action.payWall?.iap2 == null
                        val navController = activity.getNavController()
                        val dest = navController?.currentDestination
                        if (iapEmpty) {
                            val currentId = dest?.id
                            val subscribed = currentId == R.id.subscriptionFragment
                            if (!subscribed) {
                                val args = ActionGlobalSubscriptionFragment(action.payWall, action.source, action.position)
                                val nav = activity.getNavController()
                                if (nav != null) {
                                    nav.navigate(args)
                                }
                                // pendingPayWall is cleared only on the path where navigation was
                                // attempted, and it is cleared even when the nav controller turned
                                // out to be null.
                                if (action.clearPending) {
                                    activity.mainViewModel.pendingPayWall = null
                                }
                            }
                        } else {
                            val currentId = dest?.id
                            val subscribed = currentId == R.id.doubleSubscriptionFragment
                            if (!subscribed) {
                                val args = ActionGlobalDoubleSubscriptionFragment(action.payWall, action.position)
                                val nav = activity.getNavController()
                                if (nav != null) {
                                    nav.navigate(args)
                                }
                                if (action.clearPending) {
                                    activity.mainViewModel.pendingPayWall = null
                                }
                            }
                        }
                    }
                    is OpenSettings -> {
                        // The settings graph is opened with an empty argument bundle and no
                        // navigation options. Kind 16 does the same for its own OpenSettings
                        // value.
                        val bundle = Bundle()
                        val nav = activity.getNavController()
                        nav?.navigate(R.id.action_global_settings_graph, bundle, null)
                    }
                    is RegionSelectorEvent -> {
                        // The action's id and name are wrapped in RegionAdapter, with null as the
                        // third argument, and used as the navigation directions.
                        val args = RegionAdapter(action.id, action.name, null)
                        val nav = activity.getNavController()
                        if (nav != null) {
                            nav.navigate(args)
                        }
                    }
                    is GalleryEvent -> {
                        // Gallery data, department and article id are wrapped in LoginCredentials
                        // and used as the navigation directions.
                        val args = LoginCredentials(action.galleryData, action.departament, action.articleId)
                        val nav = activity.getNavController()
                        if (nav != null) {
                            nav.navigate(args)
                        }
                    }
                    is BooleanNavAction -> {
                        // The enabled flag picks the matching message texts and the target
                        // country. True gives the CH texts and CountryModel.CH, and false gives
                        // the DE texts and CountryModel.DE. The activity's countryChangeAction is
                        // attached as the follow-up.
                        val checked = action.enabled
                        val msg = activity.getString(
                            if (checked) R.string.snackbar_chde_message else R.string.snackbar_dech_message
                        )
                        val actionText = activity.getString(
                            if (checked) R.string.snackbar_chde_action else R.string.snackbar_dech_action
                        )
                        val country = if (checked) CountryModel.CH else CountryModel.DE
                        val handler = activity.countryChangeAction
                        val data = SnackbarData(
                            text = msg,
                            followUpActionText = actionText,
                            hasFollowUpAction = true,
                            countryModel = country,
                            countryChangeAction = handler
                        )
                        activity.mainViewModel.showSnackbar(data)
                    }
                    is LifecycleEvent -> {
                        activity.hideDrawer(true)
                    }
                    // replace removes whatever fragment is in the big-player container and puts a
                    // new player there. The transaction is not added to the back stack, so Back
                    // does not undo it.
                    SimpleEvent.first -> {
                        val fm = activity.getSupportFragmentManager()
                        val tx = fm.beginTransaction()
                        val player = AudioPlayerBigFragment()
                        val loadingLayout = activity.binding
                        tx.replace(
                            (loadingLayout.audioPlayerBigContainer as FrameLayout).id,
                            player,
                            "MediaPlayerBigFragmentTag"
                        )
                        tx.commit()
                    }
                    SimpleEvent.second -> {
                        activity.clearDetailFragment(true)
                    }
                    SimpleEvent.third -> {
                        // Playback is stopped by sending the service an intent whose action is
                        // "stop", rather than by calling the service directly.
                        val intent = Intent(
                            activity,
                            PlaybackService::class.java
                        ).apply { setAction("stop") }
                        activity.startService(intent)
                    }
                    else -> {}
                }
                return
            }
            13 -> {
                // Shows the configured engagement elements from a tracked response list and
                // records a display event for each one handled. Nothing happens for a null or
                // empty list.
                val trackable = resource.getContentIfNotHandled() as TrackableThunderResponse?
                if (trackable != null) {
                    val responses = trackable.response
                    val trackerData = trackable.tracker
                    if (responses != null && !responses.isEmpty()) {
                        // These two values are declared once for the whole list. Each tracking
                        // call therefore gets the label of the settings handled most recently.
                        // Once a semi-disruptive overlay has been handled, cardType stays
                        // "semi-disruptive" for the later responses in the list.
                        var type: String? = ""
                        var cardType = "non-disruptive"
                        for (response in responses) {
                            // Responses with Error status or without settings are skipped
                            // completely: no reset, no UI and no tracking.
                            if (response.status != Status.Error && response.settings != null) {
                                val vm = activity.mainViewModel
                                vm.resetNavigation()
                                val settings = response.settings
                                when (settings) {
                                    is SemiDisruptiveOverlay -> {
                                        type = settings.snippetTypeLabel
                                        val tag = SemiDisruptiveOverlayFragment.TAG
                                        val fragments = activity.getSupportFragmentManager()
                                        // A new overlay is shown unless the topmost fragment
                                        // already carries the overlay tag.
                                        if (fragments.fragments.lastOrNull()?.tag != tag) {
                                            val fragment = SemiDisruptiveOverlayFragment()
                                            val bundle = Bundle()
                                            bundle.putParcelable("overlay", settings)
                                            bundle.putParcelable("response", response)
                                            fragment.arguments = bundle
                                            fragment.show(fragments, tag)
                                        }
                                        // The card type is set even when an overlay was already
                                        // showing and no new one was created.
                                        cardType = "semi-disruptive"
                                    }
                                    is StickyBar -> {
                                        type = settings.snippetTypeLabel
                                        val stickyBarView =
                                            activity.binding.extraView as StickyBarView
                                        val isVisible =
                                            stickyBarView.getVisibility() == View.VISIBLE
                                        // A sticky bar that is already visible keeps its current
                                        // content, and the new settings are ignored. When the bar
                                        // is shown, the nameLayout spacer is hidden; kind 1
                                        // reverses this.
                                        if (!isVisible) {
                                            val barView = activity.binding.extraView as StickyBarView
                                            barView.setup(settings)
                                            barView.response = response
                                            barView.stickyBar = settings
                                            (activity.binding.nameLayout as Space).visibility = View.GONE
                                            barView.show()
                                        }
                                    }
                                    is FeedbackElement -> {
                                        type = settings.snippetTypeLabel
                                        val existing =
                                            activity.getSupportFragmentManager().findFragmentByTag("FeedbackBottomSheet")
                                        // This returns from handleEvent entirely, not just from
                                        // this response. The remaining responses in the list are
                                        // neither shown nor tracked.
                                        if (existing != null) {
                                            return
                                        }
                                        val bundle = bundleOf("conversionElement" to response)
                                        val sheet = FeedbackDialogFragment()
                                        sheet.arguments = bundle
                                        sheet.show(
                                            activity.getSupportFragmentManager(),
                                            "FeedbackBottomSheet"
                                        )
                                    }
                                    is PayWall -> {
                                        type = settings.snippetTypeLabel
                                        val nav = activity.getNavController()
                                        val currentId = nav?.currentDestination?.id
                                        val subscribed = currentId == R.id.subscriptionFragment
                                        // Already on the subscription screen: the paywall is
                                        // skipped, and because of continue, no display is tracked
                                        // for it.
                                        if (subscribed) {
                                            continue
                                        }
                                        val subdepart = currentId == R.id.subdepartmentFragment
                                        val keepState = (vm.customerConfigurator as CustomerSettings).isShowing
                                        // While CustomerSettings reports isShowing, and the user
                                        // is not on the subdepartment screen, the paywall is
                                        // stored as pendingPayWall instead of being shown.
                                        if (keepState && !subdepart) {
                                            vm.pendingPayWall = settings
                                        } else {
                                            val user = vm.user.value as User?
                                            if (user != null && user.signedIn) {
                                                val tracking = vm.trackingManager as TrackingManager
                                                tracking.trackOrderPrompt(trackerData)
                                                vm.showPayWall(settings, closeOnSuccess = false)
                                            } else {
                                                vm.showAnonymousPayWall(trackerData, subdepart)
                                            }
                                        }
                                    }
                                    else -> {}
                                }
                                val trackingManager = activity.trackingManager.value as TrackingManager
                                // A missing id or label is tracked as an empty string. For
                                // example, a sticky bar without an id is recorded with id "" and
                                // its own label.
                                val id = response.id ?: ""
                                val title = response.name
                                val category = type ?: ""
                                val cardKind = cardType
                                trackingManager.trackNotificationInteraction(id, title, category, cardKind, ActionType.Display)
                            }
                        }
                    }
                }
                return
            }
            15 -> {
                // The exception is passed to the view model's handleError.
                val exception = resource.getContentIfNotHandled() as Exception?
                if (exception != null) {
                    val vm = activity.mainViewModel
                    vm.handleError(exception)
                }
                return
            }
            16 -> {
                // The safe cast turns any content that is not a NavDestination into null, so it
                // falls through to the empty else branch.
                val event = resource.getContentIfNotHandled() as? NavDestination
                when (event) {
                    is ItemNavAction -> {
                        val vm = activity.mainViewModel
                        val actionText = activity.getString(R.string.snackbar_bookmark_add_action)
                        val handler = activity.bookmarkAddAction
                        val data = SnackbarData(
                            textStringRes = R.string.snackbar_bookmark_add_message,
                            followUpActionText = actionText,
                            hasFollowUpAction = true,
                            followUpAction = handler
                        )
                        vm.showSnackbar(data)
                    }
                    is NoArgsNavAction -> {
                        val vm = activity.mainViewModel
                        val actionText = activity.getString(R.string.snackbar_bookmark_anonymous_action)
                        val handler = activity.bookmarkAnonymousAction
                        val data = SnackbarData(
                            textStringRes = R.string.snackbar_bookmark_anonymous_message,
                            followUpActionText = actionText,
                            hasFollowUpAction = true,
                            loginAction = handler
                        )
                        vm.showSnackbar(data)
                    }
                    is OpenSettings -> {
                        val nav = activity.getNavController()
                        nav?.navigate(R.id.action_global_settings_graph, Bundle(), null)
                    }
                    else -> {}
                }
                return
            }
            17 -> {
                // Any non-null content, which is Unit, makes the root view give a virtual-key
                // haptic pulse.
                val event = resource.getContentIfNotHandled() as Unit?
                if (event != null) {
                    (activity.binding.rootView as ConstraintLayout)
                        .performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
                return
            }
            else -> {
                // Renders a SnackbarData into the activity's footer snackbar view. The drawer is
                // closed first. Each step after that reads the view's binding again and is skipped
                // when the binding is null.
                val data = resource.getContentIfNotHandled() as SnackbarData?
                if (data != null) {
                    activity.hideDrawer(true)
                    val snackbarView = activity.binding.footerText as SnackbarView
                    snackbarView.snackbarData = data
                    val sb = snackbarView.binding
                    if (sb != null) {
                        val title = sb.imageOrText as FontTextView
                        val context = snackbarView.context
                        val text = data.text
                        val textStringRes = data.textStringRes
                        // Literal text wins over the string resource, and with neither the title
                        // is empty. For example, text "Saved" with textStringRes also set shows
                        // the formatted "Saved".
                        title.text = if (text != null) {
                            formatText(text)
                        } else if (textStringRes != null) {
                            context.getString(textStringRes)
                        } else {
                            ""
                        }
                        val actionTv = sb.actionView as FontTextView
                        val snackData = snackbarView.snackbarData
                        val actionStr = snackData.followUpActionText
                        // A missing follow-up text, or a formatText result of null, leaves the
                        // action label empty.
                        actionTv.text = if (actionStr != null)
                            (formatText(actionStr) ?: "")
                        else ""
                    }
                    val sb2 = snackbarView.binding
                    if (sb2 != null) {
                        val snackData = snackbarView.snackbarData
                        val actionTv = sb2.actionView as FontTextView
                        // The action label and the divider are shown alternately. With a follow-up
                        // action the label is visible and the divider is gone; without one it is
                        // the other way round.
                        actionTv.visibility =
                            if (snackData.hasFollowUpAction) View.VISIBLE else View.GONE
                        val divider = sb2.dividerView as Space?
                        divider?.visibility =
                            if (snackData.hasFollowUpAction) View.GONE else View.VISIBLE
                    }
                    // The click listener is attached whether or not the action label is visible.
                    val sb3 = snackbarView.binding
                    if (sb3 != null) {
                        (sb3.actionView as FontTextView).setOnClickListener(ClickDispatcher(13, snackbarView, sb3))
                    }
                    val sb4 = snackbarView.binding
                    if (sb4 != null) {
                        (sb4.containerCard as CardView).visibility = View.VISIBLE
                        // The card is made visible, and a runnable built from the binding is
                        // posted to run after data.duration milliseconds.
                        snackbarView.postDelayed(androidx.activity.b_2(sb4, 13), data.duration)
                    }
                }
                return
            }
        }
    }

    /**
     * Opens a link in the in-app browser when the remote config enables the browser and the URL
     * matches a supported prefix. Otherwise it hands the link to another app with ACTION_VIEW.
     */
    private fun handleOpenLink(action: UrlEvent) {
        val url = formatUrl(action.url)
        val allWhitelist = (activity.getAppState() as RemoteConfigLoader).config
        val allWhitelist2 = allWhitelist?.general?.inAppBrowser?.formattedSupportedUrls
            ?: emptyList<String>()
        // The match is a case-sensitive prefix test of the normalised URL against each configured
        // entry. A missing config or list gives an empty list, so nothing matches and the link
        // opens outside the app.
        val isWhitelisted = allWhitelist2.any { formatUrlForMatching(url).startsWith(it, false) }
        val enabled = (activity.getAppState() as RemoteConfigLoader).config
        // The flag must be exactly true; a null config or a missing setting counts as disabled.
        val inAppEnabled = enabled?.general?.inAppBrowser?.enabled == true
        if (inAppEnabled && isWhitelisted) {
            val tag = "InAppBrowserFragment"
            val existing = activity.getSupportFragmentManager().findFragmentByTag(tag)
            // A second browser is added only if no fragment with this tag exists or the one found
            // is no longer added.
            if (existing == null || !existing.isAdded) {
                val fm = activity.getSupportFragmentManager()
                val tx = fm.beginTransaction()
                // The slide animations apply when the browser enters and leaves. Popping the back
                // stack uses no animation (0, 0).
                tx.setCustomAnimations(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom, 0, 0)
                val containerId = (activity.binding.optionGroup as FrameLayout).id
                val browserFragment = InAppBrowserFragment()
                browserFragment.arguments = bundleOf("url" to url)
                tx.add(containerId, browserFragment, tag)
                // Because the transaction is on the back stack, Back removes the browser again.
                tx.addToBackStack(tag)
                tx.commit()
            }
        } else {
            // The external intent uses the raw action.url, while the in-app browser gets the
            // formatted URL. If no app can handle the intent, the exception is logged and nothing
            // else happens.
            try {
                activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(action.url)))
            } catch (e: Exception) {
                AppLog.logger.e(e)
            }
        }
    }

    companion object {
        /**
         * What MainActivity does when the app comes back to the foreground: the data still
         * missing is loaded (refreshData without force).
         */
        fun onAppVisibilityChanged(activity: MainActivity): (Boolean) -> Unit = { visible ->
            if (visible) {
                activity.mainViewModel.refreshData(false)
            }
        }
    }

    /**
     * Kinds 0 and 6 expect a String. The listed event kinds expect an ErrorResource. Kinds 3 and 7
     * ignore the argument. Kind 10 expects a CountryModel, kind 11 a User and kind 14 a Status.
     * Every other kind expects a Number. Unit is always returned.
     */
    override fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                handleText(o as String)
                return Unit
            }
            6 -> {
                handleText(o as String)
                return Unit
            }
            // Kind 18 has no case of its own in handleEvent and is handled there as the snackbar
            // branch.
            1, 2, 4, 5, 8, 9, 12, 13, 15, 16, 17, 18 -> {
                handleEvent(o as ErrorResource<*>)
                return Unit
            }
            3 -> {
                // The launch intent is handled only once per activity, guarded by
                // initialIntentHandled. The flag is set after handleIntent returns, so an
                // exception in handleIntent leaves it false.
                if (!activity.initialIntentHandled) {
                    activity.getLoadingPresenter()
                    activity.handleIntent(activity.intent)
                    activity.initialIntentHandled = true
                }
                val vm = activity.fontSizeProvider.value as FontSizeProvider
                val vm2 = activity.fontChangeViewModel.value
                val fontSizeObserver = ProgressRunnable(activity, 0)
                val fontStyleObserver = MainActivityObserver(activity, 0)
                // Font size and font style are observed only when the font size provider reports
                // isEnabled. The observers are tied to the activity's lifecycle.
                if (vm.isEnabled()) {
                    vm2.getFontSize().observe(activity, fontSizeObserver)
                    vm2.fontStyle.value.observe(activity, fontStyleObserver)
                }
                return Unit
            }
            7 -> {
                val navController = activity.getNavController()
                // Registers the destination listener and the fragment lifecycle callbacks. Each
                // call adds another registration.
                navController?.addOnDestinationChangedListener(NavigationListener(activity, 1))
                val fm = activity.getSupportFragmentManager()
                val callbacks = FragmentCallbacks(activity)
                // With recursive set to false, only fragments owned directly by the activity's
                // fragment manager are reported, not their child fragments.
                fm.registerFragmentLifecycleCallbacks(callbacks, false)
                return Unit
            }
            10 -> {
                // The splash logo and loading layout are set up for the given country through the
                // loading presenter cast to ConfigFactory.
                val model = o as CountryModel
                (activity.getLoadingPresenter() as ConfigFactory).applySplashLogo(
                    activity.binding.loadingLogo as ImageView,
                    activity.binding.loading as RelativeLayout,
                    model,
                    activity
                )
                return Unit
            }
            11 -> {
                val user = o as User
                // The comparison uses equals, so an equal User instance changes nothing. The user
                // check runs only when a previous user existed, not for the first user set. The
                // new user is assigned before onUserChanged is called.
                if (activity.user != user) {
                    if (activity.user != null) {
                        val vm = activity.mainViewModel
                        launch(
                            vm.viewModelScope,
                            Dispatchers.IO,
                            null,
                            UserCheckCoroutine(vm, activity,
                                null
                            ),
                            2
                        )
                    }
                    activity.user = user
                    AppLog.logger.d("handleUser")
                    activity.onUserChanged()
                }
                return Unit
            }
            14 -> {
                val status = o as Status
                when (status) {
                    // Loading shows the full-screen loading layout.
                    Status.Loading -> {
                        AppLog.logger.tag("VAMP")
                        AppLog.logger.d("[HomeFragment] Loading..")
                        (activity.binding.loading as RelativeLayout).visibility = View.VISIBLE
                    }
                    Status.Error -> {
                        val perf = activity.splashTrace
                        perf?.stop()
                        activity.splashTrace = null
                        // On an error the splash trace is always stopped. An expired session
                        // starts the user check on IO and opens login. For an expired session or a
                        // null error the loading layout stays visible; any other error is logged
                        // and the layout is hidden.
                        val err = activity.mainViewModel.error.value as Throwable?
                        when (err) {
                            is SessionExpiredException -> {
                                val vm = activity.mainViewModel
                                launch(
                                    vm.viewModelScope,
                                    Dispatchers.IO,
                                    null,
                                    UserCheckCoroutine(vm, activity, null),
                                    2
                                )
                                activity.mainViewModel.openLogin(false)
                            }
                            null -> {}
                            else -> {
                                AppLog.logger.tag("MainViewModel")
                                AppLog.logger.e(
                                    "Error fetch data: %s"
                                    ,
                                    (activity.mainViewModel.error.value as Throwable?)?.localizedMessage
                                )
                                (activity.binding.loading as RelativeLayout).visibility = View.GONE
                            }
                        }
                    }
                    else -> {
                        // Every status other than Loading and Error ends the splash trace, hides
                        // the loading layout and reports the screen as opened.
                        AppLog.logger.tag("VAMP")
                        AppLog.logger.d("[HomeFragment] Idle..")
                        activity.splashTrace?.stop()
                        activity.splashTrace = null
                        (activity.binding.loading as RelativeLayout).visibility = View.GONE
                        activity.mainViewModel.onScreenOpen()
                    }
                }
                return Unit
            }
            else -> {
                // Playback is retried on IO only when the number is above 1. For example, 1 does
                // nothing and 2 starts RetryPlaybackCoroutine. Fractions are truncated by toInt,
                // so 1.9 counts as 1.
                val num = o as Number
                val interval = num.toInt()
                if (interval > 1) {
                    val vm = activity.mainViewModel
                    vm.viewModelScope.launchIn(Dispatchers.IO) {
                        RetryPlaybackCoroutine(vm).execute()
                    }
                }
                return Unit
            }
        }
    }
}
