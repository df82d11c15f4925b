// Stands in for the insides of AndroidX Navigation's runtime newer than the navigation 2.3.0 the app
// builds with: the provider of the view model stores of back stack entries
// (NavViewModelStoreProvider), handed to each entry it makes.
package app.lambdas

interface TrackEntitlementTask
