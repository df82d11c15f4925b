/*
 * Exercises the login flow end to end. It opens the login screen from the side menu and starts at
 * the mail-check step, which leads to either a password step or a registration step. Google
 * sign-in and the errors each step shows are covered too. Helpers find fragments anywhere in the
 * fragment tree, wait until a given step is resumed with a view, and type into and submit its
 * fields. Success is judged by ProfileManager from Koin, the side menu's header text and the home
 * view model's user. Failures are judged by the step's error fields, the view model's status and
 * the 401 status of the stored WebServiceException. The backend's recorded requests show which
 * calls were made.
 */
package ch.nzz.vamp.jobs

import android.widget.Button
import android.widget.RadioButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.actions.HomeViewModel
import backend.BackendServer
import backend.BackendTestSupport
import ch.azmedien.az_live_baselland.R
import ch.nzz.vamp.MainActivity
import ch.nzz.vamp.VampApp
import ch.nzz.vamp.login.LoginFragment
import ch.nzz.vamp.login.LoginMailCheckStepFragment
import ch.nzz.vamp.login.LoginPasswordStepFragment
import ch.nzz.vamp.login.LoginRegistrationStepFragment
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.koin.core.context.GlobalContext
import app.profile.ProfileManager
import app.events.ErrorResource
import ch.nzz.vamp.objects.Status
import com.prirovan.connector.sdk.remoting.WebServiceException
import org.junit.BeforeClass
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import testsupport.AppStart
import testsupport.AppStartRunner

/** Login with e-mail or Google and its errors, through the login screen the app opens. */
@RunWith(AppStartRunner::class)
@Config(application = VampApp::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginJobsTest {

    companion object {
        lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            server = AppStart.startBackend()
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = BackendTestSupport.stop(server)
    }

    /**
     * Stops Koin after each test so the next launch starts a fresh context.
     */
    @After
    fun stopApp() = stopKoin()

    /**
     * Depth-first walk: each fragment comes before the fragments of its child manager, so steps
     * nested inside the login screen are found; an empty manager gives an empty list.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Returns the first fragment of type T that is resumed and has a view, or null; reified lets
     * filterIsInstance test T at run time, which is why the function is inline.
     */
    private inline fun <reified T : Fragment> shown(activity: MainActivity): T? =
        fragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed && it.view != null }

    /** The side menu as text: its header shows the login buttons, or the signed-in user's name. */
    private fun sideMenu(activity: MainActivity) = AppStart.tree(activity.findViewById(R.id.menuRecyclerView)!!).toString()

    /** Opens the login screen from the side menu's login button and gives its mail-check step. */
    private fun openLogin(activity: MainActivity): LoginMailCheckStepFragment {
        activity.window.decorView.findViewById<Button>(R.id.sideMenuLoginButton)!!.performClick()
        var step: LoginMailCheckStepFragment? = null
        // The also block stores the found step in the captured variable while the condition tests
        // it; check throws with a dump of the view tree if the step never appears.
        check(AppStart.idleUntil { shown<LoginMailCheckStepFragment>(activity)?.also { step = it } != null }) {
            "no mail-check step: " + AppStart.tree(activity.window.decorView)
        }
        return step!!
    }

    private fun enterMail(step: Fragment, mail: String) {
        val view = step.requireView()
        view.findViewById<EditText>(R.id.fragment_login_email_input)!!.setText(mail)
        // The next button submits the mail; which step follows depends on whether the backend
        // knows the address.
        view.findViewById<Button>(R.id.fragment_login_email_next_btn)!!.performClick()
    }

    /** From the mail-check step with a known address to the password step, which names the address. */
    private fun toPasswordStep(activity: MainActivity): LoginPasswordStepFragment {
        enterMail(openLogin(activity), "leser@backend.test")
        var step: LoginPasswordStepFragment? = null
        check(AppStart.idleUntil { shown<LoginPasswordStepFragment>(activity)?.also { step = it } != null }) {
            "no password step: " + AppStart.tree(activity.window.decorView)
        }
        assertEquals("leser@backend.test", step!!.requireView().findViewById<TextView>(R.id.fragment_login_password_email)!!.text.toString())
        return step!!
    }

    private fun enterPassword(step: LoginPasswordStepFragment, password: String) {
        step.requireView().findViewById<EditText>(R.id.fragment_login_password_password_input)!!.setText(password)
        step.requireView().findViewById<Button>(R.id.fragment_login_password_next_btn)!!.performClick()
    }

    @Test
    fun logInWithEmail() {
        val activity = AppStart.launchWithProfile()
        // signed out, the side menu's header offers the login and no profile
        assertTrue(AppStart.idleUntil { sideMenu(activity).contains("#sideMenuLoginButton") })
        assertFalse(sideMenu(activity).contains("#sideMenuProfileBar"))
        val step = toPasswordStep(activity)

        enterPassword(step, "geheim")

        val profileManager = GlobalContext.get().get<ProfileManager>()
        // Signing in is asynchronous, so isLoggedIn is polled until it turns true or the wait
        // ends.
        assertTrue("not signed in", AppStart.idleUntil { profileManager.isLoggedIn() })
        // The login view model's smartLock keeps the credentials of the successful login; the test
        // waits for them and checks their address.
        assertTrue(AppStart.idleUntil { step.loginViewModelLazy.value.smartLock.savedCredentials != null })
        assertEquals("leser@backend.test", step.loginViewModelLazy.value.smartLock.savedCredentials!!.email)
        assertLoginEndsWithLea(activity)
        // AppStart.tree writes a view as #id followed by its quoted text, so this matches the
        // username view showing first and last name.
        assertTrue("no name in the side menu", AppStart.idleUntil { sideMenu(activity).contains("#sideMenuUsername \"Lea Leser\"") })
        assertFalse(sideMenu(activity).contains("#sideMenuLoginButton"))
    }

    /** The login screen closes and the app loads the signed-in user of the backend's data. */
    private fun assertLoginEndsWithLea(activity: MainActivity) {
        assertTrue("login still open", AppStart.idleUntil { shown<LoginFragment>(activity) == null })
        // mainViewModel is cast to HomeViewModel to read its user; the cast throws if the activity
        // holds another model.
        val home = activity.mainViewModel as HomeViewModel
        assertTrue(AppStart.idleUntil { home.user.value?.signedIn == true })
        assertEquals("Lea", home.user.value!!.firstName)
    }

    @Test
    fun aMalformedMailAnEmptyOrAWrongPasswordShowsTheError() {
        val activity = AppStart.launchWithProfile()
        val mailStep = openLogin(activity)
        // The malformed address is answered with the mail error on the input's container, compared
        // against its string resource.
        enterMail(mailStep, "leser-at-backend")
        val mailField = mailStep.requireView().findViewById<TextInputLayout>(R.id.fragment_login_email_input_container)!!
        assertTrue(AppStart.idleUntil { mailField.error?.toString() == activity.getString(R.string.fragment_login_mail_input_error) })

        enterMail(mailStep, "leser@backend.test")
        var step: LoginPasswordStepFragment? = null
        assertTrue(AppStart.idleUntil { shown<LoginPasswordStepFragment>(activity)?.also { step = it } != null })
        // A blank password gets its error at once: it is checked without idling, so it is set
        // during the click itself.
        enterPassword(step!!, "  ")
        val passwordField = step!!.requireView().findViewById<TextInputLayout>(R.id.fragment_login_password_password_input_container)!!
        assertEquals(activity.getString(R.string.fragment_login_password_input_error), passwordField.error?.toString())

        // A wrong password goes to the backend, which answers 401; the login status turns Error
        // and the exception is stored in emailCheck as an ErrorResource.
        enterPassword(step!!, "falsch")
        val loginViewModel = step!!.loginViewModelLazy.value
        assertTrue(AppStart.idleUntil { loginViewModel.loginStatus.value == Status.Error })
        assertEquals(401, ((loginViewModel.emailCheck.value as ErrorResource<*>).content as WebServiceException).status)
        assertFalse(GlobalContext.get().get<ProfileManager>().isLoggedIn())
    }

    @Test
    fun registerANewAccount() {
        val activity = AppStart.launchWithProfile()
        enterMail(openLogin(activity), "nora@backend.test")
        var step: LoginRegistrationStepFragment? = null
        assertTrue("no registration step: " + AppStart.tree(activity.window.decorView),
            AppStart.idleUntil { shown<LoginRegistrationStepFragment>(activity)?.also { step = it } != null })
        val view = step!!.requireView()
        assertEquals("nora@backend.test", view.findViewById<TextView>(R.id.fragment_login_registration_email)!!.text.toString())
        view.findViewById<RadioButton>(R.id.fragment_login_registration_female)!!.performClick()
        view.findViewById<EditText>(R.id.fragment_login_registration_last_name)!!.setText("Neu")
        view.findViewById<EditText>(R.id.fragment_login_registration_password)!!.setText("neu-geheim")
        val register = view.findViewById<Button>(R.id.fragment_login_registration_next_btn)!!

        // without a first name: its error, and no registration until the name is typed
        register.performClick()
        val firstName = view.findViewById<TextInputLayout>(R.id.fragment_login_registration_first_name_container)!!
        assertEquals(activity.getString(R.string.fragment_login_registration_first_name_error), firstName.error?.toString())
        // The failed validation disables the register button; typing the first name clears its
        // error and enables the button again, both checked without idling.
        assertFalse(register.isEnabled)
        view.findViewById<EditText>(R.id.fragment_login_registration_first_name)!!.setText("Nora")
        assertEquals(null, firstName.error)
        assertTrue(register.isEnabled)

        register.performClick()

        // the account is created at the account service, the login closes and home has the new user signed in
        assertTrue("not signed in", AppStart.idleUntil { GlobalContext.get().get<ProfileManager>().isLoggedIn() })
        // server.requests records each request's path and body; one of them must be the account
        // creation call with the first name in its body.
        assertTrue(server.requests.any { it.path.endsWith("/okapi/account/create") && it.body.contains("Nora") })
        assertTrue("login still open", AppStart.idleUntil { shown<LoginFragment>(activity) == null })
        assertTrue("no name in the side menu", AppStart.idleUntil { sideMenu(activity).contains("#sideMenuUsername \"Nora Neu\"") })
    }

    /**
     * Google sign-in from the mail step, Google playing its part: Play services, which can't be had here, hands the
     * intent sender of its sign-in screen; the screen answers, then Google's account screen that the connector opens
     * answers with an account with [idToken] (built by the library's own factory); null: the first screen is cancelled.
     */
    private fun signInWithGoogle(activity: MainActivity, step: LoginMailCheckStepFragment, idToken: String?) {
        // The mail step's view model must have loaded its own sign-in intent before the test
        // replaces it.
        check(AppStart.idleUntil { step.viewModel.signInIntent.value != null })
        // This PendingIntent's sender replaces the view model's value, so the Google button starts
        // an activity for this SIGN_IN action, which the shadow records.
        val screen = PendingIntent.getActivity(activity, 0, Intent("com.google.android.gms.auth.api.identity.SIGN_IN"), PendingIntent.FLAG_IMMUTABLE)
        step.viewModel.mutableSignInIntent.value = ErrorResource(screen.intentSender)
        step.requireView().findViewById<Button>(R.id.login_social_google)!!.performClick()
        val shadow = shadowOf(activity)
        // The shadow answers the started sign-in activity with RESULT_CANCELED when idToken is
        // null, otherwise with RESULT_OK and an empty intent.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, if (idToken == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, Intent())
        if (idToken == null) return
        // After an OK the connector opens Google's account screen; the test waits until that start
        // is recorded.
        assertTrue(AppStart.idleUntil { shadow.peekNextStartedActivityForResult() != null })
        // System.currentTimeMillis() / 1000 gives epoch seconds; adding 3600 puts that value one
        // hour ahead of now.
        val account = GoogleSignInAccount.zaa("g-1", idToken, "lea@gmail.test", "Lea Leser", "Lea", "Leser", null,
            System.currentTimeMillis() / 1000 + 3600, "g-1", emptySet<com.google.android.gms.common.api.Scope>())
        // The account goes back as the googleSignInAccount extra of an OK result.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
    }

    @Test
    fun logInWithGoogle() {
        val activity = AppStart.launchWithProfile()
        // The backend accepts this token for Lea, so the Google login ends the same way as the
        // e-mail login.
        signInWithGoogle(activity, openLogin(activity), "google-id-token-lea")

        assertTrue("not signed in", AppStart.idleUntil { GlobalContext.get().get<ProfileManager>().isLoggedIn() })
        assertLoginEndsWithLea(activity)
    }

    @Test
    fun aCancelledGoogleSignInLeavesTheMailStepAndAnUnknownTokenShowsTheError() {
        val activity = AppStart.launchWithProfile()
        val step = openLogin(activity)
        // Counts the requests made so far, so that only those sent after the cancel are checked.
        val before = server.requests.size
        signInWithGoogle(activity, step, null)
        // A condition that never holds makes idleUntil run out its limit, giving any late reaction
        // to the cancel time to show.
        AppStart.idleUntil(1000) { false }
        // Identity, not equality: the very same mail step is still shown, not a new one.
        assertTrue(shown<LoginMailCheckStepFragment>(activity) === step)
        // No activity was started after the cancel, so Google's account screen never opened and no
        // sign-in request reached /oauth/signin.
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
        assertFalse(server.requests.drop(before).any { it.path.endsWith("/oauth/signin") })

        // The same step tries again; the backend rejects the unknown token with 401 and the mail
        // step stays open.
        signInWithGoogle(activity, step, "unbekanntes-token")
        assertTrue(AppStart.idleUntil { step.viewModel.loginStatus.value == Status.Error })
        assertEquals(401, ((step.viewModel.emailCheck.value as ErrorResource<*>).content as WebServiceException).status)
        assertFalse(GlobalContext.get().get<ProfileManager>().isLoggedIn())
        assertTrue(shown<LoginMailCheckStepFragment>(activity) === step)
    }
}
