/*
 * Maps municipality selector actions and placements to the lowercase strings their enum values
 * carry.
 */
package ch.nzz.vamp.data.domain.tracking

class MunicipalityTrackingObjectFactory {
    enum class MunicipalityAction(val action: String) {
        Open("open"),
        Set("set"),
    }

    /**
     * AppBar's string lacks the doc-municipality prefix that the other placements share.
     */
    enum class MunicipalityTrackingType(val type: String) {
        Header("doc-municipality-selector-header"),
        AppBar("app-tabbar"),
        Widget("doc-municipality-selector-widget"),
        Page("doc-municipality-selector-page"),
    }
}
