// Stands in for a library options type (library code cut from the app) that the shared adapter
// (app/dispatch/PayloadAdapter) is made with and does not keep.
package p8

interface DispatchOptions
