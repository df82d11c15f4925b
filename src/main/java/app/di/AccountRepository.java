/*
 * Keeps the user's country, profile provider and read articles in preferences, and sends two
 * signed form requests to the account API: create an account, and check whether an account exists.
 * Both requests follow the same path. They take the host from the remote config and build an
 * AccountApi client for it, then take a single HTTP date. They read the client, service and key
 * values through the signer's config, falling back to the empty string where any level is missing.
 * Each value is URL-encoded, the map is sorted by key, and a digest and a signature header are
 * computed over it. The date, digest, signature and form body are then passed to the API method
 * together with the continuation.
 */
package app.di;

import android.content.SharedPreferences;

import app.config.AppPreferencesManager;
import app.config.ConfigManager;
import app.config.ConfigStore;
import app.config.FlavorConfigStore;
import app.config.RemoteConfigLoader;
import app.config.RequestSigner;
import app.network.api.AccountApi;
import app.network.config.ConfigHelper;
import ch.nzz.vamp.data.model.C1;
import ch.nzz.vamp.data.model.Config;
import ch.nzz.vamp.data.model.CountryModel;
import ch.nzz.vamp.data.model.ProfileProvider;
import ch.nzz.vamp.data.model.OkApi;
import ch.nzz.vamp.objects.Gender;

import kotlin.Pair;

import kotlin.text.Charsets;

import kotlin.collections.MapsKt;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import kotlin.coroutines.Continuation;
import okhttp3.FormBody;

public final class AccountRepository {
    /**
     * Source of the request host; it is cast to RemoteConfigLoader, so other ConfigManager
     * implementations fail with ClassCastException.
     */
    public final ConfigManager configManager;
    public final AppPreferencesManager appPreferencesManager;
    /**
     * clearPreferences casts this to FlavorConfigStore to reach its SharedPreferences.
     */
    public final ConfigStore userPreferencesManager;
    /**
     * Builds the signing pieces. Its own configManager supplies every signing value except the
     * host.
     */
    public final RequestSigner okAPIRepository;

    public AccountRepository(ConfigManager configManager, ConfigStore userPreferencesManager, AppPreferencesManager appPreferencesManager, RequestSigner okAPIRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(configManager, "configManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userPreferencesManager, "userPreferencesManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appPreferencesManager, "appPreferencesManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(okAPIRepository, "okAPIRepository");
        this.configManager = configManager;
        this.userPreferencesManager = userPreferencesManager;
        this.appPreferencesManager = appPreferencesManager;
        this.okAPIRepository = okAPIRepository;
    }

    public final void clearPreferences() {
        SharedPreferences prefs = (SharedPreferences) ((FlavorConfigStore) userPreferencesManager).preferences;
        // Removes every key in that store; apply() writes to disk asynchronously.
        prefs.edit().clear().apply();
    }

    /** The country chosen, from the app's preferences; Unknown when none is stored. */
    public final CountryModel getCountry() {
        return CountryModel.Companion.fromValue(appPreferencesManager.getCountry());
    }

    public final void saveCountry(CountryModel country) {
        // Stores the type value, which getCountry maps back through
        // CountryModel.Companion.fromValue.
        appPreferencesManager.setCountry(country.getType());
    }

    /** The profile provider the app last worked with, or null when none is stored. */
    public final ProfileProvider getProfileProvider() {
        String name = appPreferencesManager.getString("profile_provider", null);
        // Enum.valueOf throws IllegalArgumentException if the stored string is not a constant
        // name, so only names written by saveProfileProvider are safe.
        return name != null ? ProfileProvider.valueOf(name) : null;
    }

    public final void saveProfileProvider(ProfileProvider provider) {
        appPreferencesManager.putString("profile_provider", provider.name());
    }

    /** Marks the article as read in the app's preferences, for a signed-in user as for an anonymous one. */
    public final void addReadArticle(String id, boolean loggedIn) {
        appPreferencesManager.addReadArticle(id);
    }

    /**
     * Returns what AccountApi.createAccount returns for the given continuation. None of the string
     * arguments or gender may be null, because URLEncoder.encode and name() would throw
     * NullPointerException.
     */
    public final Object createAccount(String userAccountID, String userAccountPassword, Gender gender, String firstName, String lastName, boolean acceptTerms, Continuation continuation) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        // Stays empty when the config, its OkApi or the host is missing. The empty host is still
        // passed to normalizeBaseUrl and into the signature.
        String host = "";
        Config config = ((RemoteConfigLoader) configManager).getConfig();
        if (config != null) {
            OkApi okApi = config.getOkApi();
            if (okApi != null) {
                String h = okApi.getHost();
                if (h != null) host = h;
            }
        }
        RequestSigner signer = okAPIRepository;
        signer.getClass();
        // A new API client is built for the host on every call.
        AccountApi apiService = (AccountApi) ConfigHelper.buildApiClient(RequestSigner.normalizeBaseUrl(host), null, null).create(AccountApi.class);
        // Taken once, so the date header and the date inside the signature are the same string.
        String dateStr = RequestSigner.httpDate();
        // Each of the following values calls getConfig() again and checks every level for null
        // separately; any missing level leaves that value empty.
        RemoteConfigLoader loader1 = (RemoteConfigLoader) signer.configManager;
        Config c1 = loader1.getConfig();
        String clientID = "";
        if (c1 != null) {
            OkApi oa = c1.getOkApi();
            if (oa != null) {
                String ci = oa.getClientID();
                if (ci != null) clientID = ci;
            }
        }
        Config c2 = loader1.getConfig();
        String serviceID = "";
        if (c2 != null) {
            C1 ac = c2.getC1();
            if (ac != null) {
                String sid = ac.getServiceIdAndroid();
                if (sid != null) serviceID = sid;
            }
        }
        Config c3 = loader1.getConfig();
        String serviceRequesterID = "";
        if (c3 != null) {
            OkApi keyHeaders = c3.getOkApi();
            if (keyHeaders != null) {
                String srID = keyHeaders.getServiceRequesterId();
                if (srID != null) serviceRequesterID = srID;
            }
        }
        Config c4 = loader1.getConfig();
        String traitType = "";
        if (c4 != null) {
            OkApi otKavz = c4.getOkApi();
            if (otKavz != null) {
                String t = otKavz.getTraitType();
                if (t != null) traitType = t;
            }
        }
        Config c5 = loader1.getConfig();
        String defaultKavz = "";
        if (c5 != null) {
            OkApi otID = c5.getOkApi();
            if (otID != null) {
                OkApi.KavzAndroid kavz = otID.getKavzAndroid();
                if (kavz != null) {
                    // The kavz value for account creation comes from getMeinenzz, whereas
                    // checkAccountExists uses getDefault.
                    String mz = kavz.getMeinenzz();
                    if (mz != null) defaultKavz = mz;
                }
            }
        }
        Config c6 = loader1.getConfig();
        String keyID = "";
        if (c6 != null) {
            OkApi otValue = c6.getOkApi();
            if (otValue != null) {
                String k1 = otValue.getId();
                if (k1 != null) keyID = k1;
            }
        }
        Config c7 = loader1.getConfig();
        String keyValue = "";
        if (c7 != null) {
            OkApi k2 = c7.getOkApi();
            if (k2 != null) {
                String k3 = k2.getValue();
                if (k3 != null) keyValue = k3;
            }
        }
        // Eleven parameters; their order here does not matter because the map is sorted before
        // signing.
        Pair[] params = new Pair[11];
        String enc1 = URLEncoder.encode(clientID, Charsets.UTF_8.name());
        params[0] = new Pair("clientID", enc1);
        String enc2 = URLEncoder.encode(serviceID, Charsets.UTF_8.name());
        params[1] = new Pair("serviceID", enc2);
        String enc3 = URLEncoder.encode(serviceRequesterID, Charsets.UTF_8.name());
        params[2] = new Pair("serviceRequesterID", enc3);
        String enc4 = URLEncoder.encode(traitType, Charsets.UTF_8.name());
        params[3] = new Pair("traitType", enc4);
        String enc5 = URLEncoder.encode(defaultKavz, Charsets.UTF_8.name());
        params[4] = new Pair("kavz", enc5);
        String enc6 = URLEncoder.encode(userAccountID, Charsets.UTF_8.name());
        params[5] = new Pair("userAccountID", enc6);
        String enc7 = URLEncoder.encode(userAccountPassword, Charsets.UTF_8.name());
        params[6] = new Pair("userAccountPassword", enc7);
        // The enum constant's name is sent as salutationCode.
        String enc8 = URLEncoder.encode(gender.name(), Charsets.UTF_8.name());
        params[7] = new Pair("salutationCode", enc8);
        String enc9 = URLEncoder.encode(firstName, Charsets.UTF_8.name());
        params[8] = new Pair("firstName", enc9);
        String enc10 = URLEncoder.encode(lastName, Charsets.UTF_8.name());
        params[9] = new Pair("lastName", enc10);
        // Sent as the string "true" or "false".
        String enc11 = URLEncoder.encode(String.valueOf(acceptTerms), Charsets.UTF_8.name());
        params[10] = new Pair("acceptTermsOfUse", enc11);
        // The same sorted map feeds both the digest and the form body, so the signed content and
        // the sent content come from one source.
        Map sortedMap = RequestSigner.sortByKey(MapsKt.mapOf(params));
        // The digest is computed over values that are already URL-encoded.
        String contentDigest = RequestSigner.formMd5(sortedMap);
        String path = "okapi/account/create";
        // Signs over the key value and key id, the same host used to build the client, the
        // endpoint path, the date and the digest.
        String md5 = RequestSigner.buildSignatureHeader(keyValue, keyID, host, path, dateStr, contentDigest);
        FormBody encoded = RequestSigner.encodeForm(sortedMap);
        return apiService.createAccount(dateStr, contentDigest, md5, encoded, continuation);
    }

    /**
     * Same signing flow as createAccount but with six parameters and the exist path; returns what
     * AccountApi.accountExists returns for the continuation.
     */
    public final Object checkAccountExists(String userAccountID, Continuation continuation) throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        String baseUrl = "";
        Config config = ((RemoteConfigLoader) configManager).getConfig();
        if (config != null) {
            OkApi okApi = config.getOkApi();
            if (okApi != null) {
                String u = okApi.getHost();
                if (u != null) {
                    baseUrl = u;
                }
            }
        }
        RequestSigner signer = okAPIRepository;
        signer.getClass();
        AccountApi apiService = (AccountApi) ConfigHelper.buildApiClient(RequestSigner.normalizeBaseUrl(baseUrl), null, null).create(AccountApi.class);
        String dateStr = RequestSigner.httpDate();
        RemoteConfigLoader loader1 = (RemoteConfigLoader) signer.configManager;
        Config c1 = loader1.getConfig();
        String clientID = "";
        if (c1 != null) {
            OkApi oa = c1.getOkApi();
            if (oa != null) {
                String ci = oa.getClientID();
                if (ci != null) {
                    clientID = ci;
                }
            }
        }
        Config c2 = loader1.getConfig();
        String serviceID = "";
        if (c2 != null) {
            C1 ac = c2.getC1();
            if (ac != null) {
                String sid = ac.getServiceIdAndroid();
                if (sid != null) {
                    serviceID = sid;
                }
            }
        }
        Config c3 = loader1.getConfig();
        String serviceRequesterID = "";
        if (c3 != null) {
            OkApi keyHeaders = c3.getOkApi();
            if (keyHeaders != null) {
                String srID = keyHeaders.getServiceRequesterId();
                if (srID != null) {
                    serviceRequesterID = srID;
                }
            }
        }
        Config c4 = loader1.getConfig();
        String traitType = "";
        if (c4 != null) {
            OkApi otKavz = c4.getOkApi();
            if (otKavz != null) {
                String t = otKavz.getTraitType();
                if (t != null) {
                    traitType = t;
                }
            }
        }
        Config c5 = loader1.getConfig();
        String defaultKavz = "";
        if (c5 != null) {
            OkApi otID = c5.getOkApi();
            if (otID != null) {
                OkApi.KavzAndroid kavz = otID.getKavzAndroid();
                if (kavz != null) {
                    // Unlike createAccount, kavz here is the KavzAndroid default value.
                    String d = kavz.getDefault();
                    if (d != null) {
                        defaultKavz = d;
                    }
                }
            }
        }
        Config c6 = loader1.getConfig();
        String keyID = "";
        if (c6 != null) {
            OkApi otValue = c6.getOkApi();
            if (otValue != null) {
                String k1 = otValue.getId();
                if (k1 != null) {
                    keyID = k1;
                }
            }
        }
        Config c7 = loader1.getConfig();
        String keyValue = "";
        if (c7 != null) {
            OkApi k2 = c7.getOkApi();
            if (k2 != null) {
                String k3 = k2.getValue();
                if (k3 != null) {
                    keyValue = k3;
                }
            }
        }
        // Six parameters: the five config values plus the URL-encoded account ID.
        Pair[] params = new Pair[6];
        String enc1 = URLEncoder.encode(clientID, Charsets.UTF_8.name());
        params[0] = new Pair("clientID", enc1);
        String enc2 = URLEncoder.encode(serviceID, Charsets.UTF_8.name());
        params[1] = new Pair("serviceID", enc2);
        String enc3 = URLEncoder.encode(serviceRequesterID, Charsets.UTF_8.name());
        params[2] = new Pair("serviceRequesterID", enc3);
        String enc4 = URLEncoder.encode(traitType, Charsets.UTF_8.name());
        params[3] = new Pair("traitType", enc4);
        String enc5 = URLEncoder.encode(defaultKavz, Charsets.UTF_8.name());
        params[4] = new Pair("kavz", enc5);
        String enc6 = URLEncoder.encode(userAccountID, Charsets.UTF_8.name());
        params[5] = new Pair("userAccountID", enc6);
        Map sortedMap = RequestSigner.sortByKey(MapsKt.mapOf(params));
        String contentDigest = RequestSigner.formMd5(sortedMap);
        // This path enters the signature, so it must correspond to the endpoint accountExists
        // calls.
        String path = "okapi/account/exist";
        String md5 = RequestSigner.buildSignatureHeader(keyValue, keyID, baseUrl, path, dateStr, contentDigest);
        FormBody encoded = RequestSigner.encodeForm(sortedMap);
        return apiService.accountExists(dateStr, contentDigest, md5, encoded, continuation);
    }
}
