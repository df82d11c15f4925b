/*
 * Gathers many small callback implementations and static helpers in one open class. Many interface
 * methods return their input unchanged, do nothing, or only log. The companion holds eight shared
 * default instances, builds back-stack entries, and keeps a CachedDatabase per SQLite handle. It
 * also reaches a View's private flags field by reflection; fetchViewFlagsField must run before
 * viewFlagsField is read, and setViewVisibility calls it first. onUserProfileLoaded turns a JSON
 * response into a Profile and makes it the current one.
 */
package app.support

import android.content.Context
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.preference.ListPreference
import androidx.preference.Preference

import com.facebook.FacebookException
import com.google.android.gms.internal.measurement.r6_2
import com.google.android.gms.internal.measurement.t6
import com.google.protobuf.y_2

import app.engine.callback.PayWallAction
import app.engine.transform.TransformParams

import app.analytics.EventSink
import measurement.FlagDefinitions

import app.lambdas.Destination
import app.lambdas.BackStackEntry
import app.lambdas.TrackEntitlementTask

import java.lang.reflect.Field
import java.util.UUID

import app.assetpack.CheckSessionContinuation

import app.misc.Resettable

import app.database.CachedDatabase
import app.database.ref.DatabaseRef

import measurement.ValueSupplier

import app.nav.BaseNavAction
import app.nav.ProfileProviderContinuation

import app.errors.ErrorListener
import app.util.ValueMarker

import app.task.TaskListener

import app.ui.UiListener

import com.facebook.Profile
import com.facebook.ProfileManager

import net.consentmanager.sdk.R

import org.json.JSONObject

open class DefaultCallbacks() : ValueSupplier, y_2, EventSink,
	ValueMarker, ErrorListener, TaskListener, UiListener,
	BaseNavAction, Resettable {

	/**
	 * Both secondary constructors ignore their arguments and delegate to the no-argument
	 * constructor, so each instance starts alike.
	 */
	constructor(variant: Int) : this()

	constructor(variant: Int, option: Int) : this()

	companion object {
		@JvmField
		val defaultY = DefaultCallbacks()
		@JvmField
		val defaultD = DefaultCallbacks()
		@JvmField
		val defaultE = DefaultCallbacks()
		@JvmField
		val defaultX = DefaultCallbacks()
		@JvmField
		val defaultF = DefaultCallbacks()
		@JvmField
		val defaultG = DefaultCallbacks()
		@JvmField
		val defaultH = DefaultCallbacks()
		@JvmField
		val defaultI = DefaultCallbacks()

		@JvmField
		var instance: DefaultCallbacks? = null

		///////////////////////////////////////////////////////////////////////////
		// Hosted state
		///////////////////////////////////////////////////////////////////////////
		@JvmStatic
		fun createHostedState(
			context: Context?, fragments: Destination?,
			dataBinding: Bundle?, hostLifecycleState: Lifecycle.State,
			entitlements: TrackEntitlementTask?, id: String,
			fragmentBinding: Bundle?
		): BackStackEntry {
			return BackStackEntry(
				context, fragments, dataBinding,
				hostLifecycleState, entitlements, id, fragmentBinding
			)
		}

		@JvmStatic
		fun createHostedStateWithRandomId(
			context: Context?, fragments: Destination?,
			dataBinding: Bundle?, initialState: Lifecycle.State,
			entitlements: TrackEntitlementTask?
		): BackStackEntry {
			// Each call gets its own random UUID string as the entry id and passes no fragment
			// binding bundle.
			return createHostedState(
				context, fragments, dataBinding, initialState,
				entitlements, UUID.randomUUID().toString(), null
			)
		}

		///////////////////////////////////////////////////////////////////////////
		// Cached database
		///////////////////////////////////////////////////////////////////////////
		@JvmStatic
		fun getCachedDatabase(refHolder: DatabaseRef, sqLiteDatabase: SQLiteDatabase): CachedDatabase {
			// The holder's cached wrapper is reused only while it wraps this same database. A null
			// cache or a different delegate builds a new CachedDatabase and stores it back, so
			// later calls with the same handle get the same object.
			var cache = refHolder.cached as CachedDatabase?
			if (cache == null || cache.delegate != sqLiteDatabase) {
				cache = CachedDatabase(sqLiteDatabase)
				refHolder.cached = cache
			}
			return cache
		}

		///////////////////////////////////////////////////////////////////////////
		// UI-related
		///////////////////////////////////////////////////////////////////////////
		@JvmStatic
		fun resourceIdToName(context: Context, resourceId: Int): String {
			// Ids at or below 0xffffff come back as decimal text with no lookup. Larger ids are
			// resolved to their full resource name, and an id with no matching resource falls back
			// to its decimal text.
			if (resourceId <= 0xffffff) return resourceId.toString()
			try {
				return context.resources.getResourceName(resourceId)
			} catch (e: Resources.NotFoundException) {
				return resourceId.toString()
			}
		}

		@JvmField
		var viewFlagsField: Field? = null
		@JvmField
		var viewFlagsFetched = false
		// The reflective lookup runs once. viewFlagsFetched is set even when the field is missing,
		// so a failed lookup leaves viewFlagsField null for good and is never retried.
		private fun fetchViewFlagsField() {
			if (!viewFlagsFetched) {
				try {
					viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
					viewFlagsField!!.isAccessible = true
				} catch (e: NoSuchFieldException) {
					Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
				}
				viewFlagsFetched = true
			}
		}

		// Hides the soft keyboard for the focused view; any failure is ignored.
		@JvmStatic
		fun hideKeyboard(host: FragmentActivity?) {
			if (host != null) {
				try {
					val imm = host.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
					// currentFocus may be null, which gives a null window token. The catch-all
					// also swallows a failed service lookup or cast.
					imm.hideSoftInputFromWindow(host.currentFocus?.windowToken, 0)
				} catch (t: Throwable) {}
			}
		}

		// Reports a null argument passed to areEqual.
		@JvmStatic
		fun throwIllegalArgument(argumentIndex: Int) {
			val formatArgs = arrayOfNulls<Any>(3)
			// argumentIndex 1 names the parameter "b" and any other value names "a". The method
			// always ends by throwing, so it never returns normally.
			formatArgs[0] = if (argumentIndex != 1) "a" else "b"
			val className: String = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1"
			formatArgs[1] = className
			formatArgs[2] = "equals"
			val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *formatArgs)
			throw IllegalArgumentException(message)
		}
	}

	override fun onFacebookError(error: FacebookException?) {
		Log.e(Profile::class.java.simpleName, "Got unexpected exception: $error")
	}

	override fun onUserProfileLoaded(response: JSONObject?) {
		// When response is null, userId is null, only a warning is logged, and the current profile
		// is left as it was.
		val userId = response?.optString("id")
		if (userId == null) {
			Log.w(Profile::class.java.simpleName, "No user ID returned on Me request");
		} else {
			val link = response!!.optString("link")
			// The null fallback makes a missing profile_picture key give a null picture Uri
			// instead of parsing text.
			val profilePictureUri = response.optString("profile_picture", null)
			val profile = Profile(
				userId,
				response.optString("first_name"),
				response.optString("middle_name"),
				response.optString("last_name"),
				response.optString("name"),
				if (link != null) Uri.parse(link) else null,
				if (profilePictureUri != null) Uri.parse(profilePictureUri) else null)
			// Setting currentProfile replaces whatever profile ProfileManager held before.
			ProfileManager.Companion.getInstance().currentProfile = profile
		}
	}

	/**
	 * Returns the action unchanged and never reads transform. The open apply and wrap methods
	 * below follow the same pass-through rule, so a subclass can override them to alter the value.
	 */
	override fun identityTransform(action: PayWallAction?, transform: TransformParams?): PayWallAction? {
		return action
	}

	open fun applyInputFilters(filters: Array<InputFilter?>?): Array<InputFilter?>? {
		return filters
	}

	open fun applyKeyListener(input: KeyListener?): KeyListener? {
		return input
	}

	open fun applyTransformationMethod(ref: TransformationMethod?): TransformationMethod? {
		return ref
	}

	open fun wrapInputConnection(target: InputConnection?, outAttrs: EditorInfo?): InputConnection? {
		return target
	}

	override fun getNotSetSummary(pref: Preference?): CharSequence? {
		// An argument that is not a ListPreference makes this cast throw ClassCastException.
		val listPref = pref as ListPreference
		return if (TextUtils.isEmpty(null)) listPref.context.getString(R.string.not_set) else null
	}

	open fun setLoading(v: Boolean) {}

	open fun setPendingUpdate(pendingUpdate: Boolean) {}

	open fun setViewVisibility(view: View?, visibility: Int) {
		fetchViewFlagsField()
		// Failure is silent: with no field, or on an IllegalAccessException, the view is left
		// untouched.
		if (viewFlagsField != null) {
			try {
				// Example: flags 0x0D with visibility 4 give (0x0D and inv(0xC)) = 0x01, then 0x01
				// or 4 = 0x05. Bits outside the mask are kept, and visibility itself is not
				// masked, so callers should pass only values inside 0xc.
				val currentState = viewFlagsField!!.getInt(view)
				// Replaces the visibility bits (0xc) of the view's flags
				viewFlagsField!!.setInt(view,
					visibility or (currentState and 0xc.inv()))
			} catch (e: IllegalAccessException) {
			}
		}
	}

	override fun onFailure(t: Exception?) {
		// Logs through the shared logger of CheckSessionContinuation. The exception is formatted
		// with %s, so a null t prints as null.
		CheckSessionContinuation.logger.error(String.format("Could not sync active asset packs. %s", t))
	}

	override fun get(): Any {
		val eventTypes = FlagDefinitions.all
		r6_2.b.a() as t6
		// The value must be a Long, or this cast throws ClassCastException.
		return t6.o.b() as Long
	}

	/**
	 * Always false here; the method is open so a subclass can report otherwise.
	 */
	open fun isDisabled(): Boolean {
		return false
	}

	/**
	 * A null x is reported as parameter "a" and a null y as "b", each through the
	 * IllegalArgumentException from throwIllegalArgument. For two non-null values the result is
	 * Kotlin ==, so it follows the equals of ProfileProviderContinuation.
	 */
	override fun areEqual(x: ProfileProviderContinuation?, y: ProfileProviderContinuation?): Boolean {
		if (x == null) {
			throwIllegalArgument(0)
			throw NullPointerException()
		}
		if (y == null) {
			throwIllegalArgument(1)
			throw NullPointerException()
		}
		return x == y
	}
}
