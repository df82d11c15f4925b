// Stands in for the Piano ID SDK's custom field of a user profile
// (io.piano.android.id.models.CustomField; Piano is not served): a = field name, b = value.
package io.piano.android.id.models

class CustomField(val a: String, val b: String?)
