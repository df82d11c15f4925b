// Stands in for a library host type (library code cut from the app) that the shared adapter
// (app/dispatch/PayloadAdapter) is made with and does not keep.
package app.dispatch

interface DispatchHost
