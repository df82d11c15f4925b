package ch.nzz.vamp.data.domain.tracking

class ThunderTrackingObjectFactory {
    /**
     * Values are lowercase tracking strings for display, close and click events.
     */
    enum class ActionType(val value: String) {
        Display("display"),
        Close("close"),
        Click("click"),
    }
}
