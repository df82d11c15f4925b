/*
 * Handles clicks in the profile dialog's menu, with the kind choosing the entry. Kind 0 only
 * dismisses the dialog. Kinds 1 to 4 pass Bookmarks, Recently, Recommendation and Settings, in
 * that order, to the host activity's handleProfileAction, and any other kind passes Logout; the
 * dialog is dismissed afterwards. The activity is checked against ProfileMenuHost but then cast to
 * MainActivity, so any host implementing that interface must also be a MainActivity.
 */
package app.snackbar;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ch.nzz.vamp.MainActivity;
import ch.nzz.vamp.objects.ProfileAction;

public final class ProfileMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final ProfileDialog fragment;

    public ProfileMenuClickListener(ProfileDialog profileDialog, int i) {
        this.kind = i;
        this.fragment = profileDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ProfileDialog profileDialog = this.fragment;
        switch (i) {
            case 0:
                int i2 = ProfileDialog.DEFAULT_FLAG;
                profileDialog.dismiss();
                return;
            case 1:
                int i3 = ProfileDialog.DEFAULT_FLAG;
                FragmentActivity activity = profileDialog.getActivity();
                // getActivity returns null once the dialog is detached, and instanceof is false
                // for null, so no action is sent in that case.
                ProfileMenuHost profileMenuHost = activity instanceof ProfileMenuHost ? (ProfileMenuHost) activity : null;
                if (profileMenuHost != null) {
                    ((MainActivity) profileMenuHost).handleProfileAction(ProfileAction.Bookmarks);
                }
                // Dismissal runs after the action call, whether or not a host was found.
                profileDialog.dismiss();
                return;
            case 2:
                int i4 = ProfileDialog.DEFAULT_FLAG;
                FragmentActivity activity2 = profileDialog.getActivity();
                ProfileMenuHost profileMenuHost2 = activity2 instanceof ProfileMenuHost ? (ProfileMenuHost) activity2 : null;
                if (profileMenuHost2 != null) {
                    ((MainActivity) profileMenuHost2).handleProfileAction(ProfileAction.Recently);
                }
                profileDialog.dismiss();
                return;
            case 3:
                int i5 = ProfileDialog.DEFAULT_FLAG;
                FragmentActivity activity3 = profileDialog.getActivity();
                ProfileMenuHost profileMenuHost3 = activity3 instanceof ProfileMenuHost ? (ProfileMenuHost) activity3 : null;
                if (profileMenuHost3 != null) {
                    ((MainActivity) profileMenuHost3).handleProfileAction(ProfileAction.Recommendation);
                }
                profileDialog.dismiss();
                return;
            case 4:
                int i6 = ProfileDialog.DEFAULT_FLAG;
                FragmentActivity activity4 = profileDialog.getActivity();
                ProfileMenuHost profileMenuHost4 = activity4 instanceof ProfileMenuHost ? (ProfileMenuHost) activity4 : null;
                if (profileMenuHost4 != null) {
                    ((MainActivity) profileMenuHost4).handleProfileAction(ProfileAction.Settings);
                }
                profileDialog.dismiss();
                return;
            // Every kind outside 0 to 4, for example 5 or -1, is treated as logout.
            default:
                int i7 = ProfileDialog.DEFAULT_FLAG;
                FragmentActivity activity5 = profileDialog.getActivity();
                ProfileMenuHost profileMenuHost5 = activity5 instanceof ProfileMenuHost ? (ProfileMenuHost) activity5 : null;
                if (profileMenuHost5 != null) {
                    ((MainActivity) profileMenuHost5).handleProfileAction(ProfileAction.Logout);
                }
                profileDialog.dismiss();
                return;
        }
    }
}
