// Stands in for the Piano ID SDK's Retrofit API (Piano is not served). The app only hands it from
// Retrofit to the SDK's client; no request of it is called.
package wi

interface d_2
