// Stand-in for Airship (not served): its JsonSerializable interface (com.urbanairship.json),
// under the shortened name the app's in-app reporting events use.
package json;

/** Something that can give itself as a JSON value. */
public interface ConsumeClickListener {
    JsonValue toJsonValue();
}
