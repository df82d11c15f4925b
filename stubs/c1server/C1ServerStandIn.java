// Stands in for the connector SDK's server (its account, session and entitlement API and its
// purchase API, which can't be had here). It runs on this machine; the SDK's settings point at it
// (C1ConnectorSettings.setApiBaseUrl(getApiBaseUrl()) and setCipBaseUrl(getCipBaseUrl())). It keeps
// users, sessions, tickets, tracking ids, user properties, entitlements and registered purchases
// from what it is sent, and answers the web service's calls from that state in the server's
// envelope: {"status": "ok", "data": ...} or {"status": "error", "errors": [...]}. Entitlements come
// from registered purchases of a product or are given by a test.
package c1server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class C1ServerStandIn {

    private static final String API = "/api/";
    private static final String CIP = "/cip/";

    /** An error answer: its HTTP status and error name. */
    private static final class Failure extends Exception {
        final int code;
        final String name;

        Failure(int code, String name, String description) {
            super(description);
            this.code = code;
            this.name = name;
        }
    }

    private static final class User {
        final String id = UUID.randomUUID().toString();
        String login;
        String alias;
        String password;
        boolean active;
        boolean locked;
        final Map<String, Map<String, String>> properties = new HashMap<>();
    }

    private static final class Session {
        final String id = UUID.randomUUID().toString();
        final User user;
        final String serviceId;
        final boolean permanent;

        Session(User user, String serviceId, boolean permanent) {
            this.user = user;
            this.serviceId = serviceId;
            this.permanent = permanent;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<String> loginTickets = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Session> serviceTickets = new HashMap<>();
    private final Map<String, Session> serviceSessions = new HashMap<>();
    private final Map<String, JSONObject> devices = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> trackingProperties = new HashMap<>();
    private final List<JSONObject> trackingEvents = new ArrayList<>();
    private final List<JSONObject> entitlements = new ArrayList<>();
    private final List<JSONObject> purchases = new ArrayList<>();
    private final Map<String, List<String>> inAppOffers = new HashMap<>();

    private HttpServer server;

    /** Starts listening on a free port of this machine's loopback address. */
    public synchronized C1ServerStandIn start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String getApiBaseUrl() {
        return baseUrl() + API;
    }

    public String getCipBaseUrl() {
        return baseUrl() + CIP;
    }

    private String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    /** Forgets everything it was sent and given. */
    public synchronized void reset() {
        users.clear();
        loginTickets.clear();
        sessions.clear();
        serviceTickets.clear();
        serviceSessions.clear();
        devices.clear();
        trackingProperties.clear();
        trackingEvents.clear();
        entitlements.clear();
        purchases.clear();
        inAppOffers.clear();
    }

    /** A test's call: gives a user (by id) or a tracking id access to a product of a store. */
    public synchronized void grantEntitlement(String userId, String trackingId, String productId, String storeId,
                                              Long validFrom, Long validTo) {
        entitlements.add(entitlement(userId, trackingId, productId, storeId, validFrom, validTo));
    }

    /** A test's call: the store of this app offers these in-app products. */
    public synchronized void setInAppOffers(String storeId, String appId, List<String> offerIds) {
        inAppOffers.put(storeId + "/" + appId, new ArrayList<>(offerIds));
    }

    /** The purchases registered so far, as they were sent (with the assigned user and purchase id). */
    public synchronized List<JSONObject> getRegisteredPurchases() {
        return new ArrayList<>(purchases);
    }

    /** The tracking events received so far. */
    public synchronized List<JSONObject> getTrackingEvents() {
        return new ArrayList<>(trackingEvents);
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String body;
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String text = readBody(exchange.getRequestBody());
            Object data;
            synchronized (this) {
                if (path.startsWith(API)) {
                    data = api(exchange.getRequestMethod(), path.substring(API.length()), query, text);
                } else if (path.startsWith(CIP)) {
                    data = cip(exchange.getRequestMethod(), path.substring(CIP.length()), text);
                } else {
                    throw new Failure(404, "not_found", "Unknown path " + path);
                }
            }
            if (data == null) {
                code = 204;
                body = null;
            } else {
                body = new JSONObject().put("status", "ok").put("data", data).toString();
            }
        } catch (Failure failure) {
            code = failure.code;
            body = errorBody(failure.name, failure.getMessage());
        } catch (JSONException e) {
            code = 400;
            body = errorBody("invalid_body", e.getMessage());
        }
        exchange.getResponseHeaders().add("content-type", "application/json");
        if (body == null) {
            exchange.sendResponseHeaders(code, -1);
        } else {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static String errorBody(String name, String description) {
        try {
            JSONObject error = new JSONObject().put("name", name).put("description", description).put("location", "body");
            return new JSONObject().put("status", "error").put("errors", new JSONArray().put(error)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static JSONObject json(String text) throws JSONException {
        return text.isEmpty() ? new JSONObject() : new JSONObject(text);
    }

    /** Matches the path against a pattern with {name} parts; the parts' values, or null. */
    private static String[] match(String path, String pattern) {
        Matcher matcher = Pattern.compile("^" + pattern.replaceAll("\\{\\w+\\}", "([^/]+)") + "$").matcher(path);
        if (!matcher.matches()) {
            return null;
        }
        String[] parts = new String[matcher.groupCount()];
        for (int i = 0; i < parts.length; i++) {
            try {
                parts[i] = URLDecoder.decode(matcher.group(i + 1), "UTF-8");
            } catch (IOException e) {
                parts[i] = matcher.group(i + 1);
            }
        }
        return parts;
    }

    // ---- the account and session API ----

    private Object api(String method, String path, Map<String, String> query, String text) throws Failure, JSONException {
        String[] p;
        switch (method) {
            case "POST":
                if (path.equals("auth/loginticket")) {
                    String ticket = UUID.randomUUID().toString();
                    loginTickets.add(ticket);
                    return new JSONObject().put("login_ticket", ticket);
                }
                if (path.equals("auth/session")) {
                    return createGlobalSession(json(text));
                }
                if (path.equals("auth/serviceticket")) {
                    JSONObject body = json(text);
                    Session session = globalSession(body.optString("session_id"));
                    String ticket = UUID.randomUUID().toString();
                    serviceTickets.put(ticket, new Session(session.user, body.optString("service_id"), session.permanent));
                    return new JSONObject().put("service_ticket", ticket);
                }
                if (path.equals("auth/servicesession")) {
                    JSONObject body = json(text);
                    Session ticket = serviceTickets.remove(body.optString("service_ticket"));
                    if (ticket == null || !ticket.serviceId.equals(body.optString("service_id"))) {
                        throw new Failure(401, "invalid_service_ticket", "Unknown service ticket for this service");
                    }
                    Session session = new Session(ticket.user, ticket.serviceId, ticket.permanent);
                    serviceSessions.put(session.id, session);
                    return new JSONObject().put("session", sessionJson(session));
                }
                if (path.equals("user")) {
                    return registerUser(json(text));
                }
                if ((p = match(path, "user/{userId}/state/{change}")) != null) {
                    return changeState(user(p[0]), p[1]);
                }
                if (path.equals("tracking/stream")) {
                    return newTrackingId(new JSONObject());
                }
                if ((p = match(path, "tracking/service/{serviceId}/stream")) != null) {
                    return newTrackingId(json(text));
                }
                if ((p = match(path, "tracking/service/{serviceId}/stream/{trackingId}")) != null) {
                    trackingId(p[1]);
                    JSONArray events = new JSONArray(text);
                    for (int i = 0; i < events.length(); i++) {
                        trackingEvents.add(events.getJSONObject(i).put("tracking_id", p[1]).put("service_id", p[0]));
                    }
                    return new JSONObject().put("stream_status", "active");
                }
                if ((p = match(path, "user/{userId}/store/{storeId}/properties")) != null) {
                    JSONObject body = json(text);
                    return setProperty(userProperties(user(p[0]), p[1]), body.getString("name"), body.optString("value"));
                }
                if ((p = match(path, "user/{userId}/store/{storeId}/bulk/properties")) != null) {
                    Map<String, String> properties = userProperties(user(p[0]), p[1]);
                    JSONArray list = json(text).optJSONArray("properties");
                    JSONArray result = new JSONArray();
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject property = list.getJSONObject(i);
                        result.put(setProperty(properties, property.getString("name"), property.optString("value")));
                    }
                    return result;
                }
                if ((p = match(path, "user/tracking/{trackingId}/store/{storeId}/properties")) != null) {
                    trackingId(p[0]);
                    JSONObject body = json(text);
                    setProperty(trackingProperties(p[0], p[1]), body.getString("name"), body.optString("value"));
                    return null;
                }
                break;
            case "GET":
                if ((p = match(path, "auth/session/{sessionId}")) != null) {
                    return new JSONObject().put("session", sessionJson(globalSession(p[0])));
                }
                if ((p = match(path, "auth/service/{serviceId}/session/{sessionId}")) != null) {
                    return new JSONObject().put("session", sessionJson(serviceSession(p[0], p[1])));
                }
                if ((p = match(path, "user/{userId}/state")) != null) {
                    return stateJson(user(p[0]));
                }
                if ((p = match(path, "user/{userId}/login")) != null) {
                    User user = user(p[0]);
                    return new JSONObject().put("login", user.login).put("login_alias", user.alias);
                }
                if ((p = match(path, "user/{userId}/entitlements")) != null) {
                    return entitlementsJson("user_id", user(p[0]).id, query);
                }
                if ((p = match(path, "tracking/{trackingId}/entitlements")) != null) {
                    return entitlementsJson("tracking_id", trackingId(p[0]), query);
                }
                if ((p = match(path, "user/{userId}/store/{storeId}/properties")) != null) {
                    JSONArray result = new JSONArray();
                    for (Map.Entry<String, String> property : userProperties(user(p[0]), p[1]).entrySet()) {
                        result.put(propertyJson(property.getKey(), property.getValue()));
                    }
                    return result;
                }
                if ((p = match(path, "user/{userId}/store/{storeId}/properties/{name}")) != null) {
                    return property(userProperties(user(p[0]), p[1]), p[2]);
                }
                if ((p = match(path, "user/tracking/{trackingId}/store/{storeId}/properties/{name}")) != null) {
                    return property(trackingProperties(trackingId(p[0]), p[1]), p[2]);
                }
                break;
            case "PUT":
                if ((p = match(path, "user/{userId}/login")) != null) {
                    User user = user(p[0]);
                    String login = json(text).getString("login");
                    if (findByLogin(login) != null) {
                        throw new Failure(409, "login_taken", "The login is used by another user");
                    }
                    user.login = login;
                    return null;
                }
                if ((p = match(path, "user/{userId}/login_alias")) != null) {
                    user(p[0]).alias = json(text).optString("login_alias");
                    return null;
                }
                if ((p = match(path, "user/{userId}/password")) != null) {
                    User user = user(p[0]);
                    JSONObject body = json(text);
                    String oldPassword = body.optString("old_password", null);
                    if (oldPassword != null && !oldPassword.equals(user.password)) {
                        throw new Failure(403, "wrong_password", "The old password does not match");
                    }
                    String password = body.optString("password");
                    if (password.isEmpty()) {
                        throw new Failure(400, "invalid_password", "The new password is empty");
                    }
                    user.password = password;
                    return null;
                }
                if ((p = match(path, "tracking/service/{serviceId}/stream/meta/{trackingId}")) != null) {
                    devices.put(trackingId(p[1]), json(text));
                    return new JSONObject().put("tracking_id", p[1]);
                }
                break;
            case "DELETE":
                if ((p = match(path, "auth/session/{sessionId}")) != null) {
                    Session session = globalSession(p[0]);
                    sessions.remove(session.id);
                    return null;
                }
                if ((p = match(path, "auth/service/{serviceId}/session/{sessionId}")) != null) {
                    serviceSessions.remove(serviceSession(p[0], p[1]).id);
                    return null;
                }
                if ((p = match(path, "user/{userId}/store/{storeId}/properties/{name}")) != null) {
                    if (userProperties(user(p[0]), p[1]).remove(p[2]) == null) {
                        throw new Failure(404, "unknown_property", "No property " + p[2]);
                    }
                    return null;
                }
                break;
            default:
                break;
        }
        throw new Failure(404, "not_found", "Unknown endpoint " + method + " " + path);
    }

    private JSONObject createGlobalSession(JSONObject body) throws Failure, JSONException {
        String ticket = body.optString("login_ticket", null);
        if (ticket != null && !loginTickets.remove(ticket)) {
            throw new Failure(401, "invalid_login_ticket", "Unknown login ticket");
        }
        User user = findByLogin(body.optString("login"));
        if (user == null || !user.password.equals(body.optString("password"))) {
            throw new Failure(401, "invalid_credentials", "Wrong login or password");
        }
        if (!user.active) {
            throw new Failure(403, "user_inactive", "The account is not activated");
        }
        if (user.locked) {
            throw new Failure(403, "user_locked", "The account is locked");
        }
        Session session = new Session(user, null, body.optBoolean("permanent"));
        sessions.put(session.id, session);
        return new JSONObject().put("session", sessionJson(session));
    }

    private JSONObject registerUser(JSONObject body) throws Failure, JSONException {
        String login = body.optString("login");
        String password = body.optString("password");
        if (login.isEmpty() || password.isEmpty()) {
            throw new Failure(400, "missing_credentials", "Login and password are required");
        }
        if (findByLogin(login) != null) {
            throw new Failure(409, "login_taken", "A user with this login exists");
        }
        User user = new User();
        user.login = login;
        user.alias = body.optString("alias", null);
        user.password = password;
        users.put(user.id, user);
        return new JSONObject().put("user", userJson(user));
    }

    private JSONObject changeState(User user, String change) throws Failure, JSONException {
        switch (change) {
            case "activate":
                user.active = true;
                break;
            case "deactivate":
                user.active = false;
                break;
            case "lock":
                user.locked = true;
                break;
            case "unlock":
                user.locked = false;
                break;
            default:
                throw new Failure(404, "not_found", "Unknown state change " + change);
        }
        return stateJson(user);
    }

    private JSONObject newTrackingId(JSONObject device) throws JSONException {
        String trackingId = UUID.randomUUID().toString();
        devices.put(trackingId, device);
        return new JSONObject().put("tracking_id", trackingId);
    }

    private User user(String id) throws Failure {
        User user = users.get(id);
        if (user == null) {
            throw new Failure(404, "unknown_user", "No user " + id);
        }
        return user;
    }

    private User findByLogin(String login) {
        for (User user : users.values()) {
            if (user.login.equals(login)) {
                return user;
            }
        }
        return null;
    }

    private String trackingId(String trackingId) throws Failure {
        if (!devices.containsKey(trackingId)) {
            throw new Failure(404, "unknown_tracking_id", "No tracking id " + trackingId);
        }
        return trackingId;
    }

    private Session globalSession(String id) throws Failure {
        Session session = sessions.get(id);
        if (session == null) {
            throw new Failure(404, "unknown_session", "No session " + id);
        }
        return session;
    }

    private Session serviceSession(String serviceId, String id) throws Failure {
        Session session = serviceSessions.get(id);
        if (session == null || !session.serviceId.equals(serviceId)) {
            throw new Failure(404, "unknown_session", "No service session " + id);
        }
        return session;
    }

    private Map<String, String> userProperties(User user, String storeId) {
        Map<String, String> properties = user.properties.get(storeId);
        if (properties == null) {
            properties = new LinkedHashMap<>();
            user.properties.put(storeId, properties);
        }
        return properties;
    }

    private Map<String, String> trackingProperties(String trackingId, String storeId) {
        String key = trackingId + "/" + storeId;
        Map<String, String> properties = trackingProperties.get(key);
        if (properties == null) {
            properties = new LinkedHashMap<>();
            trackingProperties.put(key, properties);
        }
        return properties;
    }

    private static JSONObject setProperty(Map<String, String> properties, String name, String value) throws JSONException {
        properties.put(name, value);
        return propertyJson(name, value);
    }

    private static JSONObject property(Map<String, String> properties, String name) throws Failure, JSONException {
        if (!properties.containsKey(name)) {
            throw new Failure(404, "unknown_property", "No property " + name);
        }
        return propertyJson(name, properties.get(name));
    }

    private static JSONObject propertyJson(String name, String value) throws JSONException {
        return new JSONObject().put("name", name).put("value", value);
    }

    private static JSONObject userJson(User user) throws JSONException {
        return new JSONObject().put("id", user.id).put("login", user.login).put("state", user.active ? "active" : "inactive");
    }

    private static JSONObject sessionJson(Session session) throws JSONException {
        return new JSONObject().put("id", session.id).put("service_id", session.serviceId)
                .put("user", userJson(session.user)).put("permanent", session.permanent);
    }

    private static JSONObject stateJson(User user) throws JSONException {
        return new JSONObject().put("state", user.active ? "active" : "inactive").put("locked", user.locked);
    }

    private static JSONObject entitlement(String userId, String trackingId, String productId, String storeId,
                                          Long validFrom, Long validTo) {
        try {
            return new JSONObject().put("entitlement_id", UUID.randomUUID().toString())
                    .put("user_id", userId).put("tracking_id", trackingId).put("product_id", productId)
                    .put("store_id", storeId).put("valid_from", validFrom).put("valid_to", validTo);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The entitlements of the owner that match the query's store, time range and product filter. */
    private JSONObject entitlementsJson(String ownerKey, String owner, Map<String, String> query) throws JSONException {
        String storeId = query.get("store_id");
        Long validFrom = query.containsKey("valid_from") ? Long.valueOf(query.get("valid_from")) : null;
        Long validTo = query.containsKey("valid_to") ? Long.valueOf(query.get("valid_to")) : null;
        List<String> filter = query.containsKey("filter") ? java.util.Arrays.asList(query.get("filter").split(",")) : null;
        JSONArray result = new JSONArray();
        for (JSONObject entitlement : entitlements) {
            if (!owner.equals(entitlement.optString(ownerKey, null))) {
                continue;
            }
            if (storeId != null && !storeId.equals(entitlement.optString("store_id", null))) {
                continue;
            }
            if (validTo != null && entitlement.has("valid_from") && entitlement.getLong("valid_from") > validTo) {
                continue;
            }
            if (validFrom != null && entitlement.has("valid_to") && entitlement.getLong("valid_to") < validFrom) {
                continue;
            }
            if (filter != null && !filter.contains(entitlement.optString("product_id"))) {
                continue;
            }
            JSONObject item = new JSONObject(entitlement.toString());
            item.remove("user_id");
            item.remove("tracking_id");
            result.put(item);
        }
        return new JSONObject().put("entitlements", result);
    }

    // ---- the purchase API ----

    private Object cip(String method, String path, String text) throws Failure, JSONException {
        String[] p;
        if (method.equals("POST") && path.equals("purchase/android")) {
            JSONObject purchase = json(text);
            String userId = purchase.optString("user_id", null);
            if (userId != null && userId.isEmpty()) {
                userId = null;
            }
            if (userId != null) {
                user(userId);
            }
            String purchaseId = UUID.randomUUID().toString();
            purchase.put("purchase_id", purchaseId);
            purchases.add(purchase);
            String productId = purchase.optString("product_id", null);
            if (productId != null) {
                entitlements.add(entitlement(userId, purchase.optString("tracking_id", null), productId,
                        purchase.optString("store_id", null), System.currentTimeMillis(), null));
            }
            return new JSONObject().put("purchase_id", purchaseId);
        }
        if (method.equals("POST") && path.equals("purchase/android/assign_user")) {
            JSONObject body = json(text);
            User user = user(body.optString("user_id"));
            for (JSONObject purchase : purchases) {
                if (purchase.optString("purchase_token").equals(body.optString("purchase_token"))) {
                    purchase.put("user_id", user.id);
                    for (JSONObject entitlement : entitlements) {
                        if (entitlement.optString("product_id").equals(purchase.optString("product_id"))
                                && entitlement.optString("tracking_id").equals(purchase.optString("tracking_id"))) {
                            entitlement.put("user_id", user.id);
                        }
                    }
                    return new JSONObject().put("purchase_id", purchase.getString("purchase_id"));
                }
            }
            throw new Failure(404, "unknown_purchase", "No purchase with this token");
        }
        if (method.equals("GET") && (p = match(path, "store/{storeId}/platform/android/app/{appId}/offers")) != null) {
            JSONArray offers = new JSONArray();
            List<String> offerIds = inAppOffers.get(p[0] + "/" + p[1]);
            for (int i = 0; offerIds != null && i < offerIds.size(); i++) {
                offers.put(new JSONObject().put("offer_id", offerIds.get(i)));
            }
            return new JSONObject().put("offers", offers);
        }
        throw new Failure(404, "not_found", "Unknown endpoint " + method + " " + path);
    }
}
