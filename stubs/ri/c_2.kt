// Stands in for the Piano Composer SDK's listener of "set response variable" events (Piano is not
// served): b() gets each such event of an experience.
package ri

interface c_2 : a_2 {
    fun b(event: si.b_2)
}
