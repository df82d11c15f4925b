/*
 * Builds the parameter JSON for a tracking event. getParams reads string values keyed by Event
 * from mParamMap, inherited from Entity, and walks every Event in declaration order. It rejects a
 * missing mandatory key, renames a few keys, turns coordinates into integers and appends the app
 * id. The Action, Entitlement and PaymentType enums supply the fixed strings that the matching
 * Event stores through initValue. The other fields are plain values behind getters and setters and
 * do not enter getParams.
 */
package com.prirovan.connector.sdk.model.entity;

import android.text.TextUtils;

import com.prirovan.connector.sdk.exception.PreferencesException;
import com.prirovan.connector.sdk.util.ModelPrinter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entity to take event data for tracking
 *
 */
public class TrackEntity<T extends Enum<T>> extends Entity<T> {

    /**
     * The fields from here to mUserStatus are used only through their accessors; getParams does
     * not read them.
     */
    private String mStatus;
    private String mInfo;
    private String mTemplateSet;
    private Long mCount;
    private Long mMaxCount;
    private String mTrackingId;
    private JSONArray mProductIds;
    private String mTemplateId;
    private String mType;
    private String mUserStatus;
    /**
     * Sent as "appid" by getParams. It stays empty unless the two-argument getParams sets it, and
     * a value set there is kept for later one-argument calls.
     */
    private String appId = "";

    /**
     * Each constant carries the exact string that Event.ACTION stores through initValue(Action),
     * so the sent text comes from the constructor argument, not from the constant name.
     */
    public enum Action {

        APP_START("app_start"),
        APP_STOP("app_stop"),
        APP_FOREGROUND("app_foreground"),
        APP_BACKGROUND("app_background"),
        PAGE_VIEW("pageview"),
        PAGE_COMPLETE("pagecomplete"),
        VIDEO_START("videostart"),
        VIDEO_CONTENT_START("videocontentstart"),
        VIDEO_END("videoend"),
        VIDEO_POSITION("videoposition"),
        REGISTRATION_PAGE_SUBMIT("registrationpagesubmit"),
        REGISTRATION_PAGE_LOGIN("registrationpagelogin"),
        LOGIN_PAGE_SUBMIT("loginpagesubmit"),
        LOGIN_PAGE_EXTERNAL_LOGIN("loginpageexternallogin"),
        OFFER_PAGE_SUBMIT("offerpagesubmit"),
        PAYWALL_BUY("paywallbuy"),
        PAYWALL_VOUCHER_SUBMIT("paywallvouchersubmit"),
        PAYWALL_VOUCHER_ERROR("paywallvouchererror"),
        PAYWALL_USER_PRINT_SUBSCRIPTION("paywalluseprintsubscription"),
        PAYWALL_PRINT_SUBSCRIPTION_SUBMIT("paywallprintsubscriptionsubmit"),
        PAYWALL_BANK_CONNECTION("paywallbankconnection"),
        PAYWALL_BANK_CONNECTION_SUBMIT("paywallbankconnectionsubmit"),
        TEASER_CLICK("teaser_click"),
        PURCHASE_COMPLETE("purchasecomplete"),
        AD_CLICK("adclick"),
        AD_IMPRESSION("adimpression");

        private String value;

        Action(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Possible entitlements a content could belong to
     */
    public enum Entitlement {

        FREE("free"),
        PAID("paid"),
        METERED("metered");

        private String value;

        Entitlement(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * User status
     */
    public enum StreamStatus {

        ACTIVE("active"),
        CREATED("created"),
        INACTIVE("inactive"),
        UNKNOWN_DEVICE("unknown_device"),
        UNKNOWN("unknown");

        private String value;

        StreamStatus(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Parameter types for recording user payment
     */
    public enum PaymentType {

        BANK_TRANSFER("bank_transfer"),
        SEPA_DEBIT("sepa_debit"),
        ACCOUNT_DEBIT("account_debit"),
        CREDIT_CARD("credit_card"),
        INVOICE_EMAIL("invoice_email");

        private String value;

        PaymentType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Each constant is one request parameter, and its flag marks whether getParams demands it.
     * Seven constants are mandatory: URL, ACTION, ORIGIN, CONTENT_ID, CMS_ID, DOC_TYPE and
     * CHANNEL. Declaration order sets the order in which getParams checks and writes them.
     */
    public enum Event {

        URL(true),
        REFERRER(false),
        ACTION(true),
        ORIGIN(true),
        CONTENT_ID(true),
        CMS_ID(true),
        DOC_TYPE(true),
        CHANNEL(true),
        SUBCHANNEL(false),
        SUBSUBCHANNEL(false),
        HEADING(false),
        KICKER(false),
        KID(false),
        WID(false),
        CONVERSION(false),
        ENTITLEMENT(false),
        ENTITLEMENTID(false),
        ADSTATE(false),
        ACCESSTYPE(false),
        SITE(false),
        TAG(false),
        SESSION_ID(false),
        LATITUDE(false),
        LONGITUDE(false),
        ELEMENTID(false),
        STOREID(false),
        ABTESTID(false),
        ABTESTVARIANTID(false),
        PAYMENTTYPE(false),
        GLOBALVARIANT(false),
        LENGTH(false),
        AUTOPLAY(false),
        POSITION(false),
        OFFERIDS(false),
        VARIANTIDS(false),
        DISRUPTERIDS(false),
        BUTTON(false),
        ERRORIDS(false),
        LOGINTYPE(false),
        OFFERID(false),
        PATH(false),
        POSITION_X(false),
        POSITION_Y(false),
        STORE(false),
        TEASER_URL(false),
        VARIANTID(false),
        VOUCHERCODE(false);

        /**
         * Held on the enum constant itself, so there is one value per constant for the whole
         * process and each initValue call overwrites the one stored before.
         */
        private String mValue;
        private boolean mMandatory;

        /**
         * Set the values for this Event
         * @param value values to set
         * @return this event object
         */
        public Event initValue(String value) {
            this.mValue = value;
            return this;
        }

        /**
         * Set the values for this Event
         * @param value values to set
         * @return this event object
         */
        public Event initValue(double value) {
            // Coordinates are scaled by 10000 and truncated toward zero into an int, so 52.5
            // becomes "525000" and -0.12345 becomes "-1234"; getParams later parses this back as
            // an integer. Any other constant gets the plain double text, e.g. 1.5 gives "1.5".
            if (this == LONGITUDE || this == LATITUDE) {
                this.mValue = String.valueOf((int) (value * 10000d));
                return this;
            } else {
                return initValue(String.valueOf(value));
            }
        }

        /**
         * Set the values for this Event
         * @param value values to set
         * @return this event object
         */
        public Event initValue(boolean value) {
            return initValue(String.valueOf(value));
        }

        /**
         * Set the values for this Event
         * @param value values to set
         * @return this event object
         */
        public Event initValue(int value) {
            return initValue(String.valueOf(value));
        }

        /**
         * Set the values for this Event
         * @param values values to set
         * @return this event object
         */
        public Event initValue(List<String> values) {
            // Joins with commas and no spaces, e.g. ["a", "b"] becomes "a,b"; an empty list gives
            // an empty string.
            return initValue(TextUtils.join(",", values));
        }

        /**
         * Set the values for this Event
         * @param action values to set
         * @return this event object
         */
        public Event initValue(Action action) {
            // Only ACTION accepts an Action. On any other constant the call leaves mValue
            // untouched and still returns this, and with ACTION a null action throws
            // NullPointerException.
            if (this == ACTION) {
                this.mValue = action.getValue();
            }
            return this;
        }

        /**
         * Set the values for this Event
         * @param entitlement values to set
         * @return this event object
         */
        public Event initValue(Entitlement entitlement) {
            // Same guard as for Action: only ENTITLEMENT stores the entitlement string, and any
            // other constant ignores it.
            if (this == ENTITLEMENT) {
                this.mValue = entitlement.getValue();
            }
            return this;
        }

        /**
         * Set the values for this Event
         * @param paymentType values to set
         * @return this event object
         */
        public Event initValue(PaymentType paymentType) {
            // Only PAYMENTTYPE stores the payment string; any other constant ignores it.
            if (this == PAYMENTTYPE) {
                this.mValue = paymentType.getValue();
            }
            return this;
        }

        Event(boolean mandatory) {
            this.mMandatory = mandatory;
        }

        public String getValue() {
            return mValue;
        }

        public boolean isMandatory() {
            return mMandatory;
        }
    }

    /**
     * Builds a new JSON object on each call. The mandatory check tests only whether the key is
     * present, so a mandatory key mapped to an empty string passes. The first missing mandatory
     * key in declaration order, starting with URL, stops the build with a MANDATORY
     * PreferencesException that names the key in lowercase.
     */
    @Override
    public JSONObject getParams(Class<T> eventClass) throws PreferencesException {
        JSONObject params = new JSONObject();
        // Fill the values of the parameter Map
        for (Event key : Event.values()) {

            // throw exception if mandatory field is without value
            if (key.isMandatory() && !mParamMap.containsKey(key)) {
                throw new PreferencesException(PreferencesException.Occasion.MANDATORY, key.toString().toLowerCase(), null);
            }

            try {

                // The default key is the lowercased constant name, e.g. CONTENT_ID becomes
                // "content_id" and POSITION_X becomes "position_x". The three checks below replace
                // it for URL, REFERRER and TEASER_URL.
                String paramString = key.toString().toLowerCase();

                // convert url to specific case
                if (key.equals(Event.URL)) {
                    paramString = "_u";
                }

                // convert referrer to specific case
                if (key.equals(Event.REFERRER)) {
                    paramString = "_r";
                }

                // convert teaser_url to url
                if (key.equals(Event.TEASER_URL)) {
                    // TEASER_URL takes the plain "url" key, which does not clash because URL
                    // itself is sent as "_u".
                    paramString = "url";
                }

                // avoid empty values instead of 0
                if (key.equals(Event.LATITUDE) || key.equals(Event.LONGITUDE)) {
                    // An absent or empty coordinate is left out of the JSON rather than sent as 0.
                    // A present one goes in as a number: "525000" is put as 525000. Text that is
                    // not an integer, such as "52.5" stored through initValue(String), is put as
                    // 0.
                    if (!TextUtils.isEmpty(mParamMap.get(key))) {
                        // make sure the latitude/longitude values are parseable
                        try {
                            params.put(paramString, Integer.parseInt(mParamMap.get(key)));
                        } catch (NumberFormatException e) {
                            params.put(paramString, 0);
                        }
                    }
                } else {
                    // All other values go in as strings. For an absent optional key get returns
                    // null, and org.json's put with a null value removes the name, so that key
                    // does not appear in the output.
                    params.put(paramString, mParamMap.get(key));
                }
            } catch (JSONException e) {
                // Any JSON error while writing a key is reported as a MANDATORY
                // PreferencesException for that key, the same way as a missing mandatory value.
                throw new PreferencesException(PreferencesException.Occasion.MANDATORY, key.toString().toLowerCase(), null);
            }
        }
        // Set app id
        try {
            // The app id is written after all Event keys, as an empty string when none was set. A
            // failure here is only printed, and the object is still returned.
            params.put("appid", appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Stores appId on the entity before building, so the one-argument overload keeps sending it on
     * later calls to the same instance.
     */
    public JSONObject getParams(Class<T> eventClass, String appId) throws PreferencesException {
        // Set app id
        this.appId = appId;

        return getParams(eventClass);
    }

    public Long getCount() {
        return mCount;
    }

    public String getInfo() {
        return mInfo;
    }

    public Long getMaxCount() {
        return mMaxCount;
    }

    public JSONArray getProductIds() {
        return mProductIds;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getTemplateId() {
        return mTemplateId;
    }

    public String getTemplateSet() {
        return mTemplateSet;
    }

    public String getTrackingId() {
        return mTrackingId;
    }

    public String getType() {
        return mType;
    }

    public String getUserStatus() {
        return mUserStatus;
    }

    public void setCount(Long count) {
        mCount = count;
    }

    public void setInfo(String info) {
        mInfo = info;
    }

    public void setMaxCount(Long maxCount) {
        mMaxCount = maxCount;
    }

    public void setProductIds(JSONArray productIds) {
        mProductIds = productIds;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setTemplateId(String templateId) {
        mTemplateId = templateId;
    }

    public void setTemplateSet(String templateSet) {
        mTemplateSet = templateSet;
    }

    public void setTrackingId(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setUserStatus(String userStatus) {
        mUserStatus = userStatus;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
