/*
 * A one-method contract: implementations map the app settings and the raw JSON to a Settings
 * object.
 */
package ce

import org.json.JSONObject
import sd.CompositeService

/** Builds the crash reporter's [Settings] from its settings JSON. */
interface SettingsJsonTransform {
    fun buildFromJson(appSettings: CompositeService, settingsJson: JSONObject): Settings
}
