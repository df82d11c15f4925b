// Stands in for the Piano Composer SDK's event (io.piano.android.composer.model.Event; Piano is not
// served): c is the event's data, for example a SetResponseVariable.
package si

class b_2(val c: Any)
