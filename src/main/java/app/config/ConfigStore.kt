/*
 * Adds one readable and writable region to the plain preference store.
 */
package app.config

import ch.nzz.vamp.data.model.Region

/** The user's own preferences: the region chosen last. */
interface ConfigStore : PreferenceStore {
    var region: Region?
}
