// Stands in for an internal marker interface of a library (obfuscated, not public API) that
// the code's shared helper class implements.
package handler

interface ValueHandler
