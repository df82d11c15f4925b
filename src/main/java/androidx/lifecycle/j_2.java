/*
 * Carries five unrelated no-argument callbacks in one Function0, chosen by the kind fixed at
 * construction. target is cast per kind, so a mismatched pair throws ClassCastException only when
 * invoked. Three kinds return Unit after their side effects. Kind 19 returns a new dialog
 * fragment, and kind 21 returns its address, reading the "url" argument that kind 19 writes.
 */
package androidx.lifecycle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.consent.ConsentManagerController;
import app.ui.ShowTemplateDialog;
import app.webview2.ShowTemplateDialogFragment;

import ch.nzz.vamp.settings.SettingsFragment;

import kotlin.jvm.functions.Function0;

/**
 * No-argument callback whose body is picked by kind; target is the object it acts on.
 */
public final class j_2 implements Function0 {
    public final Object target;
    public final int kind;

    public j_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 7:
                // The in-app purchase setup's channel closed (target: the ProfileRepository); the
                // connector keeps its purchase controller for later purchases, so nothing is released.
                return kotlin.Unit.INSTANCE;
            case 8:
                // The consent manager's view, opened from the settings screen (target: the
                // SettingsFragment), has closed: the consent string it may have changed is exported
                // again for the app's pages.
                SettingsFragment settings = (SettingsFragment) target;
                // setValue is LiveData's main-thread setter, so this case has to be invoked on the
                // main thread.
                settings.getAppViewModel().getAppUpdateLive().setValue(ConsentManagerController.exportConsentString(settings.requireContext()));
                return kotlin.Unit.INSTANCE;
            case 9:
                // Starting the purchase failed (target: the SubscriptionViewModel): it ends as a
                // purchase that did not happen, and the screen can act again.
                app.subscription.SubscriptionViewModel viewModel = (app.subscription.SubscriptionViewModel) target;
                // postValue may be called from any thread; the purchase result is posted before
                // the status goes back to Idle.
                viewModel.getPurchaseLiveData().postValue(new app.events.ErrorResource(app.subscription.NoPurchase.INSTANCE));
                viewModel.getStatusLiveData().postValue(ch.nzz.vamp.objects.Status.Idle);
                return kotlin.Unit.INSTANCE;
            case 19:
                // The fragment factory of a composer template (target: the ShowTemplateDialog): a
                // dialog that loads the template's address.
                ShowTemplateDialogFragment dialog = new ShowTemplateDialogFragment();
                Bundle arguments = new Bundle();
                // A null url is stored as null, and kind 21 then returns null.
                arguments.putString("url", ((ShowTemplateDialog) target).url);
                dialog.setArguments(arguments);
                // Each invoke makes a new fragment.
                return dialog;
            case 21:
                // The address a web view dialog loads, from the fragment's "url" argument; a
                // fragment without arguments throws.
                return ((Fragment) target).requireArguments().getString("url");
            default:
                // Any kind outside 7, 8, 9, 19 and 21 throws, so an unsupported instance fails
                // when called, not when built.
                throw new IllegalArgumentException("No callback for kind " + kind);
        }
    }
}
