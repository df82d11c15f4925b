/*
 * Describes one notification action: its icon, sanitized title, pending intent, extras, remote
 * inputs and flags. The icon can be given directly or as a resource id. For resource icons the id
 * is also kept, so getIcon can rebuild the icon when the public icon field is null.
 */
package app.compat;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {
    public final boolean allowGeneratedActions;
    public final Bundle extras;
    public final boolean authenticationRequired;
    public IconCompat icon;
    public final CharSequence title;
    public final PendingIntent actionIntent;
    public boolean contextual;
    public final int semanticAction;
    public final boolean showsUserInterface;
    public final RemoteInputEntry[] remoteInputs;
    public int iconResId;

    public NotificationAction(int icon, String title, PendingIntent intent) {
        // Resource id 0 means no icon. The remaining values are defaults: a new Bundle, no remote
        // inputs, generated actions allowed, semantic action 0, contextual true, authentication
        // not required and no user interface shown.
        this(icon == 0 ? null : IconCompat.createWithResource(null, "", icon), title, intent, new Bundle(), null, null, true, 0, true, false, false);
    }

    /**
     * The dataOnlyRemoteInputs argument is accepted but not stored.
     */
    public NotificationAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras, RemoteInputEntry[] remoteInputs, RemoteInputEntry[] dataOnlyRemoteInputs, boolean allowGeneratedActions, int semanticAction, boolean contextual, boolean authenticationRequired, boolean showsUserInterface) {
        this.contextual = true;
        this.icon = icon;
        // Type 2 marks a resource icon, whose id is kept for lazy re-creation
        if (icon != null && icon.getType() == 2) {
            this.iconResId = icon.getResId();
        }
        this.title = LoginViewModel.sanitizeText(title);
        this.actionIntent = intent;
        // Both constructors guarantee extras is never null, because a null bundle is replaced by
        // an empty one.
        this.extras = extras == null ? new Bundle() : extras;
        this.remoteInputs = remoteInputs;
        this.allowGeneratedActions = allowGeneratedActions;
        this.semanticAction = semanticAction;
        this.contextual = contextual;
        this.authenticationRequired = authenticationRequired;
        this.showsUserInterface = showsUserInterface;
    }

    public final IconCompat getIcon() {
        // Rebuilds the icon from the stored resource id when the icon is null. With no id, which
        // is 0, null is returned.
        if (this.icon == null && this.iconResId != 0) {
            this.icon = IconCompat.createWithResource(null, "", this.iconResId);
        }
        return this.icon;
    }
}
