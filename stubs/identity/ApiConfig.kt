// Stands in for the Piano ID SDK's client (PianoIdClient; Piano is not served) as its lambdas read
// it: the application id, the identity service's API and the sign-in providers by name.
package identity

class ApiConfig(@JvmField val api: IdentityApi, @JvmField val clientId: String) {
    /** Sign-in providers by name, for example "google"; only the names are sent to the service. */
    @JvmField
    val oauthProviders = LinkedHashMap<String, Any>()
}
