/*
 * Collects the parts of a notification action and builds a NotificationAction from them. The
 * constructor turns a nonzero resource id into an icon, sanitizes the title, starts with an empty
 * extras bundle and no remote inputs, and sets both flags to true.
 */
package app.compat;

import android.app.PendingIntent;
import android.os.Bundle;
import android.text.Spanned;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Iterator;

public final class NotificationActionBuilder {
    public boolean allowGeneratedReplies;
    public boolean authenticationRequired;
    public final CharSequence title;
    public final Bundle extras;
    public ArrayList remoteInputs;
    public final PendingIntent actionIntent;
    public final IconCompat icon;

    public NotificationActionBuilder(int icon, Spanned title, PendingIntent intent) {
        IconCompat iconCompat = icon == 0 ? null : IconCompat.createWithResource(null, "", icon);
        Bundle extras = new Bundle();
        this.allowGeneratedReplies = true;
        this.authenticationRequired = true;
        this.icon = iconCompat;
        this.title = LoginViewModel.sanitizeText(title);
        this.actionIntent = intent;
        this.extras = extras;
        this.remoteInputs = null;
        this.allowGeneratedReplies = true;
        this.authenticationRequired = true;
    }

    public final NotificationAction build() {
        // The data-only list is created empty and nothing is ever added to it, so build always
        // passes null for that argument.
        ArrayList remoteInputs = new ArrayList();
        ArrayList dataOnlyRemoteInputs = new ArrayList();
        ArrayList arrayList = this.remoteInputs;
        RemoteInputEntry[] noInputs = null;
        // Remote inputs are copied into a fresh list. An unset or empty list becomes null rather
        // than a zero-length array.
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                remoteInputs.add(it.next());
            }
        }
        // The call passes a semantic action of 0 and false for the last two flags, whatever the
        // builder holds.
        return new NotificationAction(this.icon, this.title, this.actionIntent, this.extras, remoteInputs.isEmpty() ? null : (RemoteInputEntry[]) remoteInputs.toArray(new RemoteInputEntry[remoteInputs.size()]), !dataOnlyRemoteInputs.isEmpty() ? (RemoteInputEntry[]) dataOnlyRemoteInputs.toArray(new RemoteInputEntry[dataOnlyRemoteInputs.size()]) : noInputs, this.allowGeneratedReplies, 0, this.authenticationRequired, false, false);
    }
}
