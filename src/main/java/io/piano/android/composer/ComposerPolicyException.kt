/*
 * IOException carrying a fixed policy-active message, constructed from an expiry date.
 */
package io.piano.android.composer

import java.io.IOException
import java.util.Date

class ComposerPolicyException(
    expiresDate: Date,
) : IOException("Request policy is active")
