// Stands in for the Piano ID SDK's user profile (io.piano.android.id.models.PianoUserProfile;
// Piano is not served), under the shortened names the code reads: a = user id, c = salutation,
// d = first name, e = e-mail, f = last name, j = custom fields.
package io.piano.android.id.models

class PianoUserProfile(
    val a: String?,
    val c: String?,
    val d: String?,
    val e: String?,
    val f: String?,
    val j: List<CustomField>
)
