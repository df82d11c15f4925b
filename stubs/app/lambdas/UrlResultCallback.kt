// Stands in for the Piano ID SDK's result callback (PianoIdFuncCallback; Piano is not served): it
// receives the sign-in URL, or the failure, as a Result.
package app.lambdas

typealias UrlResultCallback = (Result<String>) -> Unit
