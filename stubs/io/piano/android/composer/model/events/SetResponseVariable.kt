// Stands in for the Piano Composer SDK's "set response variable" event data
// (io.piano.android.composer.model.events.SetResponseVariable; Piano is not served): a holds the
// variables by name.
package io.piano.android.composer.model.events

class SetResponseVariable(val a: Map<String, Any?>)
