package com.prirovan.connector.sdk.model;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Class wrapping Account object to provide restricted access to data.
 */
public class UserModel {

    /**
     * Unique identifier of gateway the user is connected to.
     */
    private static final String SERVICE_ID = "service_id";

    /**
     * Gateway Service ticket.
     */
    private static final String SERVICE_TICKET = "service_ticket";

    /**
     * User identifier from login process.
     */
    private static final String USER_ID = "user_id";

    /**
     * Session identifier from Connect Manager.
     */
    private static final String SESSION_ID = "session_id";

    /**
     * Service identifier from Connect Manager.
     */
    private static final String SESSION_SERVICE_ID = "session_service_id";

    /**
     * Tracking identifier from Connector SDK.
     */
    private static final String TRACKING_ID = "tracking_id";

    /**
     * Login ticket.
     */
    private static final String LOGIN_TICKET = "login_ticket";

    /**
     * Google ClientId.
     */
    private static final String GOOGLE_CLIENT_ID = "google_client_id";

    /**
     * JWT token.
     */
    private static final String JWT = "jwt";

    /**
     * Apple Id token.
     */
    private static final String APPLE_ID_TOKEN = "apple_id_token";

    /**
     * Apple Access token.
     */
    private static final String APPLE_ACCESS_TOKEN = "apple_access_token";

    /**
     * Apple refresh token.
     */
    private static final String APPLE_REFRESH_TOKEN = "apple_refresh_token";

    /**
     * Apple user first name.
     */
    private static final String APPLE_USER_FIRST_NAME = "apple_user_first_name";

    /**
     * Apple user last name.
     */
    private static final String APPLE_USER_LAST_NAME = "apple_user_last_name";

    /**
     * Apple user mail.
     */
    private static final String APPLE_USER_MAIL = "apple_user_mail";

    /**
     * Device identifier.
     */
    private static final String DEVICE_ID = "device_id";

    /**
     * UserAccount presenting data access.
     */
    private Account<String, String> mAccount;

    /**
     * Init UserModel object.
     *
     * @param account access to database using String key and value
     */
    public UserModel(Account<String, String> account) {
        // All getters return null for unset keys, except the two Apple name getters.
        mAccount = account;
    }

    /**
     * Return user id from Connect Manager.
     *
     * @return user id information
     */
    public String getUserId() {
        return mAccount.getData(USER_ID);
    }

    /**
     * Return Session id from Connect Manager.
     *
     * @return session id information
     */
    public String getSessionId() {
        return mAccount.getData(SESSION_ID);
    }

    /**
     * Return Session service id from Connect Manager.
     *
     * @return session service id information
     */
    public String getSessionServiceId() {
        return mAccount.getData(SESSION_SERVICE_ID);
    }

    /**
     * Return Tracking id from Connect Manager.
     *
     * @return tracking id information
     */
    public String getTrackingId() {
        return mAccount.getData(TRACKING_ID);
    }

    /**
     * Return Service ticket back from Gateway.
     *
     * @return Service ticket information
     */
    public String getServiceTicket() {
        return mAccount.getData(SERVICE_TICKET);
    }

    /**
     * Return ServiceId set in configuration.
     *
     * @return ServiceId information
     */
    public String getServiceId() {
        return mAccount.getData(SERVICE_ID);
    }

    /**
     * Return Google ClientId credential set in configuration.
     *
     * @return Google ClientId information
     */
    public String getGoogleClientId() {
        return mAccount.getData(GOOGLE_CLIENT_ID);
    }

    /**
     * Return Jwt token back from one of Service Id support.
     *
     * @return Jwt token information
     */
    public String getJwt() {
        return mAccount.getData(JWT);
    }

    /**
     * Return Apple id token.
     *
     * @return Apple id token information
     */
    public String getAppleIdToken() {
        return mAccount.getData(APPLE_ID_TOKEN);
    }

    /**
     * Return Apple Access token.
     *
     * @return Apple access token information
     */
    public String getAppleAccessToken() {
        return mAccount.getData(APPLE_ACCESS_TOKEN);
    }

    /**
     * Return Apple Refresh token.
     *
     * @return Apple refresh token information
     */
    public String getAppleRefreshToken() {
        return mAccount.getData(APPLE_REFRESH_TOKEN);
    }

    /**
     * Return Apple user first name data.
     *
     * @return Apple first name, or an empty string if not set
     */
    public String getAppleUserFirstName() {
        String firstName = mAccount.getData(APPLE_USER_FIRST_NAME);
        // Null is turned into an empty string so that callers can concatenate names without null
        // checks.
        return firstName != null ? firstName : "";
    }

    /**
     * Return Apple user Last name data.
     *
     * @return Apple last name, or an empty string if not set
     */
    public String getAppleUserLastName() {
        String lastName = mAccount.getData(APPLE_USER_LAST_NAME);
        return lastName != null ? lastName : "";
    }

    /**
     * Return Apple user mail.
     *
     * @return Apple user mail
     */
    public String getAppleUserMail() {
        return mAccount.getData(APPLE_USER_MAIL);
    }

    /**
     * Return Device id.
     *
     * @return the device id information
     */
    public String getDeviceId() {
        return mAccount.getData(DEVICE_ID);
    }

    /**
     * Return LoginTicket token back from Gateway doing an account creation/login.
     *
     * @return LoginTicket token information
     */
    public String getLoginTicket() {
        return mAccount.getData(LOGIN_TICKET);
    }

    /**
     * Set the user id from Connect Manager.
     *
     * @param userId value to save
     */
    public void setUserId(String userId) {
        mAccount.putData(USER_ID, userId);
    }

    /**
     * Set the session id from Connect Manager.
     *
     * @param sessionId value to save
     */
    public void setSessionId(String sessionId) {
        mAccount.putData(SESSION_ID, sessionId);
    }

    /**
     * Set the session service id from Connect Manager.
     *
     * @param sessionServiceId value to save
     */
    public void setSessionServiceId(String sessionServiceId) {
        mAccount.putData(SESSION_SERVICE_ID, sessionServiceId);
    }

    /**
     * Set the tracking id from Connect Manager.
     *
     * @param trackingId value to save
     */
    public void setTrackingId(String trackingId) {
        mAccount.putData(TRACKING_ID, trackingId);
    }

    /**
     * Set the new ServiceTicket back from Gateway.
     *
     * @param serviceTicket value to save
     */
    public void setServiceTicket(String serviceTicket) {
        mAccount.putData(SERVICE_TICKET, serviceTicket);
    }

    /**
     * Set the new serviceId value.
     *
     * @param serviceId value to save
     */
    public void setServiceId(String serviceId) {
        mAccount.putData(SERVICE_ID, serviceId);
    }

    /**
     * Set the new Jwt token back from Gateway.
     *
     * @param jwt value to save
     */
    public void setJwt(String jwt) {
        mAccount.putData(JWT, jwt);
    }

    /**
     * Set the Google client id.
     *
     * @param clientId value to save
     */
    public void setGoogleClientId(String clientId) {
        mAccount.putData(GOOGLE_CLIENT_ID, clientId);
    }

    /**
     * Set the LoginTicket token back from Gateway.
     *
     * @param loginTicket value to save
     */
    public void setLoginTicket(String loginTicket) {
        mAccount.putData(LOGIN_TICKET, loginTicket);
    }

    /**
     * Set the Apple id token.
     *
     * @param appleIdToken value to save
     */
    public void setAppleIdToken(String appleIdToken) {
        mAccount.putData(APPLE_ID_TOKEN, appleIdToken);
    }

    /**
     * Set the Apple access token.
     *
     * @param appleAccessToken value to save
     */
    public void setAppleAccessToken(String appleAccessToken) {
        mAccount.putData(APPLE_ACCESS_TOKEN, appleAccessToken);
    }

    /**
     * Set the Apple refresh token.
     *
     * @param appleRefreshToken value to save
     */
    public void setAppleRefreshToken(String appleRefreshToken) {
        mAccount.putData(APPLE_REFRESH_TOKEN, appleRefreshToken);
    }

    /**
     * Set the Apple user first name.
     *
     * @param appleUserFirstName value to save
     */
    public void setAppleUserFirstName(String appleUserFirstName) {
        mAccount.putData(APPLE_USER_FIRST_NAME, appleUserFirstName);
    }

    /**
     * Set the Apple user last name.
     *
     * @param appleUserLastName value to save
     */
    public void setAppleUserLastName(String appleUserLastName) {
        mAccount.putData(APPLE_USER_LAST_NAME, appleUserLastName);
    }

    /**
     * Set the Apple user mail.
     *
     * @param appleUserMail value to save
     */
    public void setAppleUserMail(String appleUserMail) {
        mAccount.putData(APPLE_USER_MAIL, appleUserMail);
    }

    /**
     * Set the Device id.
     *
     * @param deviceId value to save
     */
    public void setDeviceId(String deviceId) {
        mAccount.putData(DEVICE_ID, deviceId);
    }

    /**
     * Permit to show class params as a String.
     */
    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }

    /**
     * Remove specific data.
     */
    public void delete(String ... keys) {
        // The raw keys are passed through, so callers must use the same strings as the private
        // constants above.
        mAccount.delete(keys);
    }

    /**
     * Remove data during session closure.
     */
    public void deleteExceptTrackingId() {
        // On session closure, the tracking id, device id, service id, JWT, Google client id and
        // Apple data are kept. Only login and session state is removed.
        mAccount.delete(USER_ID);
        mAccount.delete(LOGIN_TICKET);
        mAccount.delete(SESSION_ID);
        mAccount.delete(SESSION_SERVICE_ID);
        mAccount.delete(SERVICE_TICKET);
    }
}
