/*
 * Routes a click to one branch, chosen by an integer kind fixed at construction, with the shared
 * target cast to the type that branch expects. A single listener class therefore serves many
 * screens. Its branches go back or forward in navigation, open configured web pages, toggle a
 * switch, close dialogs and emit into a channel. Each branch does its work and returns, so no
 * branch falls through to the next. If the kind and the target type do not match, the error only
 * shows up when the view is clicked, as a ClassCastException.
 */
package app.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.binding.AudioSettingsBinding;
import app.ui.binding.DrawerBinding;
import app.browser.InAppBrowserFragment;

import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.MainActivity;
import ch.nzz.vamp.data.domain.tracking.MunicipalityTrackingObjectFactory;
import ch.nzz.vamp.data.model.Config;
import ch.nzz.vamp.data.model.Environment;
import ch.nzz.vamp.data.model.General;
import ch.nzz.vamp.data.model.Offer;
import ch.nzz.vamp.data.model.Region;
import ch.nzz.vamp.data.model.SideMenuItem;
import ch.nzz.vamp.data.model.Tenant;
import ch.nzz.vamp.flavorselector.FlavorSelectorFragment;
import ch.nzz.vamp.home.HomeFragment;
import ch.nzz.vamp.login.LoginMailCheckStepFragment;
import ch.nzz.vamp.login.LoginPasswordStepFragment;
import ch.nzz.vamp.login.LoginPresentationStepFragment;
import ch.nzz.vamp.objects.Action;
import ch.nzz.vamp.onboarding.OnboardingFragment;
import ch.nzz.vamp.onboarding.steps.OnBoardingFirstStepFragment;
import ch.nzz.vamp.onboarding.steps.OnBoardingSecondStepFragment;
import ch.nzz.vamp.onboarding.steps.OnBoardingThirdStepFragment;
import ch.nzz.vamp.settings.SettingsFragment;
import ch.nzz.vamp.settings.audio.AudioSettingsFragment;
import ch.nzz.vamp.settings.notification.NotificationSettingsFragment;
import ch.nzz.vamp.subdepartment.SubdepartmentFragment;
import ch.nzz.vamp.subdepartment.URLType;
import ch.nzz.vamp.subscription.DoubleSubscriptionFragment;
import ch.nzz.vamp.views.BottomBarArticle;
import ch.nzz.vamp.views.OfferView;
import ch.nzz.vamp.views.UpdateAvailableDialog;

import com.urbanairship.android.layout.ui.ModalActivity;

import app.config.RemoteConfigLoader;
import app.events.ErrorResource;
import app.feedback.FeedbackDialogFragment;

import io.fenteno.views.subscriptions.PLYSubscriptionDetailFragment;

import kotlin.jvm.functions.Function1;

import links.BookmarkIds;
import app.login.LoginNavigationNone;
import app.login.LoginStatusConstants;
import app.login.LoginViewModel;
import app.menu.ui.ActionItemViewHolder;
import app.menu.ui.ChildrenViewHolder;
import app.menu.ui.SideMenuChildViewHolder;
import app.onboarding.NotificationSettingsViewModel;
import regions.RegionSelectAction;
import startup.ActivityStarter;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: the values 0 to 28 each have their own case, and any other
     * value goes to the default branch.
     */
    public final int kind;
    /**
     * The object that the chosen branch acts on; its run-time type must match the cast in that
     * branch.
     */
    public final Object target;

    /**
     * Arguments come as target first and kind second, the reverse of the field order.
     */
    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Called on the main thread for each click on a view that has this listener; only kind 20 and
     * the default branch use the view argument.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each kind selects the click handler for its target.
        switch (this.kind) {
            case 0:
                // This branch only builds an ActivityStarter and then drops it, so any effect
                // comes from its constructor.
                MainActivity mainActivity = (MainActivity) this.target;
                new ActivityStarter(mainActivity, null);
                return;
            case 1:
                HomeViewModel viewModel = (HomeViewModel) this.target;
                // Passes Header as the tracking type that records where the municipality view was
                // opened from.
                viewModel.openMunicipality(MunicipalityTrackingObjectFactory.MunicipalityTrackingType.Header);
                return;
            case 2:
                FlavorSelectorFragment flavorFragment = (FlavorSelectorFragment) this.target;
                Tenant tenant;
                // selectedEnvironment values 1 to 15 each pick a tenant; 0, negative values and
                // values above 15 fall back to NZZ. For example, 3 gives AZ and 16 gives NZZ.
                switch (flavorFragment.selectedEnvironment) {
                    case 1:
                        tenant = Tenant.LZM;
                        break;
                    case 2:
                        tenant = Tenant.TBM;
                        break;
                    case 3:
                        tenant = Tenant.AZ;
                        break;
                    case 4:
                        tenant = Tenant.SZ;
                        break;
                    case 5:
                        tenant = Tenant.BZ;
                        break;
                    case 6:
                        tenant = Tenant.GT;
                        break;
                    case 7:
                        tenant = Tenant.BT;
                        break;
                    case 8:
                        tenant = Tenant.LIZ;
                        break;
                    case 9:
                        tenant = Tenant.OT;
                        break;
                    case 10:
                        tenant = Tenant.APZ;
                        break;
                    case 11:
                        tenant = Tenant.TGZ;
                        break;
                    case 12:
                        tenant = Tenant.URI;
                        break;
                    case 13:
                        tenant = Tenant.OBW;
                        break;
                    case 14:
                        tenant = Tenant.NID;
                        break;
                    case 15:
                        tenant = Tenant.ZUG;
                        break;
                    default:
                        tenant = Tenant.NZZ;
                        break;
                }
                int environmentIndex = flavorFragment.selectedFlavour;
                // selectedFlavour 0 gives Test, 1 gives Stage, and every other value gives Prod;
                // for example, 2 and -1 both give Prod.
                Environment environment = environmentIndex != 0 ? environmentIndex != 1 ? Environment.Prod : Environment.Stage : Environment.Test;
                // The resolved tenant and environment are not used further here.
                flavorFragment.lazyEnvironment.getValue();
                kotlin.Lazy viewModelLazy = flavorFragment.viewModel;
                viewModelLazy.getValue();
                // Mode 1 is AppCompatDelegate.MODE_NIGHT_NO, so the app switches to the light
                // theme before the home screen appears.
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(1);
                Bundle bundle = new Bundle();
                // An empty Bundle and null NavOptions navigate with no extra arguments and the
                // action's default options.
                androidx.navigation.fragment.NavHostFragment.findNavController(flavorFragment).navigate(R.id.action_flavorSelectorFragment_to_homeFragment, bundle, null);
                ((HomeViewModel) viewModelLazy.getValue()).refreshData(true, null);
                MainActivity hostActivity = (MainActivity) flavorFragment.getActivity();
                // getActivity returns null once the fragment is detached, so the loading screen is
                // shown only while the fragment is attached.
                if (hostActivity != null) {
                    hostActivity.showLoadingScreen();
                }
                HomeViewModel homeViewModel = (HomeViewModel) viewModelLazy.getValue();
                Activity activity = flavorFragment.getActivity();
                Intent intent = activity != null ? activity.getIntent() : null;
                // The activity's launching intent is wrapped and set on pageOpen; setValue
                // delivers at once and must run on the main thread, which click callbacks do.
                if (intent != null) {
                    ((androidx.lifecycle.MutableLiveData) homeViewModel.getPageOpen()).setValue(new ErrorResource(intent));
                }
                return;
            case 3:
                LoginMailCheckStepFragment mailCheckFragment = (LoginMailCheckStepFragment) this.target;
                ((androidx.lifecycle.MutableLiveData) mailCheckFragment.getViewModel().eventLiveData.getValue()).postValue(new ErrorResource(LoginNavigationNone.instance));
                return;
            case 4:
                LoginPasswordStepFragment passwordFragment = (LoginPasswordStepFragment) this.target;
                // Every link in the chain, from the attached activity down to the resetPassword
                // page, is null-checked, and if any link is missing the click does nothing.
                if (passwordFragment.getActivity() != null) {
                    Config loginConfig = ((RemoteConfigLoader) passwordFragment.configLoaderLazy.getValue()).getConfig();
                    if (loginConfig != null) {
                        General loginGeneral = loginConfig.getGeneral();
                        if (loginGeneral != null) {
                            General.GeneralPages loginPages = loginGeneral.getPages();
                            if (loginPages != null) {
                                String resetPassword = loginPages.getResetPassword();
                                if (resetPassword != null) {
                                    ((HomeViewModel) passwordFragment.otherViewModelLazy.getValue()).openUrl(resetPassword);
                                }
                            }
                        }
                    }
                }
                return;
            case 5:
                LoginPresentationStepFragment presentationFragment = (LoginPresentationStepFragment) this.target;
                try {
                    Bundle bundle2 = new Bundle();
                    // The status reset runs only after navigation succeeds. If navigate throws,
                    // for example because the current destination has no such action, the
                    // exception is logged at info level and the status stays unchanged.
                    androidx.navigation.fragment.NavHostFragment.findNavController(presentationFragment).navigate(R.id.action_loginPresentationStepFragment_to_loginMailCheckStepFragment, bundle2, null);
                    ((LoginViewModel) presentationFragment.viewModelLazy.getValue()).resetLoginStatus(LoginStatusConstants.MAIL_CHECK);
                    return;
                } catch (Exception e) {
                    // A Timber tag applies only to the next log call, so it is set right before
                    // each message.
                    timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                    logger.tag("LoginPresentationStepFragment");
                    logger.i(e.toString());
                    return;
                }
            case 6:
                OnboardingFragment onboardingFragment = (OnboardingFragment) this.target;
                onboardingFragment.navigateBack();
                return;
            case 7:
                View stepView = (View) this.target;
                Bundle bundle3 = new Bundle();
                // Here the target is the clicked step's view itself, and findNavController
                // searches up through its parents for the owning NavController.
                androidx.navigation.Navigation.findNavController(stepView).navigate(R.id.action_onBoardingFirstStepFragment_to_onBoardingSecondStepFragment, bundle3, null);
                return;
            case 8:
                OnBoardingSecondStepFragment secondStepFragment = (OnBoardingSecondStepFragment) this.target;
                Bundle bundle4 = new Bundle();
                androidx.navigation.fragment.NavHostFragment.findNavController(secondStepFragment).navigate(R.id.action_onBoardingSecondStepFragment_to_onBoardingThirdStepFragment, bundle4, null);
                return;
            case 9:
                OnBoardingThirdStepFragment thirdStepFragment = (OnBoardingThirdStepFragment) this.target;
                // Reads the current region from the profile LiveData of the view model and passes
                // it on unchanged, including when it is null.
                Region region = (Region) ((androidx.lifecycle.MutableLiveData) ((NotificationSettingsViewModel) thirdStepFragment.viewModelLazy.getValue()).profileFlow.getValue()).getValue();
                RegionSelectAction regionAction = new RegionSelectAction(region);
                // RegionSelectAction is used as the directions object, so it carries the region
                // into the next destination.
                androidx.navigation.fragment.NavHostFragment.findNavController(thirdStepFragment).navigate(regionAction);
                return;
            case 10:
                InAppBrowserFragment browserFragment = (InAppBrowserFragment) this.target;
                browserFragment.dismissWithAnimation();
                return;
            case 11:
                ActionItemViewHolder actionHolder = (ActionItemViewHolder) this.target;
                ((HomeFragment) actionHolder.listener).onMenuAction(Action.Logout);
                return;
            case 12:
                SideMenuChildViewHolder childHolder = (SideMenuChildViewHolder) this.target;
                SideMenuItem.ChildItem childItem = childHolder.childItem;
                ((HomeFragment) childHolder.listener).onChildMenuItemClick(childItem);
                return;
            case 13:
                ChildrenViewHolder childrenHolder = (ChildrenViewHolder) this.target;
                HomeFragment homeFragment = (HomeFragment) childrenHolder.listener;
                // The settings object is cast to RemoteConfigLoader; if the config or any level
                // under it is null, no page opens.
                Config appConfig = ((RemoteConfigLoader) homeFragment.getSettings()).getConfig();
                if (appConfig != null) {
                    General general = appConfig.getGeneral();
                    if (general != null) {
                        General.GeneralPages pages = general.getPages();
                        if (pages != null) {
                            String themen = pages.getThemen();
                            if (themen != null) {
                                // Opens the configured themen URL in a web view of type Generic,
                                // passing the side-menu string resource along with it.
                                homeFragment.getViewModel().openWebView(themen, homeFragment.getString(R.string.sidemenu_all_themen_link), URLType.Generic, null, null);
                            }
                        }
                    }
                }
                // The drawer closes whether or not a page was opened; closing is skipped only when
                // the binding or its main view is null.
                DrawerBinding drawerBinding = homeFragment.binding;
                if (drawerBinding != null) {
                    DrawerLayout drawerLayout = (DrawerLayout) drawerBinding.mainView;
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawers();
                    }
                }
                return;
            case 14:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                // popBackStack returns to the previous destination; its boolean result, which is
                // false when nothing can be popped, is ignored.
                androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment).popBackStack();
                return;
            case 15:
                AudioSettingsFragment audioFragment = (AudioSettingsFragment) this.target;
                // Same back navigation as the settings branch, here for the audio settings screen.
                androidx.navigation.fragment.NavHostFragment.findNavController(audioFragment).popBackStack();
                return;
            case 16:
                AudioSettingsBinding audioBinding = (AudioSettingsBinding) this.target;
                SwitchCompat switchView = (SwitchCompat) audioBinding.contentView;
                // Flips the switch as a tap would, so any checked-change listener set on the
                // SwitchCompat is notified.
                switchView.setChecked(!switchView.isChecked());
                return;
            case 17:
                NotificationSettingsFragment notificationFragment = (NotificationSettingsFragment) this.target;
                androidx.navigation.fragment.NavHostFragment.findNavController(notificationFragment).popBackStack();
                return;
            case 18:
                SubdepartmentFragment subdepartmentFragment = (SubdepartmentFragment) this.target;
                androidx.navigation.fragment.NavHostFragment.findNavController(subdepartmentFragment).popBackStack();
                return;
            case 19:
                DoubleSubscriptionFragment subscriptionFragment = (DoubleSubscriptionFragment) this.target;
                subscriptionFragment.popScreens();
                return;
            case 20:
                Function1 function = (Function1) this.target;
                // Hands the clicked view to the callback and discards its return value.
                function.invoke(view);
                return;
            case 21:
                BottomBarArticle.handleClick((BottomBarArticle) this.target);
                return;
            case 22:
                OfferView offerView = (OfferView) this.target;
                Offer offer = offerView.offer;
                String href = offer.getHref();
                // An offer without an href is ignored; otherwise the link opens with the offer
                // view's own context.
                if (href != null) {
                    BookmarkIds.openUrl(offerView.getContext(), href);
                }
                return;
            case 23:
                UpdateAvailableDialog updateDialog = (UpdateAvailableDialog) this.target;
                Context context = updateDialog.getContext();
                String packageName = context != null ? context.getPackageName() : null;
                try {
                    // First tries the store app through a market URI; if no app can handle it,
                    // ActivityNotFoundException leads to the web store page instead.
                    updateDialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (ActivityNotFoundException e) {
                    try {
                        updateDialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        return;
                    } catch (Exception e1) {
                        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                        logger.tag("ForceAppUpdate");
                        logger.e(e1.getLocalizedMessage());
                        return;
                    }
                }
            case 24:
                FeedbackDialogFragment feedbackDialog = (FeedbackDialogFragment) this.target;
                feedbackDialog.dismiss();
                return;
            case 25:
                android.app.Dialog dialog = (android.app.Dialog) this.target;
                // Unlike dismiss, cancel also notifies the dialog's cancel listener, if one is
                // set.
                dialog.cancel();
                return;
            case 26:
                v7.i_2 cancelHandler = (v7.i_2) this.target;
                cancelHandler.onCancel();
                return;
            case 27:
                ModalActivity modalActivity = (ModalActivity) this.target;
                ModalActivity.h(modalActivity);
                modalActivity.finish();
                return;
            case 28:
                ((kotlinx.coroutines.channels.SendChannel) (kotlinx.coroutines.channels.ProducerScope) this.target).offer(kotlin.Unit.INSTANCE);
                return;
            default:
                // Any kind outside 0 to 28 ends here, so the target must then be a
                // PLYSubscriptionDetailFragment; the clicked view is passed along.
                PLYSubscriptionDetailFragment.w((PLYSubscriptionDetailFragment) this.target, view);
                return;
        }
    }
}
