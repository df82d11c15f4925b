/*
 * Converts OAuthToken to and from a JSON object keyed by snake_case names, handing each value to
 * an adapter taken from the Moshi instance given to the constructor. fromJson gathers values into
 * locals while it walks the object and builds the token only after the object closes, so keys may
 * arrive in any order. toJson writes all four keys in one fixed order, nulls included.
 */
package ch.nzz.vamp.data.raldetix.anon.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class OAuthTokenJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OAuthToken>() {
  /**
   * Index order matters: selectName returns 0 for access_token up to 3 for token_type, and these
   * numbers match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in",
      "refresh_token", "token_type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  /**
   * The boxed Integer type lets expires_in hold null.
   */
  private val nullableIntegerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "expiresIn")

  public override fun fromJson(reader: JsonReader): OAuthToken {
    var accessToken: String? = null
    var expiresIn: Int? = null
    var refreshToken: String? = null
    var tokenType: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the last value wins; a key not in options gives -1.
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader)
        1 -> expiresIn = nullableIntegerAdapter.fromJson(reader)
        2 -> refreshToken = stringAdapter.fromJson(reader)
        3 -> tokenType = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OAuthToken(
        accessToken = accessToken,
        expiresIn = expiresIn,
        refreshToken = refreshToken,
        tokenType = tokenType,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: OAuthToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("expires_in")
    nullableIntegerAdapter.toJson(writer, value_.expiresIn)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("OAuthToken").append(')') }
}
