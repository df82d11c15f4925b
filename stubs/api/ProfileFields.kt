// Stands in for the Piano ID SDK's profile changes of a user (Piano is not served): the form they
// were entered on and the custom fields by name.
package api

class ProfileFields(@JvmField val formName: String?, @JvmField val customFields: Map<String, String?>)
