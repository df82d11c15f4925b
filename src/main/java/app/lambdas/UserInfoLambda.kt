/*
 * Packs back-stack and identity-API callbacks into one function object chosen by kind, with four
 * untyped slots. Kind 0 flags a shared boolean ref and adds a destination to the back stack. Kinds
 * 1 and 2 both go through updateUserInfo, which takes a base-URL result. It then either sends a
 * userinfo request (kind 1) or a profile update (kind 2), with the response going to the callback
 * in first, or it forwards the failure to that callback. Other kinds return null.
 */
package app.lambdas

import android.os.Bundle
import api.ProfileFields
import app.consent.CmpCallbackAdapter
import descriptors.ClassDeclaration
import okhttp3.HttpUrl
import identity.ApiConfig
import identity.ProfileCallbackAdapter
import io.piano.android.id.models.CustomField
import io.piano.android.id.models.ProfileUpdateRequest
import kotlin.jvm.internal.Ref.BooleanRef
import util.DeclarationUtils

/** Lambda shared by several call sites; [kind] selects which body [invoke] runs. */
class UserInfoLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : (Any?) -> Any? {

    /**
     * Returns Unit for kinds 0 to 2 and null for any other kind.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val n = p1 as BackStackEntry
                (first as BooleanRef).element = true
                (second as Coordinator).addEntryToBackStack(third as Destination, fourth as Bundle?, n, emptyList())
            }
            1 -> updateUserInfo(p1 as Result<*>)
            2 -> updateUserInfo(p1 as Result<*>)
            else -> {
                (first as? ClassDeclaration)?.let { DeclarationUtils.classIdOf(it) }
                return null
            }
        }
        return Unit
    }

    /** Calls the userinfo endpoint on the resolved base URL, or reports the failure to the callback. */
    @Suppress("UNCHECKED_CAST")
    fun updateUserInfo(result: Result<*>) {
        // Branches on kind again: 1 fetches userinfo, and anything else (only 2 arrives from
        // invoke) sends a profile update. Slots hold the callback, config and token, then the app
        // name or profile fields.
        when (kind) {
            1 -> {
                val url = result.getOrNull() as HttpUrl?
                if (url != null) {
                    val cfg = second as ApiConfig
                    val token = third as String?
                    val appName = fourth as String?
                    val cb = first as (Any?) -> Unit
                    val builder = url.newBuilder()
                    // Only the path is replaced, so scheme and host come from the resolved base
                    // URL.
                    builder.encodedPath("/id/api/v1/identity/userinfo")
                    cfg.api.userInfo(builder.build().toString(), cfg.clientId, token, appName)
                        .enqueue(CmpCallbackAdapter(cb))
                } else {
                    // A failed result skips the request, and its exception is rewrapped as a new
                    // failure for the callback.
                    val cb = first as (Any?) -> Unit
                    val error = result.exceptionOrNull()!!
                    cb(Result.failure<Any?>(error))
                }
            }
            else -> {
                val url = result.getOrNull() as HttpUrl?
                if (url != null) {
                    val cfg = second as ApiConfig
                    val token = third as String?
                    val fields = fourth as ProfileFields
                    val cb = first as (Any?) -> Unit
                    val apiService = cfg.api
                    val builder = url.newBuilder()
                    // Same userinfo path as kind 1, but updateProfile sends the form name and
                    // custom fields as the request body.
                    builder.encodedPath("/id/api/v1/identity/userinfo")
                    val builtUrl = builder.build()
                    // Each custom-field map entry becomes one CustomField; an empty map gives an
                    // empty list.
                    val customFields = fields.customFields.map { (key, value) ->
                        CustomField(key, value)
                    }
                    val body = ProfileUpdateRequest(fields.formName, customFields)
                    apiService.updateProfile(builtUrl.toString(), cfg.clientId, token, body)
                        .enqueue(ProfileCallbackAdapter(cb))
                } else {
                    val cb = first as (Any?) -> Unit
                    val error = result.exceptionOrNull()!!
                    cb(Result.failure<Any?>(error))
                }
            }
        }
    }
}
