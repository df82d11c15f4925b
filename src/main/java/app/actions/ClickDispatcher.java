/*
 * Routes taps from many unrelated screens through one View.OnClickListener. Each instance carries
 * an integer kind plus two untyped objects, and onClick switches on kind, casts payload and target
 * to the types that branch expects, and runs that screen's action. Most branches read the tapped
 * row through the view holder's adapter position, then hand the change to a view model, a
 * navigation controller or a static helper. The dispatcher keeps no state of its own beyond its
 * three final fields. A kind paired with objects of the wrong types fails with ClassCastException
 * only when the view is clicked, not when the listener is built.
 */
package app.actions;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ArticleBinding;
import app.ui.binding.DrawerBinding;
import app.ui.binding.SubscriptionBinding;
import app.ui.binding.ToolbarBinding;
import bookmarks.BookmarkIds;
import ch.azmedien.az_live_baselland.R;
import ch.nzz.vamp.MainActivity;
import ch.nzz.vamp.data.model.Config;
import ch.nzz.vamp.data.model.ContextMenuItem;
import ch.nzz.vamp.data.model.CountryModel;
import ch.nzz.vamp.data.model.General;
import ch.nzz.vamp.data.model.Municipalities;
import ch.nzz.vamp.data.model.Region;
import ch.nzz.vamp.data.model.SettingsAction;
import ch.nzz.vamp.data.model.SettingsModel;
import ch.nzz.vamp.login.LoginMailCheckStepFragment;
import ch.nzz.vamp.login.LoginPasswordStepFragment;
import ch.nzz.vamp.login.LoginViewModel.LoginType;
import ch.nzz.vamp.onboarding.steps.OnBoardingRegionStepFragment;
import ch.nzz.vamp.settings.SettingsFragment;
import ch.nzz.vamp.settings.country.CountrySettingsFragment;
import ch.nzz.vamp.subdepartment.URLType;
import ch.nzz.vamp.subscription.DoubleSubscriptionFragment;
import ch.nzz.vamp.views.NZZTextInputLayout;
import ch.nzz.vamp.views.SnackbarView;
import ch.nzz.vamp.views.SubscriptionView;
import ch.nzz.vamp.views.customfont.FontButton;
import ch.nzz.vamp.views.customfont.FontTextInputEditText;
import app.config.RemoteConfigLoader;
import app.consent.ConsentCloseCallback;
import app.consent.ConsentManagerController;
import app.settings.CountrySettingsViewModel;
import app.feedback.FeedbackDialogFragment;
import app.feedback.FeedbackViewData;
import app.feedback.FeedbackViewModel;
import app.gemeinde.FragmentHolder;
import app.gemeinde.GemeindeAdapter;
import municipality.GemeindenFragment;
import app.gemeinde.GemeindeViewHolder;
import app.gemeinde.MunicipalityViewModel;
import app.gemeinde.SelectedGemeindeAdapter;
import app.gemeinde.SelectedGemeindeViewHolder;

import io.fenteno.models.PLYSubscriptionData;
import io.fenteno.views.subscriptions.PLYSubscriptionsFragment;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionCancellationTvFragment;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionDetailTvFragment;
import io.fenteno.views.subscriptions.tv.PLYSubscriptionsTvFragment;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import jobs.ActivityJob;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import lambdas.ActionDirections;
import app.lambdas.SwitchLambda;
import app.login.LoginMailStepArgs;
import app.login.LoginTypeEvent;
import app.login.LoginViewModel;
import androidx.navigation.Navigation;
import net.consentmanager.sdk.CMPConsentTool;
import app.onboarding.ConfigurationViewHolder;
import app.onboarding.NotificationSettingsViewModel;
import app.onboarding.SubItemViewHolder;
import app.subscription.SubscriptionViewModel;
import app.tasks.RunnableAction;
import settings.AudioSettingsDirections;
import settings.CountrySettingsDirections;
import settings.SettingsAdapter;
import settings.SettingsCallback;
import sorting.MultiComparator;
import app.tracking.TrackingManager2;
import app.snackbar.ContextMenuAdapter;
import app.snackbar.ContextMenuViewHolder;
import app.snackbar.RegionAdapter;
import app.snackbar.RegionViewHolder;
import app.snackbar.SnackbarData;

// Click listener shared by several screens; kind selects the handler.
public final class ClickDispatcher implements View.OnClickListener {
  /**
   * Selects the branch in onClick; 0 to 18 have their own cases, and any other value, negative
   * ones included, runs the default branch.
   */
  public final int kind;
  /**
   * Cast in onClick to whatever type the chosen kind expects, so it must match that kind; only
   * kinds 0, 14 and the default read it as a String.
   */
  public final Object payload;
  /**
   * Second object cast in onClick; its expected type differs per kind, for example MainActivity
   * for kind 0, a SwitchCompat for kinds 5 and 6, and a Context for the default.
   */
  public final Object target;

  /**
   * Stores the arguments as given, in the order kind, payload, target.
   */
  public ClickDispatcher(final int kind, final Object payload, final Object target) {
    super();
    this.kind = kind;
    this.payload = payload;
    this.target = target;
  }

  /**
   * When the third argument's static type is String, this more specific overload is chosen and
   * stores the second argument as target and the String as payload. A call with the String second
   * therefore binds to the other constructor, and in both cases payload ends up holding the
   * String.
   */
  public ClickDispatcher(final int kind, final Object target, final String payload) {
    super();
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(final View v) {
    // Each case returns on its own; none falls through to the next.
    switch (this.kind) {
      case 0: {
        // Kind 0 registers the bookmark id only when it is present, but builds the ActivityJob
        // below either way; the new object is not kept, so its constructor is the whole effect.
        final String s = (String)payload;
        final MainActivity activity = (MainActivity)target;
        if(s != null) {
          BookmarkIds.register(activity, s);
        }

        new ActivityJob(activity, null);
        return;
      }

      case 1: {
        // Kind 1 toggles the tapped municipality in the shared selection held by the fragment's
        // MunicipalityViewModel.
        final GemeindeViewHolder holder = (GemeindeViewHolder)payload;
        final GemeindeAdapter gemeindeAdapter = (GemeindeAdapter)target;

        // Read at click time so the row is the one shown now; -1 (RecyclerView.NO_POSITION) means
        // the holder is not bound, and the tap is ignored.
        final int adapterPosition = holder.getAdapterPosition();
        if(adapterPosition != -1) {
          final List items = gemeindeAdapter.items;
          final Municipalities.GemeindeItem gemeinde;
          if(items != null) {
            gemeinde = (Municipalities.GemeindeItem)items.get(adapterPosition);
          } else {
            gemeinde = null;
          }
          final FragmentHolder fragmentHolder = gemeindeAdapter.host;
          // getClass() dereferences host, so a null host throws NullPointerException here before
          // any lookup.
          fragmentHolder.getClass();
          if(gemeinde != null) {
            final GemeindenFragment fragment = fragmentHolder.fragment;
            final MunicipalityViewModel viewModel = fragment.getMunicipalityViewModel();
            viewModel.getClass();
            // A selection that has not been set yet is treated as the empty list.
            List selected = (List)viewModel.getSelectedGemeinden().getValue();
            final List empty = EmptyList.INSTANCE;
            if(selected == null) {
              selected = empty;
            }
            // Membership is tested by id, not by equals, so another instance with the same id
            // counts as already selected.
            Object found = null;
            final Iterator iterator = selected.iterator();
            while(iterator.hasNext()) {
              final Object next = iterator.next();
              if(Intrinsics.areEqual(((Municipalities.GemeindeItem)next).getId(), gemeinde.getId())) {
                found = next;
                break;
              }
            }
            // Selected rows are removed, and unselected ones are added only while fewer than 8 are
            // chosen. With 7 selected, a tap adds the eighth; with 8 selected, tapping an
            // unselected row changes nothing.
            if(found != null) {
              viewModel.removeGemeinde(gemeinde);
            } else if(selected.size() < 8) {
              // The value is read again and copied into a new mutable list, so the LiveData
              // receives a fresh instance rather than a mutated one. setValue is allowed here
              // because click callbacks run on the main thread.
              final List current = (List)viewModel.getSelectedGemeinden().getValue();
              final List base = current != null ? current : empty;
              final androidx.lifecycle.MutableLiveData selectedLiveData = viewModel.getSelectedGemeinden();
              final List updated = CollectionsKt.toMutableList(base);
              updated.add(gemeinde);
              // A single item needs no sorting; larger lists are reordered with MultiComparator(6)
              // before being published.
              if(updated.size() > 1) {
                CollectionsKt.sortWith(updated, new MultiComparator(6));
              }
              selectedLiveData.setValue(updated);
            }
            // The whole list is redrawn after every handled tap, including one refused by the
            // limit.
            final RecyclerView.Adapter adapter = fragment.adapter;
            if(adapter != null) {
              adapter.notifyDataSetChanged();
            }
            return;
          }
        }
        return;
      }

      case 2: {
        // Kind 2 removes a municipality tapped in the selected-items list from the same view model
        // selection that kind 1 edits.
        final SelectedGemeindeAdapter selectedGemeindeAdapter = (SelectedGemeindeAdapter)payload;
        final SelectedGemeindeViewHolder holder = (SelectedGemeindeViewHolder)target;
        final List items = selectedGemeindeAdapter.items;
        Municipalities.GemeindeItem gemeinde = null;
        final int adapterPosition = holder.getAdapterPosition();
        if(items != null && adapterPosition != -1) {
          // As in kind 1, a tap on an unbound holder at position -1 is dropped.
          gemeinde = (Municipalities.GemeindeItem)items.get(adapterPosition);
        }
        final FragmentHolder fragmentHolder = selectedGemeindeAdapter.host;
        // Dereferences host as kind 1 does, so a null host throws before the removal.
        fragmentHolder.getClass();
        if(gemeinde != null) {
          fragmentHolder.fragment.getMunicipalityViewModel().removeGemeinde(gemeinde);
        }
        return;
      }

      case 3: {
        // Kind 3 stores the typed email and reports whether it is valid.
        final LoginMailCheckStepFragment loginMailCheckStepFragment = (LoginMailCheckStepFragment)payload;
        final ToolbarBinding viewbinding = (ToolbarBinding)target;
        // rootContainer is the input field here; a null Editable becomes the empty string, so the
        // later checks never see null.
        final Editable text = ((FontTextInputEditText)viewbinding.rootContainer).getText();
        String s2 = "";
        if(text != null) {
          final String s3 = text.toString();
          if(s3 != null) {
            s2 = s3;
          }
        }
        // The email is saved before validation, so even an invalid entry is kept on the fragment.
        loginMailCheckStepFragment.setEmail(s2);
        // Blank input short-circuits to false without running the regex. Otherwise the whole text
        // must match one @ between a local part and a domain that ends in a dot and a final part
        // of 2 to 22 characters, so an entry with no @, or no dot after it, yields false. The
        // result goes to SwitchLambda(5, ...) together with the binding and the fragment.
        new SwitchLambda(5, viewbinding, loginMailCheckStepFragment).invoke(Boolean.valueOf(!StringsKt.isBlank(s2) && Pattern.compile("^[0-9\\x41-\\x5A\\x61-\\x7a.!#$%&'*+/=?^_`{|}~-]+@[0-9\\x41-\\x5A\\x61-\\x7a\\-_.]+\\.[\\x41-\\x5A\\x61-\\x7a]{2,22}$").matcher(s2).matches()));
        return;
      }

      case 4: {
        // Kind 4 submits the password step: topBar holds the password field, and bottomView is the
        // layout that shows its error.
        final DrawerBinding drawerBinding = (DrawerBinding)payload;
        final LoginPasswordStepFragment loginPasswordStepFragment = (LoginPasswordStepFragment)target;
        final Editable text2 = ((FontTextInputEditText)drawerBinding.topBar).getText();
        String s4 = "";
        if(text2 != null) {
          final String s5 = text2.toString();
          if(s5 != null) {
            s4 = s5;
          }
        }
        // isBlank treats a spaces-only value as empty, but a non-blank password is sent exactly as
        // typed, surrounding spaces included. The email comes from this step's navigation
        // arguments, not from a field.
        if(!StringsKt.isBlank(s4)) {
          LoginViewModel.startLogin(((LoginViewModel)loginPasswordStepFragment.loginViewModelLazy.getValue()), new LoginTypeEvent(((LoginMailStepArgs)loginPasswordStepFragment.argsLazy.getValue()).email, s4, LoginType.Login), null, 6);
        } else {
          ((NZZTextInputLayout)drawerBinding.bottomView).setError(loginPasswordStepFragment.getString(R.string.fragment_login_password_input_error));
        }
        return;
      }

      case 5: {
        // Kinds 5 and 6 forward the row position and switch state to the holder's listener.
        // CompoundButton toggles itself before calling click listeners, so checked is already the
        // new state.
        final ConfigurationViewHolder configurationViewHolder = (ConfigurationViewHolder)payload;
        final SwitchCompat switchCompat = (SwitchCompat)target;
        final int adapterPosition = configurationViewHolder.getAdapterPosition();
        final boolean checked = switchCompat.isChecked();
        configurationViewHolder.listener.onSettingChanged(adapterPosition, checked);
        return;
      }

      case 6: {
        final SubItemViewHolder subItemViewHolder = (SubItemViewHolder)payload;
        final SwitchCompat switchCompat2 = (SwitchCompat)target;
        // Same as kind 5 for a sub-item row; the position is read at click time and passed on as
        // read.
        final int adapterPosition = subItemViewHolder.getAdapterPosition();
        final boolean checked = switchCompat2.isChecked();
        subItemViewHolder.listener.onSettingChanged(adapterPosition, checked);
        return;
      }

      case 7: {
        final OnBoardingRegionStepFragment onBoardingRegionStepFragment = (OnBoardingRegionStepFragment)payload;
        final FontButton button = (FontButton)target;
        // Kind 7 publishes the chosen region only when one was picked, but navigates to the next
        // onboarding step either way.
        final Region region = onBoardingRegionStepFragment.selectedRegion;
        if(region != null) {
          final NotificationSettingsViewModel viewModel = (NotificationSettingsViewModel)onBoardingRegionStepFragment.viewModelLazy.getValue();
          viewModel.getClass();
          ((androidx.lifecycle.MutableLiveData)viewModel.profileFlow.getValue()).postValue(region);
        }
        // postValue above delivers later on the main thread, so navigation does not wait for
        // observers to see the region; the bundle passed is empty.
        final Bundle bundle = new Bundle();
        Navigation.findNavController(button).navigate(R.id.action_onBoardingRegionStepFragment_to_onBoardingSecondStepFragment, bundle, null);
        return;
      }

      case 8: {
        // Kind 8 runs the settings action of the tapped row; nothing happens while the adapter has
        // no settingsFragment.
        final SettingsAdapter settingsAdapter = (SettingsAdapter)payload;
        final RecyclerView.ViewHolder viewholder = (RecyclerView.ViewHolder)target;
        final SettingsCallback settingsFragment = settingsAdapter.settingsFragment;
        if(settingsFragment != null) {
          // The row is looked up by its current adapter position, and the callback is then treated
          // as a SettingsFragment.
          final SettingsModel settingsModel = (SettingsModel)settingsAdapter.items.get(viewholder.getAdapterPosition());
          final SettingsFragment settingsFragment2 = (SettingsFragment)settingsFragment;
          final SettingsAction action = settingsModel.getAction();
          // Actions without a case below fall to default and do nothing.
          switch(action) {
            case Login: {
              settingsFragment2.getAppViewModel().openLogin(false, false, false, 1);
              break;
            }

            case Subscription: {
              settingsFragment2.getAppViewModel().showPayWall(null, null, false, 1);
              break;
            }

            case Account: {
              settingsFragment2.showUserProfile();
              break;
            }

            case Notification: {
              settingsFragment2.openNotificationSettings();
              break;
            }

            case Country: {
              // checkNotNullParameter throws if the current country has no type, before any
              // navigation starts.
              final String type = settingsFragment2.country.getType();
              Intrinsics.checkNotNullParameter(type, "defaultCountry");
              settingsFragment2.navigate(new CountrySettingsDirections(type));
              break;
            }

            case Theme: {
              settingsFragment2.navigate(new ActionDirections(R.id.action_settingsFragment_to_themeSettingsFragment));
              break;
            }

            case Audio: {
              // The audioAutoplay value is read at tap time and handed to the audio settings
              // screen through the directions.
              settingsFragment2.navigate(new AudioSettingsDirections(settingsFragment2.getSettingsViewModel().audioAutoplay.getValue()));
              break;
            }

            case Feedback: {
              // The feedback link is read through config, general and pages; a null at any step
              // leaves url null, and the tap does nothing. Contact, Imprint and TermsAndCondition
              // below follow the same chain, each with its own page getter.
              final Config config = ((RemoteConfigLoader)settingsFragment2.getSettingsViewModel().configManager).getConfig();
              String url = null;
              if(config != null) {
                final General general = config.getGeneral();
                if(general != null) {
                  final General.GeneralPages pages = general.getPages();
                  if(pages != null) {
                    url = pages.getFeedback();
                  }
                }
              }
              if(url != null) {
                settingsFragment2.getAppViewModel().openUrl(url);
              }
              break;
            }

            case Contact: {
              final Config config2 = ((RemoteConfigLoader)settingsFragment2.getSettingsViewModel().configManager).getConfig();
              String url2 = null;
              if(config2 != null) {
                final General general2 = config2.getGeneral();
                if(general2 != null) {
                  final General.GeneralPages pages2 = general2.getPages();
                  if(pages2 != null) {
                    url2 = pages2.getContact();
                  }
                }
              }
              if(url2 != null) {
                settingsFragment2.getAppViewModel().openUrl(url2);
              }
              break;
            }

            case Imprint: {
              final Config config3 = ((RemoteConfigLoader)settingsFragment2.getSettingsViewModel().configManager).getConfig();
              String url3 = null;
              if(config3 != null) {
                final General general3 = config3.getGeneral();
                if(general3 != null) {
                  final General.GeneralPages pages3 = general3.getPages();
                  if(pages3 != null) {
                    url3 = pages3.getImprint();
                  }
                }
              }
              if(url3 != null) {
                settingsFragment2.getAppViewModel().openUrl(url3);
              }
              break;
            }

            case TermsAndCondition: {
              final Config config4 = ((RemoteConfigLoader)settingsFragment2.getSettingsViewModel().configManager).getConfig();
              String url4 = null;
              if(config4 != null) {
                final General general4 = config4.getGeneral();
                if(general4 != null) {
                  final General.GeneralPages pages4 = general4.getPages();
                  if(pages4 != null) {
                    url4 = pages4.getTermsAndCondition();
                  }
                }
              }
              if(url4 != null) {
                settingsFragment2.getAppViewModel().openUrl(url4);
              }
              break;
            }

            case ConsentManager: {
              final ConsentManagerController consentManagerController = settingsFragment2.getSettingsViewModel().cmpManager;
              final Context requireContext = settingsFragment2.requireContext();
              Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
              final androidx.lifecycle.j_2 onClose = new androidx.lifecycle.j_2(settingsFragment2, 8);
              consentManagerController.getClass();
              // isStarted is set before the null check, so it stays true even when no consentTool
              // exists and the branch stops without opening a view.
              consentManagerController.isStarted = true;
              final CMPConsentTool consentTool = consentManagerController.consentTool;
              if(consentTool == null) {
                break;
              }
              consentTool.openCmpConsentToolView(requireContext);
              // The close callback is stored only after the consent view has been asked to open,
              // and not at all when consentTool is null.
              consentManagerController.closeCallback = new ConsentCloseCallback(onClose, consentManagerController, 0);
              break;
            }

            default:
              break;
          }
        }
        return;
      }

      case 9: {
        // Kind 9 either applies the pending country choice or leaves the screen.
        final CountrySettingsFragment countrySettingsFragment = (CountrySettingsFragment)payload;
        final ArticleBinding viewbinding2 = (ArticleBinding)target;
        // Countries are compared by reference. When the choice changed, panelFive is hidden and
        // the panelSix progress bar is shown while the view model changes country; an unchanged
        // choice just pops the back stack.
        if(countrySettingsFragment.selectedCountry != countrySettingsFragment.pendingCountry) {
          ((LinearLayout)viewbinding2.panelFive).setVisibility(View.GONE);
          ((ProgressBar)viewbinding2.panelSix).setVisibility(View.VISIBLE);
          ((CountrySettingsViewModel)countrySettingsFragment.getCountryViewModel()).changeCountry(countrySettingsFragment.pendingCountry);
        } else {
          androidx.navigation.fragment.NavHostFragment.findNavController(countrySettingsFragment).popBackStack();
        }
        return;
      }

      case 10: {
        // Kind 10 starts a purchase for whichever of the two subscription views is checked.
        final DoubleSubscriptionFragment doubleSubscriptionFragment = (DoubleSubscriptionFragment)payload;
        final SubscriptionBinding subscriptionBinding = (SubscriptionBinding)target;
        ((TrackingManager2)doubleSubscriptionFragment.getTrackingManager()).trackSubscriptionButton();
        // The tracking call runs first, on every tap. listContainer is used when checked;
        // otherwise secondaryList is used without its own state being checked. A null sku pops the
        // screens instead of starting a purchase.
        SubscriptionView subscriptionView = (SubscriptionView)subscriptionBinding.listContainer;
        if(!subscriptionView.getChecked()) {
          subscriptionView = (SubscriptionView)subscriptionBinding.secondaryList;
        }
        final String sku = subscriptionView.getSku();
        if(sku != null) {
          ((SubscriptionViewModel)doubleSubscriptionFragment.getSubscriptionViewModel()).startPurchase(doubleSubscriptionFragment.requireActivity(), sku);
        } else {
          doubleSubscriptionFragment.popScreens();
        }
        return;
      }

      case 11: {
        final ContextMenuAdapter contextMenuAdapter = (ContextMenuAdapter)payload;
        final ContextMenuViewHolder contextMenuViewHolder = (ContextMenuViewHolder)target;
        // Kind 11 takes the tapped item from the current list and runs RunnableAction(17, ...) 100
        // ms later on the main thread through the row's root view, so the click itself returns at
        // once.
        final ContextMenuItem contextMenuItem = (ContextMenuItem)contextMenuAdapter.getCurrentList().get(contextMenuViewHolder.getAdapterPosition());
        contextMenuViewHolder.binding.getRoot().postDelayed(new RunnableAction(17, contextMenuAdapter, contextMenuItem), 100L);
        return;
      }

      case 12: {
        final RegionAdapter regionAdapter = (RegionAdapter)payload;
        final RegionViewHolder regionViewHolder = (RegionViewHolder)target;
        // Kind 12 moves the region highlight to the tapped row.
        final Region region2 = (Region)regionAdapter.getCurrentList().get(regionViewHolder.getAdapterPosition());
        // The previously selected row is redrawn only when a different region is tapped; both this
        // check and indexOf use equals. Example: with index 2 selected, tapping index 5 refreshes
        // rows 2 and 5, while tapping 5 again refreshes only row 5.
        if(!Intrinsics.areEqual(regionAdapter.selectedRegion, region2)) {
          final Region selectedRegion = regionAdapter.selectedRegion;
          if(selectedRegion != null) {
            regionAdapter.notifyItemChanged(regionAdapter.getCurrentList().indexOf(selectedRegion));
          }
        }
        regionAdapter.selectedRegion = region2;
        regionAdapter.notifyItemChanged(regionViewHolder.getAdapterPosition());
        // new Handler() binds to the calling thread's looper, which is the main thread here, and
        // runs RunnableAction(18, ...) 100 ms later, after both rows have been marked changed.
        new Handler().postDelayed(new RunnableAction(18, regionAdapter, region2), 100L);
        return;
      }

      case 13: {
        // Kind 13 handles the snackbar's button.
        final SnackbarView snackbarView = (SnackbarView)payload;
        final ToolbarBinding viewbinding3 = (ToolbarBinding)target;
        final SnackbarData snackbarData = snackbarView.dataModel;
        // dataModel must be set before the first click; each read below repeats this check and
        // throws if it is still unset.
        if(snackbarData == null) {
          Intrinsics.throwUninitializedPropertyAccessException("snackbarData");
          throw null;
        }
        // With a follow-up action, three optional steps run in order: open login, roll back the
        // country, and open the bookmarks URL. Each runs only when its holder is present, and the
        // rollback also needs a country. The card is hidden whether or not any of them ran.
        if(snackbarData.hasFollowUpAction) {
          final ActivityHolder loginOpener = snackbarData.loginOpener;
          if(loginOpener != null) {
            loginOpener.activity.getMainViewModel().openLogin(false, false, false, 1);
          }
          final SnackbarData dataModel2 = snackbarView.dataModel;
          if(dataModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("snackbarData");
            throw null;
          }
          final CountryModel countryToRollback = dataModel2.countryToRollback;
          if(countryToRollback != null) {
            final ActivityHolder countryChanger = dataModel2.countryChanger;
            if(countryChanger != null) {
              countryChanger.activity.getMainViewModel().changeCountry(countryToRollback);
            }
          }
          final SnackbarData dataModel3 = snackbarView.dataModel;
          if(dataModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("snackbarData");
            throw null;
          }
          final ActivityHolder bookmarksListOpener = dataModel3.bookmarksListOpener;
          if(bookmarksListOpener != null) {
            final MainActivity activity = bookmarksListOpener.activity;
            // The bookmarks URL comes from the remote config pages, and a null anywhere in that
            // chain skips opening it; the title is the profile_bookmarks string and the type is
            // Generic.
            final Config config5 = ((RemoteConfigLoader)activity.getAppState()).getConfig();
            if(config5 != null) {
              final General general5 = config5.getGeneral();
              if(general5 != null) {
                final General.GeneralPages pages5 = general5.getPages();
                if(pages5 != null) {
                  final String merkliste = pages5.getMerkliste();
                  if(merkliste != null) {
                    final String string = activity.getString(R.string.profile_bookmarks);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.profile_bookmarks)");
                    MainActivity.Companion.openUrl(activity, merkliste, string, URLType.Generic);
                  }
                }
              }
            }
          }
          ((CardView)viewbinding3.constraintLayout).setVisibility(View.GONE);
        }
        ((CardView)viewbinding3.constraintLayout).setVisibility(View.GONE);
        return;
      }

      case 14: {
        // Kind 14 records the chosen feedback option, then posts a modified copy of the current
        // view data; when there is no view data yet, only the submission happens.
        final FeedbackDialogFragment feedbackDialogFragment = (FeedbackDialogFragment)target;
        final String s6 = (String)payload;
        final FeedbackViewModel viewModel = feedbackDialogFragment.getViewModel();
        viewModel.getClass();
        viewModel.submitSelectedOption(s6);
        final FeedbackViewData feedbackViewData = (FeedbackViewData)viewModel.getViewData().getValue();
        if(feedbackViewData != null) {
          // postValue hands the copy to observers later on the main thread rather than during this
          // click.
          final FeedbackViewData updated = FeedbackViewData.copy$default(feedbackViewData, true, false, 0, 504);
          viewModel.getViewData().postValue(updated);
        }
        return;
      }

      case 15: {
        // Kinds 15 to 18 hand the click, with the clicked view, to static helpers of the
        // subscription fragments' adapters.
        PLYSubscriptionsFragment.Adapter.a((PLYSubscriptionsFragment.Adapter)payload, (PLYSubscriptionData)target, v);
        return;
      }

      case 16: {
        PLYSubscriptionCancellationTvFragment.ReasonAdapter.a((PLYSubscriptionCancellationTvFragment.ReasonAdapter)payload,
            (PLYSubscriptionCancellationTvFragment.HolderReason)target, v);
        return;
      }

      case 17: {
        // Kind 17 takes the view holder as payload and the adapter as target, the reverse of the
        // adapter-first order used by kinds 15, 16 and 18.
        PLYSubscriptionDetailTvFragment.DetailAdapter.a((RecyclerView.ViewHolder)payload,
            (PLYSubscriptionDetailTvFragment.DetailAdapter)target, v);
        return;
      }

      case 18: {
        PLYSubscriptionsTvFragment.Adapter.b((PLYSubscriptionsTvFragment.Adapter)payload, (PLYSubscriptionData)target, v);
        return;
      }

      default:
        // Reached by every kind not listed above; target must be a Context and payload a String,
        // or the casts throw.
        CMPConsentTool.a((Context)target, (String)payload, v);
        return;
    }
  }
}
