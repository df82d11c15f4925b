// Stands in for the Piano ID SDK's body of a profile update (Piano is not served): the form name
// and the custom fields.
package io.piano.android.id.models

class ProfileUpdateRequest(val formName: String?, val customFields: List<CustomField>)
