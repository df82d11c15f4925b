/*
 * Bundles a config manager, a possibly null user and a navigation payload into one holder with
 * final fields; the constructor rejects a null config manager or payload but lets the user be
 * null.
 */
package app.tracking;

import ch.nzz.vamp.data.model.NavigationPayload;
import ch.nzz.vamp.data.model.User;

import app.config.ConfigManager;

import kotlin.jvm.internal.Intrinsics;

public final class PayloadContext {
    public final ConfigManager configManager;
    public final User user;
    public final NavigationPayload payload;

    public PayloadContext(ConfigManager configManager, User user, NavigationPayload navigationPayload) {
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        Intrinsics.checkNotNullParameter(navigationPayload, "payload");
        this.configManager = configManager;
        this.user = user;
        this.payload = navigationPayload;
    }
}
