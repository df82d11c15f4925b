/*
 * Builds a Gson with default settings once per provider instance.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** The one Gson instance the app parses and writes its JSON with. */
class GsonProvider {
    val gson: Gson = GsonBuilder().create()
}
