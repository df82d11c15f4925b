// Stands in for a library listener interface (library code cut from the app) under the name the
// shared adapter (app/dispatch/PayloadAdapter) implements; the code calls none of its members.
package app.view.binding

interface BindingListener
