/*
 * Sends order requests for a given orderId to the Thunder service named in the remote config. Each
 * of the four public methods repeats the same steps: read the thunder URL and product and the Baum
 * login and password from RemoteConfigLoader.getConfig, reject a blank URL or product, build a
 * fresh API client for that URL with the credentials, and call one ThunderApi endpoint with the
 * caller's continuation. The configManager passed in must be a RemoteConfigLoader, since every
 * method casts it. Nothing is cached, so a config change is picked up on the next call.
 */
package app.config;

import kotlin.coroutines.Continuation;
import app.network.ThunderApi;
import app.network.config.ConfigHelper;
import ch.nzz.vamp.data.model.Config;
import ch.nzz.vamp.data.model.General;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

public final class ThunderApiClient {
    @NotNull
    public final ConfigManager configManager;

    public ThunderApiClient(@NotNull ConfigManager configManager) {
        Intrinsics.checkNotNullParameter(configManager, "configManager");
        this.configManager = configManager;
    }

    @Nullable
    public final Object requestThunderStatus(@NotNull String orderId, @NotNull Continuation continuation) {
        // The cast throws ClassCastException if the ConfigManager given to the constructor is any
        // other implementation.
        RemoteConfigLoader loader = (RemoteConfigLoader) this.configManager;
        Config config = loader.getConfig();
        String password = null;
        General general;
        General.GeneralThunder thunder;
        String url;
        // A null config, general section or thunder section at any level leaves url null rather
        // than throwing.
        if (config != null && (general = config.getGeneral()) != null && (thunder = general.getThunder()) != null) {
            url = thunder.getUrl();
        } else {
            url = null;
        }

        // Each value is read with its own getConfig call, so a config replaced between reads could
        // mix values from two configs.
        config = loader.getConfig();
        String product;
        if (config != null && (general = config.getGeneral()) != null && (thunder = general.getThunder()) != null) {
            product = thunder.getProduct();
        } else {
            product = null;
        }

        config = loader.getConfig();
        General.GeneralBaum baum;
        String login;
        if (config != null && (general = config.getGeneral()) != null && (baum = general.getBaum()) != null) {
            login = baum.getLogin();
        } else {
            login = null;
        }

        // login and password may stay null; they are passed to buildApiClient as they are, and
        // only url and product are checked.
        config = loader.getConfig();
        if (config != null) {
            general = config.getGeneral();
            if (general != null) {
                baum = general.getBaum();
                if (baum != null) {
                    password = baum.getPassword();
                }
            }
        }

        boolean missing;
        // Worked case: url "  " is blank, so missing becomes true and the product test below is
        // skipped.
        if (url != null && !StringsKt.isBlank(url)) {
            missing = false;
        } else {
            missing = true;
        }

        // Once missing is true it stays true; with url "h" and product null the second test also
        // yields true.
        if (!missing && product != null && !StringsKt.isBlank(product)) {
            missing = false;
        } else {
            missing = true;
        }

        if (missing) {
            // The exception is thrown synchronously, before any client is built or request sent,
            // instead of being delivered through the continuation.
            throw new IllegalArgumentException("Missing URL or product");
        } else {
            // url serves both as the base URL of the new client and as the first request argument.
            return ((ThunderApi) ConfigHelper.buildApiClient(url, login, password).create(ThunderApi.class)).requestStatus(
                    url,
                    product,
                    orderId,
                    continuation
            );
        }
    }

    @Nullable
    public final Object submitThunderOrder(@NotNull String orderId, @NotNull Continuation continuation) {
        RemoteConfigLoader loader = (RemoteConfigLoader) this.configManager;
        Config config = loader.getConfig();
        String password = null;
        General general;
        General.GeneralThunder thunder;
        String url;
        // Missing sections yield a null url, which later triggers the IllegalArgumentException.
        if (config != null && (general = config.getGeneral()) != null && (thunder = general.getThunder()) != null) {
            url = thunder.getUrl();
        } else {
            url = null;
        }

        config = loader.getConfig();
        String product;
        if (config != null && (general = config.getGeneral()) != null && (thunder = general.getThunder()) != null) {
            product = thunder.getProduct();
        } else {
            product = null;
        }

        config = loader.getConfig();
        General.GeneralBaum baum;
        String login;
        if (config != null && (general = config.getGeneral()) != null && (baum = general.getBaum()) != null) {
            login = baum.getLogin();
        } else {
            login = null;
        }

        config = loader.getConfig();
        if (config != null) {
            general = config.getGeneral();
            if (general != null) {
                baum = general.getBaum();
                if (baum != null) {
                    password = baum.getPassword();
                }
            }
        }

        boolean missing;
        if (url != null && !StringsKt.isBlank(url)) {
            missing = false;
        } else {
            missing = true;
        }

        // Product is only tested when the URL passed, so a blank URL fails whatever the product
        // is.
        if (!missing && product != null && !StringsKt.isBlank(product)) {
            missing = false;
        } else {
            missing = true;
        }

        if (missing) {
            throw new IllegalArgumentException("Missing URL or product");
        } else {
            // A new API client is built on every call from the URL and credentials read in this
            // call.
            return ((ThunderApi) ConfigHelper.buildApiClient(url, login, password).create(ThunderApi.class)).submitOrder(
                    url,
                    product,
                    orderId,
                    continuation
            );
        }
    }

    @Nullable
    public final Object cancelThunderOrder(@NotNull String orderId, @NotNull Continuation continuation) {
        RemoteConfigLoader loader = (RemoteConfigLoader) this.configManager;
        Config config = loader.getConfig();
        String password = null;
        General general;
        General.GeneralThunder thunder;
        String url;
        if (config != null && (general = config.getGeneral()) != null && (thunder = general.getThunder()) != null) {
            url = thunder.getUrl();
        } else {
            url = null;
        }

        config = loader.getConfig();
        String product;
        if (config != null && (general = config.getGeneral()) != null && (thunder = general.getThunder()) != null) {
            product = thunder.getProduct();
        } else {
            product = null;
        }

        config = loader.getConfig();
        General.GeneralBaum baum;
        String login;
        if (config != null && (general = config.getGeneral()) != null && (baum = general.getBaum()) != null) {
            login = baum.getLogin();
        } else {
            login = null;
        }

        config = loader.getConfig();
        if (config != null) {
            general = config.getGeneral();
            if (general != null) {
                baum = general.getBaum();
                if (baum != null) {
                    password = baum.getPassword();
                }
            }
        }

        boolean missing;
        if (url != null && !StringsKt.isBlank(url)) {
            missing = false;
        } else {
            missing = true;
        }

        if (!missing && product != null && !StringsKt.isBlank(product)) {
            missing = false;
        } else {
            missing = true;
        }

        // A blank or absent URL or product aborts the cancel before any network call.
        if (missing) {
            throw new IllegalArgumentException("Missing URL or product");
        } else {
            return ((ThunderApi) ConfigHelper.buildApiClient(url, login, password).create(ThunderApi.class)).cancelOrder(
                    url,
                    product,
                    orderId,
                    continuation
            );
        }
    }

    @Nullable
    public final Object fetchThunderUpdates(@NotNull String orderId, @NotNull Continuation continuation) {
        RemoteConfigLoader loader = (RemoteConfigLoader) this.configManager;
        Config config = loader.getConfig();
        String password = null;
        General general;
        General.GeneralThunder thunder;
        String url;
        if (config != null && (general = config.getGeneral()) != null && (thunder = general.getThunder()) != null) {
            url = thunder.getUrl();
        } else {
            url = null;
        }

        config = loader.getConfig();
        String product;
        if (config != null && (general = config.getGeneral()) != null && (thunder = general.getThunder()) != null) {
            product = thunder.getProduct();
        } else {
            product = null;
        }

        config = loader.getConfig();
        General.GeneralBaum baum;
        String login;
        if (config != null && (general = config.getGeneral()) != null && (baum = general.getBaum()) != null) {
            login = baum.getLogin();
        } else {
            login = null;
        }

        // The password lookup mirrors the login lookup above, with null at any missing level.
        config = loader.getConfig();
        if (config != null) {
            general = config.getGeneral();
            if (general != null) {
                baum = general.getBaum();
                if (baum != null) {
                    password = baum.getPassword();
                }
            }
        }

        boolean missing;
        if (url != null && !StringsKt.isBlank(url)) {
            missing = false;
        } else {
            missing = true;
        }

        if (!missing && product != null && !StringsKt.isBlank(product)) {
            missing = false;
        } else {
            missing = true;
        }

        if (missing) {
            throw new IllegalArgumentException("Missing URL or product");
        } else {
            // The caller's continuation is handed on unchanged, so the caller resumes with the
            // fetchUpdates response.
            return ((ThunderApi) ConfigHelper.buildApiClient(url, login, password).create(ThunderApi.class)).fetchUpdates(
                    url,
                    product,
                    orderId,
                    continuation
            );
        }
    }
}
