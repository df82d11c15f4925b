/*
 * Mutable tracking payload made of a component part and an event part, each with info and category
 * sub-objects. Every nested object is created eagerly and every string starts empty, so callers
 * can set only the fields they need.
 */
package ch.nzz.vamp.data.model

import com.google.gson.internal.bind.util.ISO8601Utils
import java.util.Date

class TrackingObject {

    class TrackingComponent {
        class ComponentInfo {
            var componentID: String = ""
            var componentName: String = ""
            var componentURL: String = ""
            var componentSize: String = ""
        }

        class ComponentCategory {
            var primaryCategory: String = ""
            var subCategory1: String = ""
            var subCategory2: String = ""
            var subCategory3: String = ""
            var componentType: String = ""
            var componentSubType1: String = ""
            var componentSubType2: String = ""
        }

        /**
         * Eager defaults mean chained access such as component.componentInfo.componentID never
         * needs null checks.
         */
        var componentInfo: ComponentInfo = ComponentInfo()
        var category: ComponentCategory = ComponentCategory()
    }

    class TrackingEvent {

        class EventInfo {
            var eventName: String = ""
            var eventAction: String = ""
            var eventPosition: String = ""
            var eventValue: String = ""
            var eventNonInteractive: String = ""
            var type: String = ""
            var componentID: String = ""
            var componentName: String = ""
            /**
             * Set once when EventInfo is constructed, not when the event is sent. Gson's
             * ISO8601Utils formats it in UTC without milliseconds, ending in "Z". Code that reuses
             * one TrackingObject keeps the original time unless it reassigns this field.
             */
            var timeStamp: String = ISO8601Utils.format(Date())
        }

        class EventCategory {
            var primaryCategory: String = ""
            var subCategory1: String = ""
            var subCategory2: String = ""
            var subCategory3: String = ""
        }

        var eventInfo: EventInfo = EventInfo()
        var category: EventCategory = EventCategory()
    }

    var shouldAwakeEnsightenNamespace: Boolean = false
    var component: TrackingComponent = TrackingComponent()
    var event: TrackingEvent = TrackingEvent()
}
