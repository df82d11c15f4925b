// Stands in for the insides of AndroidX Navigation's runtime newer than the navigation 2.3.0 the app
// builds with (its callers reach private parts of NavController and NavigatorState): the options of one
// navigation (NavOptions), handed on to the navigator unread.
package app.lambdas

class NavigationOptions
