/*
 * Checked exception for invalid or missing preference values. Its message comes from the chosen
 * Occasion, and it can carry the offending key and value. Static helpers test whether a key and
 * value pair is usable before such an exception is thrown.
 */
package com.prirovan.connector.sdk.exception;

public class PreferencesException extends Exception {

  public static enum Occasion {

    MANDATORY("Please define mandatory values."),
    URI_PATH("URI path is wrong formatted. Please pass mandatory values."),
    URI_INSPECT("Base URL is mandatory and must be valid e.g. http://sub.domain.com/path/path"),
    SECURITY_API("Enabling security needs a valid API Key and Secret. These values cannot be null or empty."),
    TRACK_EVENT_EMPTY("Track events are empty. Please define at least one track entity."),
    REGISTER_DEVICE_TRACKED("Register device already called. Tracking ID is persisted for the current device.");

    private String mValue;

    Occasion(String pValue) {
      mValue = pValue;
    }

    public String getValue() {
      return mValue;
    }

  }

  private String mKey;
  private String mValue;

  public PreferencesException(Occasion occasion) {
    // Both key and value become empty strings here.
    this(occasion, "", "");
  }

  public PreferencesException(Occasion occasion, String key, String value) {
    super(occasion.getValue());
    mKey = key;
    mValue = value;
  }

  public static boolean isValid(String key, String value) {

    if (!isValidKey(key)) {
      return false;
    }

    // A value that is null or only whitespace fails, so isValid("host", "  ") is false while
    // isValid("host", "a") is true.
    return value == null || value.trim().length() == 0 ? false : true;
  }

  public static boolean isValidBool(String key, Boolean value) {

    if (!isValidKey(key)) {
      return false;
    }

    // Unlike isValid, only null fails here; Boolean.FALSE counts as a valid value.
    return value == null ? false : true;
  }

  private static boolean isValidKey(String key) {

    // A key that is null or only whitespace makes both public checks return false before the value
    // is looked at.
    return key != null && key.trim().length() != 0;
  }

  public String getKey() {
    return mKey;
  }

  public String getValue() {
    return mValue;
  }

  public String toString() {
    // An empty value is turned into null before printing, and the field keeps that null, so later
    // getValue calls return null too. After the one-argument constructor the output ends "Key: ,
    // Value: null".
    mValue = mValue == null || mValue.length() == 0 ? null : mValue;
    return getMessage() + "\nKey: " + mKey + ", Value: " + mValue;
  }

}
