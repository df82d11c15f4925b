/*
 * Packs three unrelated callbacks into one function object. The integer kind picks the body, and
 * four untyped slots plus a boolean hold whatever that body casts them to. Kind 0 marks two shared
 * boolean refs and pops a back-stack entry. Kind 1 turns a base-URL result into an authorize URL
 * for a callback. Any other kind runs a deferred computation.
 */
package app.lambdas

import okhttp3.HttpUrl
import identity.ApiConfig
import kotlin.jvm.internal.Ref.BooleanRef
import types.DeferredType

/** Lambda shared by several call sites; [kind] selects which body [invoke] runs. */
class AuthorizeLambda : (Any?) -> Any? {

    /**
     * Selects the branch of invoke: the first constructor always sets 1, and the second takes the
     * kind from the caller.
     */
    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val flag: Boolean
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(callback: UrlResultCallback, config: ApiConfig, disableSignup: Boolean, screen: String?, stage: String?) {
        this.kind = 1
        this.first = callback
        this.second = config
        this.flag = disableSignup
        this.third = screen
        this.fourth = stage
    }

    /**
     * Generic form for the other kinds; its argument order puts third before flag, unlike the
     * field order.
     */
    constructor(first: Any?, second: Any?, third: Any?, flag: Boolean, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.flag = flag
        this.fourth = fourth
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val n = p1 as BackStackEntry
                (first as BooleanRef).element = true
                (second as BooleanRef).element = true
                (third as Coordinator).popEntry(n, flag, fourth as ArrayDeque<*>)
            }
            1 -> {
                val result = p1 as Result<*>
                val cb = first as (Any?) -> Unit
                val cfg = second as ApiConfig
                val screen = third as String?
                val stage = fourth as String?
                // Builds the authorize URL from the base URL; any failure is passed on as a failed result
                val authorizeUrl = result.mapCatching { url ->
                    val uriBuilder = (url as HttpUrl).newBuilder()
                    // encodedPath replaces the base URL's path. A failed input result skips this
                    // block and reaches the callback unchanged, and an exception thrown here
                    // becomes a failure.
                    uriBuilder.encodedPath("/id/api/v1/identity/vxauth/authorize")
                    uriBuilder.addQueryParameter("response_type", "token")
                    uriBuilder.addQueryParameter("client_id", cfg.clientId)
                    uriBuilder.addQueryParameter("force_redirect", "1")
                    // The boolean is sent as the text true or false.
                    uriBuilder.addQueryParameter("disable_sign_up", flag.toString())
                    uriBuilder.addQueryParameter("redirect_uri", "piano.id.oauth.${cfg.clientId}://success")
                    uriBuilder.addQueryParameter("is_sdk", "true")
                    // Null and empty values are both omitted. Example: with screen null, stage "x"
                    // and providers keyed a and b, no screen parameter is added, stage=x is added,
                    // and oauth_providers gets the keys joined with commas in the map's iteration
                    // order.
                    if (!screen.isNullOrEmpty()) uriBuilder.addQueryParameter("screen", screen)
                    if (!stage.isNullOrEmpty()) uriBuilder.addQueryParameter("stage", stage)
                    if (cfg.oauthProviders.isNotEmpty()) uriBuilder.addQueryParameter("oauth_providers", cfg.oauthProviders.keys.joinToString(","))
                    uriBuilder.build().toString()
                }
                cb(authorizeUrl)
            }
            else -> {
                (first as DeferredType).compute()
                // Only this branch returns null; kinds 0 and 1 return Unit.
                return null
            }
        }
        return Unit
    }
}
