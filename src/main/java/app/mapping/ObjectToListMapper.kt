/*
 * Function object that converts an ElementGroup to a list through its toList.
 */
package app.mapping

object ObjectToListMapper : (ElementGroup) -> List<Any?> {
    override fun invoke(it: ElementGroup) = it.toList()
}
