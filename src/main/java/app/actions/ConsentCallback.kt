/*
 * Packs many unrelated callbacks into one function object. invoke switches on caseId and casts
 * target and the argument to the types that case expects. It then updates views, navigates,
 * configures Koin, or builds a new state or description value. Cases 3 and 8–11 go through
 * applyUser, 6 and 7 through the List overload of invoke, 17 and 18 through applyReport, and 19–26
 * through setDescription; each of these helpers switches on caseId again. Side-effect cases return
 * Unit, cases 14–18 a new state object, 27 and 28 a String, and any caseId outside 0–28 a Boolean.
 * UserCheckCoroutine creates a case 0 instance as its consent result handler.
 */
package app.actions

import account.accountModule
import ads.adTrackingModule
import ads.adsModule
import analytics.analyticsModule
import android.animation.Animator
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DiffUtil
import appearance.appearanceModule
import articles.articlesModule
import attributes.StringAttributeEntry
import authentication.authenticationModule
import bookmarks.bookmarksModule
import builtins.BuiltInsMemberFilter
import cache.cacheModule
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.data.model.Notification
import ch.nzz.vamp.data.model.User
import ch.nzz.vamp.errorshandling.InternetConnectionErrorFragment
import ch.nzz.vamp.login.LoginPasswordStepFragment
import ch.nzz.vamp.onboarding.OnboardingSubmitFragment
import ch.nzz.vamp.onboarding.steps.OnBoardingSecondStepFragment
import ch.nzz.vamp.onboarding.steps.OnBoardingThirdStepFragment
import ch.nzz.vamp.settings.audio.AudioSettingsFragment
import ch.nzz.vamp.settings.theme.ThemeSettingsFragment
import checkviews.CheckableContainerView
import checkviews.ScoreView
import com.urbanairship.android.layout.reporting.i_2
import com.urbanairship.android.layout.reporting.j_2
import config.configModule
import consent.consentModule
import core.coreModule
import data.apiModule
import data.databaseModule
import data.repositoryModule
import data.sessionModule
import data.storageModule
import databinding.AnimatedViewBinding
import ch.nzz.vamp.views.NZZTextInputLayout
import details.detailsModule
import errors.errorModule
import app.events.ErrorResource
import feed.feedModule
import gallery.galleryModule
import home.homeFeedModule
import home.homeModule
import images.imageModule
import java.io.IOException
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import layoutenums.FormVariant
import layoutmodel.FormModel
import layoutmodel.NestedFormModel
import layoutmodel.PagerModel
import layoutmodel.SelectionModel
import layoutstate.FormState
import layoutstate.MapState
import layoutstate.PagerState
import layoutstate.SelectionState
import layoutviews.ImageButtonView
import layoutviews.LabelView
import layoutviews.MediaView
import layoutviews.ToggleView
import layoutviews.WebContentView
import app.gemeinde.MunicipalityDiffCallback
import lists.listsModule
import live.liveModule
import media.mediaModule
import network.networkModule
import news.newsModule
import notifications.notificationModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import playback.PlaybackController
import player.playerModule
import podcasts.podcastModule
import preferences.preferencesModule
import profile.profileModule
import profile.profileSettingsModule
import regions.regionsModule
import search.searchModule
import selection.onboardingSelectionModule
import streaming.StreamLoader
import tracking.trackingModule
import usermenu.AccountActionsFragment
import usermenu.UserHeaderFragment
import video.videoModule

/**
 * Function object whose behaviour is selected by [caseId]; [target] is the object it acts on.
 */
class ConsentCallback (@JvmField val target: Any, @JvmField val caseId: Int) : (Any?) -> Any {

    /**
     * The caller must pair target and p0 with the types the chosen caseId expects, or the casts
     * throw. Cases handled by a helper return Unit after it runs, except 17 and 18, which return
     * the helper's result.
     */
    override fun invoke(p0: Any?): Any {
        when(caseId){

            0 -> {
                val viewcontroller = target as HomeViewModel
                val isUserNotAllowed = p0 as Boolean
                // The Boolean result is recorded on cmpManager first, then refreshConsentState
                // runs. Only a false result goes on to launch ConsentResultCoroutine on the io
                // dispatcher, so true never starts it.
                viewcontroller.cmpManager.lastResult = isUserNotAllowed
                viewcontroller.refreshConsentState()
                if(!isUserNotAllowed){
                    viewcontroller.viewModelScope.launch(
                        viewcontroller.coroutineDispatchers.io,
                        block = ConsentResultCoroutine(viewcontroller, null) as suspend CoroutineScope.() -> Unit
                    )
                }
                return Unit
            }

        1-> {
            val viewcontroller = target as VampApp
            val shallStartKoin = p0 as KoinApplication
            // Configures the Koin application passed in: logging only at ERROR level, this
            // application as the Android context, then every listed module registered in one
            // modules call.
            shallStartKoin.androidLogger(Level.ERROR)
            shallStartKoin.androidContext(viewcontroller)
            shallStartKoin.modules(
                listOf(
                    coreModule, repositoryModule, apiModule, storageModule, homeModule, databaseModule,
                    articlesModule, feedModule, searchModule, mainModule, onboardingSelectionModule,
                    preferencesModule, playerModule, sessionModule, podcastModule, accountModule, videoModule,
                    authenticationModule, newsModule, notificationModule, detailsModule, analyticsModule,
                    adsModule, adTrackingModule, liveModule, bookmarksModule, configModule, regionsModule,
                    consentModule, errorModule, profileModule, networkModule, cacheModule, appearanceModule,
                    profileSettingsModule, imageModule, trackingModule, galleryModule, homeFeedModule,
                    listsModule, mediaModule
                )
            )
            return Unit
        }

            2-> {
                val viewcontroller = target as PlaybackController
                val isUserNotAllowed = p0 as PlaybackStateCompat
                // Does nothing when no listener is set.
                viewcontroller!!.listener?.let { it1 -> it1.onPlaybackStateChanged(isUserNotAllowed) }
                return Unit
            }

            4-> {
                val viewcontroller = target as ch.nzz.vamp.login.LoginPasswordStepFragment
                val isUserNotAllowed = p0 as ErrorResource<*>
                // The password error is set only when getContentIfNotHandled yields a non-null
                // value. If binding or bottomView is null, the safe calls skip it and nothing is
                // shown.
                if((isUserNotAllowed.getContentIfNotHandled() as Exception?) != null) {
                    (viewcontroller!!.binding?.bottomView as NZZTextInputLayout?)
                        ?.setError(viewcontroller.getString(R.string.fragment_login_password_input_error))
                }
                return Unit
            }

            5->{
                val isUserNotAllowed = p0 as Boolean
                val viewcontroller = target as ch.nzz.vamp.onboarding.OnboardingSubmitFragment
                val frag = viewcontroller!!.parentFragment

                //remove onboarding fragment from the back stack
                if (frag != null) {
                    // The inclusive flag true pops onboardingFragment itself along with everything
                    // above it; with no parent fragment nothing is popped.
                    NavHostFragment.findNavController(frag).popBackStack(R.id.onboardingFragment, true)
                }
                return Unit
            }

            6->{
                // The List overload picks index 0 of the selections for case 6 and index 1 for
                // case 7.
                invoke(p0 as List<*>?)
                return Unit
            }

            7->{
                invoke(p0 as List<*>?)
                return Unit
            }

            14-> {
                val newState = p0 as MapState
                val state = target as StringAttributeEntry
                // Map plus replaces an existing entry with the same key. For example, values {a→x}
                // with entry (b, y) give {a→x, b→y}, while with entry (a, y) they give {a→y}.
                return MapState(newState.values + (state.key to state.value))
            }
            15-> {
                val vmState = p0 as PagerState
                val buttonLayoutModel = target as PagerModel
                // pageIds keep the item order. isSinglePage is true for zero or one item; three
                // items give false.
                val disabledValidationPresentations = buttonLayoutModel.items.map { it.identifier }
                return vmState.copy(isSinglePage = disabledValidationPresentations.size <= 1, pageIds = disabledValidationPresentations)
            }
            16-> {
                val vmState = p0 as SelectionState
                val buttonLayoutModel = target as SelectionModel
                return vmState.copy(selected = buttonLayoutModel.selected, reportingMetadata = buttonLayoutModel.reportingMetadata)
            }
            17, 18-> {
                // Case 17 expects a FormModel target and 18 a NestedFormModel.
                return applyReport(p0 as FormState)
            }

            3, 8, 9, 10, 11 -> {
                val isSignedIn = p0 as User
                applyUser(isSignedIn)
                return Unit
            }

            13->{
                // The exception is only type-checked; any IOException just marks the loader as
                // failed.
                p0 as IOException
                val viewcontroller = target as StreamLoader
                viewcontroller.failed = true
                return Unit
            }

            //simple cases
            19,20,21,22,23,24,25 -> {
                // Each of cases 19–25 expects a different view type as target, checked in
                // setDescription.
                val description = p0 as String
                setDescription(description)
                return Unit
            }
            12-> {
                val viewcontroller = target as AnimatedViewBinding
                p0 as Animator?
                viewcontroller!!.animatedView.visibility = View.GONE
                return Unit
            }
            26->{
                setDescription(p0 as String)
                return Unit
            }
            27 -> {
                // Renders one element of a collection. The fixed text for the collection itself
                // keeps toString from recursing endlessly when a collection contains itself.
                return if (p0 === target as AbstractCollection<*>) "(this Collection)" else p0.toString()
            }
            28 -> {
                val projection = p0 as KTypeProjection
                target as kotlin.jvm.internal.b0_2
                val variance = projection.variance
                val description: String
                // A null variance marks a star projection, shown as "*". Otherwise the type text
                // gets an "in " or "out " prefix, or none for INVARIANT; for example, OUT over a
                // type shown as Foo gives "out Foo".
                if (variance == null) {
                    description = "*"
                } else {
                    val type = projection.type
                    val typeReference = type as? kotlin.jvm.internal.b0_2
                    val typeName = typeReference?.c(true) ?: type.toString()
                    description = when (variance) {
                        KVariance.INVARIANT -> typeName
                        KVariance.IN -> "in $typeName"
                        KVariance.OUT -> "out $typeName"
                    }
                }
                return description
            }
            else -> {
                val element = p0 as CallableMemberDescriptor
                var skip = false

                // Returns true only for a DECLARATION member whose containing class classMapper
                // reports as mutable; any other kind, or a class not reported mutable, gives
                // false. The containing declaration must be a ClassDescriptor or the cast throws.
                if (element.kind == CallableMemberDescriptor.Kind.DECLARATION) {
                    val withGenerated = target as BuiltInsMemberFilter
                    if (withGenerated.classMapper.isMutable(
                            element.containingDeclaration as ClassDescriptor
                        )
                    ) {
                        skip = true
                    }
                }

                return skip
            }
        }
    }




    /**
     * Returns a copy of p holding new data built from the target model's identifier and its
     * enabled flag, the inverse of isDisabled. caseId 17 expects a FormModel and any other value a
     * NestedFormModel.
     */
    fun applyReport(p: FormState): FormState {
        when(caseId) {
            17 ->{
                val tmp17: FormModel = target as FormModel
                return p.copyWithData(i_2(tmp17.identifier, null, !tmp17.isDisabled, tmp17.responseType, FormVariant.DEFAULT))
            }
            else -> {
                val tmp18: NestedFormModel = target as NestedFormModel
                return p.copyWithData(j_2(tmp18.identifier, null, !tmp18.isDisabled))
            }
        }
    }

    /**
     * Replaces the adapter's notifications with one entry of selections. A null list, a list too
     * short, or a null entry yields an empty list, which clears the adapter.
     */
    fun invoke(selections: List<*>?) {
        when(caseId){
            6 -> {
                val viewcontroller = target as OnBoardingSecondStepFragment
                // For example, selections [[a, b]] gives [a, b] here.
                val privateRegions = (if ((selections?.size ?: 0) < 1) null else selections!![0] as List<*>?) ?: emptyList<Any?>()
                val adapter = viewcontroller.adapter
                // The diff is computed against the old list before it is replaced and dispatched
                // only after the adapter holds the new list, so the notified positions match the
                // data it then binds. The true argument turns on move detection.
                val diffResult = DiffUtil.calculateDiff(MunicipalityDiffCallback(adapter.notifications, privateRegions, 1), true)
                adapter.notifications = privateRegions as List<Notification>
                diffResult.dispatchUpdatesTo(adapter)
            }

            else -> {
                val viewcontroller = target as OnBoardingThirdStepFragment
                // Needs at least two entries, so a one-element selections list gives an empty list
                // here.
                val regions = (if ((selections?.size ?: 0) < 2) null else selections!![1] as List<*>?) ?: emptyList<Any?>()
                val adapter = viewcontroller.adapter
                val diffResult = DiffUtil.calculateDiff(MunicipalityDiffCallback(adapter.notifications, regions, 1), true)
                adapter.notifications = regions as List<Notification>
                diffResult.dispatchUpdatesTo(adapter)
            }

        }
    }
    /**
     * Refreshes the account-dependent views of the target fragment for the given user. Case 11,
     * and any other value not listed, expects a ThemeSettingsFragment.
     */
    fun applyUser(isSignedIn: User) {
        when(caseId){
            3-> {
                val viewcontroller = target as ch.nzz.vamp.errorshandling.InternetConnectionErrorFragment
                val binding = viewcontroller.binding
                // Nothing happens while the fragment has no binding.
                if (binding != null) {
                    val accountHelper = viewcontroller.accountHelper.value
                    val toolbarContent = binding.toolbarContent
                    (toolbarContent.chMediaToolbarLogo as ImageView).setImageResource(accountHelper.userIconRes(isSignedIn))
                    accountHelper.updateUserViews(viewcontroller, isSignedIn)
                }
            }
            8-> {
                val viewcontroller = target as AccountActionsFragment
                // Signed-in users see the account button; otherwise it is removed from layout with
                // GONE.
                val visibility = if (isSignedIn.signedIn) View.VISIBLE else View.GONE
                viewcontroller!!.binding.accountButton.visibility = visibility
            }



            9-> {
                val viewcontroller = target as UserHeaderFragment
                with(viewcontroller!!) {
                    val loggedIn: Boolean
                    // Signed in: the name shows only if the showUserName setting is on, and the
                    // login prompt is hidden either way. Signed out: the name is cleared, the
                    // prompt is shown, and the header height is left as it was.
                    if (isSignedIn.signedIn) {
                        loggedIn = this.userSettings.value.showUserName
                        if (loggedIn) {
                            // firstName and lastName are joined with a space, so A and B give "A
                            // B".
                            binding.userNameText.text = String.format("${isSignedIn.firstName} ${isSignedIn.lastName}")
                            binding.userNameContainer.visibility = View.VISIBLE
                            val layoutParams = binding.headerLayout.layoutParams
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            // Reassigning layoutParams makes the view request a new layout;
                            // changing the height on the object alone would not.
                            binding.headerLayout.layoutParams = layoutParams
                        } else {
                            binding.userNameContainer.visibility = View.GONE
                            val layoutParams = binding.headerLayout.layoutParams
                            // A height of 0 collapses the header while the name is hidden.
                            layoutParams.height = 0
                            binding.headerLayout.layoutParams = layoutParams
                        }

                        binding.loginPromptContainer.visibility = View.GONE

                    } else {
                        binding.userNameText.text = ""
                        binding.loginPromptContainer.visibility = View.VISIBLE
                        binding.userNameContainer.visibility = View.GONE
                    }
                }
            }
            10-> {
                val viewcontroller = target as AudioSettingsFragment
                viewcontroller!!.accountHelper.value.updateUserViews(viewcontroller, isSignedIn)
            }
            else->{
                val viewcontroller = target as ThemeSettingsFragment
                viewcontroller!!.accountHelper.value.updateUserViews(viewcontroller, isSignedIn)
            }
        }
    }

    /**
     * Sets the accessibility contentDescription on the view type chosen by caseId. Any caseId
     * other than 19–25 (26 from invoke) writes to the checkable view inside a
     * CheckableContainerView, not to the container itself.
     */
    fun setDescription(description: String){
        when(caseId){
            19->{
                val view = target as LabelView
                view.contentDescription = description
            }
            20->{
                val view = target as ImageButtonView
                view.contentDescription = description
            }
            21->{
                val view = target as MediaView
                view.contentDescription = description
            }
            22->{
                val view = target as ImageView
                view.contentDescription = description
            }
            23->{
                val view = target as ScoreView
                view.contentDescription = description
            }
            24->{
                val view = target as ToggleView
                view.contentDescription = description
            }
            25->{
                val view = target as WebContentView
                view.contentDescription = description
            }
             else -> {
             val tmp = target as CheckableContainerView
                 tmp.getCheckableView()
                     .view.contentDescription = description
             }


        }
    }
}
