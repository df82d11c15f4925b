/*
 * Gson type token used to read a JSON array as a List of Municipalities.GemeindeItem.
 */
package ch.nzz.vamp.presentation.ui.webview

import ch.nzz.vamp.data.model.Municipalities
import com.google.gson.reflect.TypeToken

internal class JSProviderGetMunicipalitiesItemType : TypeToken<List<Municipalities.GemeindeItem>>()
