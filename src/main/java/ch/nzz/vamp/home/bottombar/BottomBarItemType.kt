/*
 * Each bottom bar entry carries a string value and a fixed id from getId.
 */
package ch.nzz.vamp.home.bottombar

enum class BottomBarItemType(val value: String) {
    Home("homepage"),
    Region("region"),
    Municipality("municipality"),
    Reporter("reporter"),
    EPaper("e-paper");

    /**
     * Ids count 1 to 5 in declaration order.
     */
    fun getId(): Int {
        return when (this) {
            Home -> 1
            Region -> 2
            Municipality -> 3
            Reporter -> 4
            EPaper -> 5
        }
    }

    companion object
}
