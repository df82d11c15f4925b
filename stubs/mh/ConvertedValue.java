// Stand-in for Airship (com.urbanairship, not served): a value already converted from its JSON
// form, which a mapper hands on as it is.
package mh;

public interface ConvertedValue {
}
