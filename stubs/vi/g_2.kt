// Stands in for the Piano ID SDK's sign-in request (Piano is not served): what the app hands to
// the sign-in launcher, made from the SDK's client.
package vi

class g_2(val client: n_2)
