/*
 * Gives the same check as a Boolean. For blank input the first operand already decides, so the
 * matcher never sees null.
 */
package validation

import android.util.Patterns

/**
 * The login's check of an e-mail address: reports to the callback whether the address is well
 * formed (true) or empty or malformed (false).
 */
object EmailValidator {

    @JvmStatic
    fun validate(email: String?, callback: (Any?) -> Unit) {
        callback(!email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches())
    }
}
