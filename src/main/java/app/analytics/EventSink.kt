/*
 * Two callbacks, one for a Facebook failure and one for the profile JSON; either argument may be
 * null.
 */
package app.analytics

import com.facebook.FacebookException
import org.json.JSONObject

/** Receives the outcome of the request for the signed-in user's profile. */
interface EventSink {
    fun onFacebookError(error: FacebookException?)

    fun onUserProfileLoaded(response: JSONObject?)
}
