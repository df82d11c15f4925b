// Stands in for the app's backend servers, which can't be had here: Firebase Remote Config (the
// app config), the navigation tree ("Baum") and the other JSON endpoints, the OkAPI account
// service (signed requests) and the C1 connector (login, sessions, bookmarks, page tracking and access, the purchase service: device and purchase registration). It serves the
// endpoints from the data files in the folder it is given and answers logins, signature checks and
// bookmarks from what it holds. The app reaches it through settings: the Remote Config base URL
// (system property firebase.remoteconfig.url) and the HTTP proxy (http.proxyHost/http.proxyPort)
// for the hosts named in the config it serves; as a proxy it answers by path, whatever the host.
//
// Data folder:
//   remote-config/<key>.json  one Remote Config entry per file, named by its key
//   files/<path>[.json]       the answer to any request for /<path>; files/<path>/<value>[.json]
//                             answers when a query parameter has that value
//   server.json               {"basicAuth": [{"pathPrefix", "login", "password"}],
//                              "signatureHost": "...", "signatureKeys": {"<keyId>": "<secret>"},
//                              "c1Prefix": "/c1/", "users": [{"login", "password", "userId",
//                              "firstName", "lastName", "bookmarks": [{"documentId", "site"}]}],
//                              "snippets": {"<cms_id>": "<key>:<element>"}}
//   piano.json                Piano's composer experiences and access (see piano())
// In every file, ${baseUrl} and ${host} stand for this server's address.
// ${tlsHost} stands for its TLS listener's (https, with a certificate made at its start, tlsCertificate;
// it answers as the plain one does), and a test may patch a Remote Config entry (patchRemoteConfig).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.SSLContext
import java.security.Security
import org.conscrypt.Conscrypt

class BackendServer(private val dataDir: File) {

    /** One request as the server received it. */
    class Request(val method: String, val path: String, val query: String?, val headers: Map<String, String>, val body: String)

    private class User(val login: String, var password: String, val userId: String, val firstName: String, val lastName: String) {
        val bookmarks = LinkedHashMap<String, String>()
    }

    private var server: HttpServer? = null
    private var settings = JsonObject()
    private val users = ArrayList<User>()
    private val sessions = HashMap<String, User>()

    /** Path prefixes answered 503, as a service that is down (a test's own setting). */
    @Volatile var unavailable: List<String> = emptyList()

    /** Every request received, in order. */
    val requests: MutableList<Request> = CopyOnWriteArrayList()

    val host: String
        get() = "127.0.0.1:" + (server ?: error("not started")).address.port

    val baseUrl: String
        get() = "http://$host"

    fun start(port: Int = 0): BackendServer {
        val httpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server = httpServer
        settings = File(dataDir, "server.json").takeIf { it.isFile }
            ?.let { JsonParser.parseString(substitute(it.readText())).asJsonObject } ?: JsonObject()
        users.clear()
        settings.getAsJsonArray("users")?.forEach { element ->
            val o = element.asJsonObject
            val user = User(o.str("login")!!, o.str("password")!!, o.str("userId") ?: UUID.randomUUID().toString(),
                o.str("firstName") ?: "", o.str("lastName") ?: "")
            o.getAsJsonArray("bookmarks")?.forEach { b ->
                user.bookmarks[b.asJsonObject.str("documentId")!!] = b.asJsonObject.str("site") ?: ""
            }
            users += user
        }
        httpServer.serveData()
        startTls()
        return this
    }

    fun stop() {
        tlsServer?.stop(0)
        tlsServer = null
        server?.stop(0)
        server = null
    }

    /** Answers every request from the data ([handle]) and starts listening. */
    private fun HttpServer.serveData() {
        createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        start()
    }

    private var tlsServer: HttpsServer? = null

    /** The certificate the TLS listener presents (for 127.0.0.1), made at its start. */
    var tlsCertificate: HeldCertificate? = null
        private set

    /** The TLS listener's address (host:port). */
    val tlsHost: String
        get() = "127.0.0.1:" + (tlsServer ?: error("not started")).address.port

    /** Listens for TLS on this machine with a certificate made now; it answers as the plain listener does. */
    private fun startTls() {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build()
        val httpsServer = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Conscrypt serves where it loads: the JDK's TLS can't make its key exchange with Conscrypt's key
        // generators, which the tests' sandbox puts first.
        val provider = if (Conscrypt.isAvailable()) Conscrypt.newProvider() else Security.getProvider("SunJSSE")
        val keyManager = HandshakeCertificates.Builder().heldCertificate(certificate).build().keyManager
        httpsServer.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS", provider).apply { init(arrayOf(keyManager), null, null) })
        httpsServer.serveData()
        tlsCertificate = certificate
        tlsServer = httpsServer
    }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase(Locale.ROOT) to it.value.joinToString(",") }
        val request = Request(exchange.requestMethod, uri.rawPath, uri.rawQuery, headers,
            exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        requests += request
        val (status, body) = answer(request)
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", if (body.startsWith("{") || body.startsWith("[")) "application/json" else "text/plain")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun answer(request: Request): Pair<Int, String> {
        val path = request.path
        if (unavailable.any { path.startsWith(it) }) return 503 to """{"error":"unavailable","path":"$path"}"""
        if (request.method == "POST" && Regex("/v1/projects/[^/]+/namespaces/[^/]+:fetch").matches(path)) {
            return 200 to remoteConfig()
        }
        settings.getAsJsonArray("basicAuth")?.map { it.asJsonObject }
            ?.firstOrNull { path.startsWith(it.str("pathPrefix") ?: "/") }
            ?.let { rule ->
                val expected = "Basic " + Base64.getEncoder()
                    .encodeToString("${rule.str("login")}:${rule.str("password")}".toByteArray(Charsets.UTF_8))
                if (request.headers["authorization"] != expected) return 401 to """{"error":"unauthorized"}"""
            }
        request.headers["authorization"]?.takeIf { it.startsWith("Signature ") }?.let { authorization ->
            if (!signatureValid(request, authorization)) {
                return 401 to """{"status":{"code":401,"text":"Invalid signature"}}"""
            }
            okApi(request)?.let { return it }
        }
        piano(request)?.let { return it }
        val c1Prefix = settings.str("c1Prefix") ?: "/c1/"
        if (path.startsWith(c1Prefix)) {
            c1(request, path.removePrefix(c1Prefix))?.let { return it }
        }
        return staticFile(path, request.query)?.let { 200 to it } ?: (404 to """{"error":"not found","path":"$path"}""")
    }

    private fun remoteConfig(): String {
        val entries = JsonObject()
        File(dataDir, "remote-config").listFiles()?.sortedBy { it.name }?.forEach { file ->
            entries.addProperty(file.nameWithoutExtension, substitute(file.readText()).trim())
        }
        synchronized(remoteConfigPatches) {
            remoteConfigPatches.forEach { (key, patch) ->
                entries.get(key)?.let { entries.addProperty(key, merge(JsonParser.parseString(it.asString).asJsonObject, patch).toString()) }
            }
        }
        return JsonObject().apply {
            add("entries", entries)
            addProperty("state", if (entries.size() == 0) "NO_TEMPLATE" else "UPDATE")
            addProperty("templateVersion", "1")
        }.toString()
    }

    /** A test's own settings over the data's Remote Config entries: key to the JSON object merged into the entry. */
    private val remoteConfigPatches = LinkedHashMap<String, JsonObject>()

    /** Serves the Remote Config entry [key] with [patch] (a JSON object) merged into it, from the next fetch on. */
    fun patchRemoteConfig(key: String, patch: String) {
        synchronized(remoteConfigPatches) { remoteConfigPatches[key] = JsonParser.parseString(substitute(patch)).asJsonObject }
    }

    /** The file for the path, or first the one for the path and a query value (files/<path>/<value>). */
    private fun staticFile(path: String, query: String?): String? {
        val relative = path.trimStart('/')
        val files = File(dataDir, "files")
        val byQuery = queryFields(query).values.flatMap { listOf(File(files, "$relative/$it"), File(files, "$relative/$it.json")) }
        return (byQuery + listOf(File(files, relative), File(files, "$relative.json")))
            .firstOrNull { it.isFile && it.canonicalPath.startsWith(files.canonicalPath) }
            ?.let { substitute(it.readText()) }
    }

    /** The request is signed as the app's RequestSigner signs it, with a key the server holds. */
    private fun signatureValid(request: Request, authorization: String): Boolean {
        val fields = Regex("(\\w+)=\"([^\"]*)\"").findAll(authorization).associate { it.groupValues[1] to it.groupValues[2] }
        val secret = settings.getAsJsonObject("signatureKeys")?.str(fields["keyId"] ?: return false) ?: return false
        val date = request.headers["date"] ?: return false
        val contentMd5 = request.headers["content-md5"] ?: return false
        val bodyMd5 = hex(MessageDigest.getInstance("MD5").digest(
            request.body.split('&').filter { it.isNotEmpty() }.sorted().joinToString("&").toByteArray(Charsets.UTF_8)))
        if (!bodyMd5.equals(contentMd5, ignoreCase = true)) return false
        val signed = "POST ${request.path} HTTP/1.1\\nhost: ${settings.str("signatureHost") ?: host}\\ndate: $date\\ncontent-md5: $contentMd5\\n"
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret.toByteArray(Charsets.UTF_8), "HmacSHA256")) }
        return hex(mac.doFinal(signed.toByteArray(Charsets.UTF_8))).equals(fields["signature"], ignoreCase = true)
    }

    private fun okApi(request: Request): Pair<Int, String>? {
        val form = formFields(request.body)
        val accountId = form["userAccountID"] ?: return null
        val existing = synchronized(users) { users.firstOrNull { it.login.equals(accountId, ignoreCase = true) } }
        return when {
            request.path.endsWith("/okapi/account/exist") -> 200 to okApiAnswer(JsonObject().apply {
                addProperty("exist", existing != null)
                addProperty("contractorIDAvailable", existing != null)
            })
            request.path.endsWith("/okapi/account/create") -> if (existing != null) {
                409 to """{"status":{"code":409,"text":"Account exists"}}"""
            } else {
                synchronized(users) {
                    users += User(accountId, form["userAccountPassword"] ?: "", UUID.randomUUID().toString(),
                        form["firstName"] ?: "", form["lastName"] ?: "")
                }
                200 to okApiAnswer(JsonObject().apply {
                    addProperty("accountState", "created")
                    addProperty("loginTicket", UUID.randomUUID().toString())
                })
            }
            else -> null
        }
    }

    private fun okApiAnswer(data: JsonObject) = JsonObject().apply {
        add("status", JsonObject().apply { addProperty("code", 0); addProperty("text", "OK") })
        add("data", data)
    }.toString()

    private fun c1(request: Request, route: String): Pair<Int, String>? {
        c1Purchases(request, route)?.let { return it }
        c1Properties(request, route)?.let { return it }
        c1Tracking(request, route)?.let { return it }
        val segments = route.trim('/').split('/')
        if (request.method == "POST" && route == "auth/session") {
            val body = runCatching { JsonParser.parseString(request.body).asJsonObject }.getOrNull() ?: JsonObject()
            val user = synchronized(users) {
                users.firstOrNull { it.login.equals(body.str("login"), ignoreCase = true) && it.password == body.str("password") }
            } ?: return 401 to c1Answer("error", JsonObject().apply { addProperty("error", "invalid_credentials") })
            val sessionId = UUID.randomUUID().toString()
            synchronized(sessions) { sessions[sessionId] = user }
            return 200 to c1Answer("ok", sessionJson(sessionId, user, body.get("permanent")?.takeIf { !it.isJsonNull }?.asBoolean ?: false))
        }
        if (segments.size == 3 && segments[0] == "auth" && segments[1] == "session") {
            val user = synchronized(sessions) { sessions[segments[2]] }
            return when {
                user == null -> 404 to c1Answer("error", JsonObject().apply { addProperty("error", "unknown_session") })
                request.method == "DELETE" -> { synchronized(sessions) { sessions.remove(segments[2]) }; 200 to c1Answer("ok", null) }
                else -> 200 to c1Answer("ok", sessionJson(segments[2], user, false))
            }
        }
        if (segments.size >= 4 && segments[0] == "user" && segments[2] == "bookmarks") {
            val user = synchronized(users) { users.firstOrNull { it.userId == segments[1] } }
                ?: return 404 to c1Answer("error", JsonObject().apply { addProperty("error", "unknown_user") })
            val site = queryFields(request.query)["site"]
            // user/<id>/bookmarks/stores/<store>/documents/<document>
            val documentId = segments.indexOf("documents").takeIf { it > 2 && it + 1 < segments.size }?.let { URLDecoder.decode(segments[it + 1], "UTF-8") }
            synchronized(user.bookmarks) {
                return when {
                    documentId == null -> 200 to c1Answer("ok", JsonArray().apply {
                        user.bookmarks.filter { site == null || it.value == site }.forEach { (id, bookmarkSite) ->
                            add(JsonObject().apply { addProperty("document_id", id); addProperty("site", bookmarkSite) })
                        }
                    })
                    request.method == "PUT" -> {
                        val bodySite = runCatching { JsonParser.parseString(request.body).asJsonObject.str("site") }.getOrNull()
                        user.bookmarks[documentId] = bodySite ?: site ?: ""
                        200 to c1Answer("ok", null)
                    }
                    request.method == "DELETE" -> {
                        user.bookmarks.remove(documentId)
                        200 to c1Answer("ok", null)
                    }
                    else -> 200 to c1Answer("ok", JsonObject().apply { addProperty("bookmarked", user.bookmarks.containsKey(documentId)) })
                }
            }
        }
        return c1Account(request, route, segments)
    }

    /** Tickets and service sessions of a login, and the signed-in user's account data (none stored but the names). */
    private fun c1Account(request: Request, route: String, segments: List<String>): Pair<Int, String>? {
        val body = runCatching { JsonParser.parseString(request.body).asJsonObject }.getOrNull() ?: JsonObject()
        val unknownSession = 404 to c1Answer("error", JsonObject().apply { addProperty("error", "unknown_session") })
        if (request.method == "POST") when (route) {
            "tracking/stream" -> return 200 to c1Answer("ok", JsonObject().apply { addProperty("tracking_id", UUID.randomUUID().toString()) })
            "auth/loginticket" -> return 200 to c1Answer("ok", JsonObject().apply { addProperty("login_ticket", UUID.randomUUID().toString()) })
            "auth/serviceticket" -> {
                val user = synchronized(sessions) { sessions[body.str("session_id")] } ?: return unknownSession
                val ticket = UUID.randomUUID().toString()
                synchronized(sessions) { sessions["ticket:$ticket"] = user }
                return 200 to c1Answer("ok", JsonObject().apply { addProperty("service_ticket", ticket) })
            }
            "auth/servicesession" -> {
                val user = synchronized(sessions) { sessions.remove("ticket:" + body.str("service_ticket")) } ?: return unknownSession
                val sessionId = UUID.randomUUID().toString()
                synchronized(sessions) { sessions[sessionId] = user }
                return 200 to c1Answer("ok", sessionJson(sessionId, user, false))
            }
            // Sign-in with a provider's id token: the user whose "googleIdToken" (server.json) it is gets a global session.
            "oauth/signin" -> {
                val login = settings.getAsJsonArray("users")?.map { it.asJsonObject }
                    ?.firstOrNull { it.str("googleIdToken") != null && it.str("googleIdToken") == body.str("id_token") }?.str("login")
                val user = synchronized(users) { users.firstOrNull { it.login == login } }
                    ?: return 401 to c1Answer("error", JsonObject().apply { addProperty("error", "invalid_token") })
                val sessionId = UUID.randomUUID().toString()
                synchronized(sessions) { sessions[sessionId] = user }
                return 200 to c1Answer("ok", sessionJson(sessionId, user, false).apply { add("user", getAsJsonObject("session").get("user")) })
            }
        }
        if (request.method == "GET" && segments.size == 4 && segments[0] == "store" && segments[2] == "user_group_actions") {
            return 200 to c1Answer("ok", JsonObject().apply { add("action_groups", JsonArray()) })
        }
        if (request.method != "GET" || segments.size < 3 || segments[0] != "user") return null
        val user = synchronized(users) { users.firstOrNull { it.userId == segments[1] } }
            ?: return 404 to c1Answer("error", JsonObject().apply { addProperty("error", "unknown_user") })
        return when {
            segments.size == 3 && segments[2] == "masterdata" -> 200 to c1Answer("ok", JsonObject().apply {
                add("masterdata", JsonObject().apply {
                    addProperty("first_name", user.firstName); addProperty("last_name", user.lastName); addProperty("email", user.login)
                })
            })
            segments.size == 3 && segments[2] == "entitlements" -> 200 to c1Answer("ok", JsonObject().apply { add("entitlements", JsonArray()) })
            segments.last() == "properties" || segments.last() == "read_documents" -> 200 to c1Answer("ok", JsonArray())
            else -> null
        }
    }

    /** The purchases the app registered (cip/purchase/android), as sent, each with the purchase id it was given. */
    val registeredPurchases: MutableList<JsonObject> = CopyOnWriteArrayList()

    /** A device's registration for the purchase service (a new tracking id) and the registration of a store purchase. */
    private fun c1Purchases(request: Request, route: String): Pair<Int, String>? {
        if (request.method != "POST") return null
        if (Regex("tracking/service/[^/]+/stream").matches(route)) {
            return 200 to c1Answer("ok", JsonObject().apply { addProperty("tracking_id", UUID.randomUUID().toString()) })
        }
        if (route != "cip/purchase/android") return null
        val purchase = runCatching { JsonParser.parseString(request.body).asJsonObject }.getOrNull()
            ?: return 400 to c1Answer("error", JsonObject().apply { addProperty("error", "invalid_body") })
        purchase.addProperty("purchase_id", UUID.randomUUID().toString())
        registeredPurchases += purchase
        return 200 to c1Answer("ok", JsonObject().apply { add("purchase_id", purchase.get("purchase_id")) })
    }

    /**
     * Tracked events (tracking/service/<id>/stream/<trackingId>): the answer gives the snippet tag that
     * server.json's "snippets" names for the page's document ({"<cms_id>": "<key>:<element>"}); a tag of a
     * paywall puts the page behind the paywall. The user is the one of the events' session_id, else a guest; a
     * signed-in user, whom no entitlement gives access, gets the tag as the user's group action too.
     */
    private fun c1Tracking(request: Request, route: String): Pair<Int, String>? {
        if (request.method != "POST" || !Regex("tracking/service/[^/]+/stream/[^/]+").matches(route)) return null
        val events = runCatching { JsonParser.parseString(request.body).asJsonArray.map { it.asJsonObject } }.getOrNull()
            ?: return 400 to c1Answer("error", JsonObject().apply { addProperty("error", "invalid_body") })
        val user = events.firstNotNullOfOrNull { event -> event.str("session_id")?.let { synchronized(sessions) { sessions[it] } } }
        val tag = events.firstNotNullOfOrNull { event -> event.str("cms_id")?.let { settings.getAsJsonObject("snippets")?.str(it) } }
        return 200 to c1Answer("ok", JsonObject().apply {
            addProperty("stream_status", "active")
            addProperty("user_status", if (user == null) "anonymous" else "registered")
            addProperty("status", if (tag?.endsWith(":paywall") == true) "paywall" else "free")
            if (tag != null) add("action_groups", JsonObject().apply {
                add("cms_snippet", JsonObject().apply { add("parameters", JsonArray().apply { add(tag) }) })
            })
            if (tag != null && user != null) add("user_group_actions", JsonObject().apply {
                add("cms_snippet", JsonObject().apply { addProperty("parameter", tag) })
            })
        })
    }

    /** The user properties stored, by user id or by a guest's tracking id ("tracking/<id>"), each name to its value. */
    private val properties = HashMap<String, LinkedHashMap<String, String>>()

    /** User properties of a user or of a guest's tracking id: POST stores one, GET gives one (by name) or all. */
    private fun c1Properties(request: Request, route: String): Pair<Int, String>? {
        val match = Regex("user/((?:tracking/)?[^/]+)/store/[^/]+/properties(?:/([^/]+))?").matchEntire(route.trim('/')) ?: return null
        val (owner, name) = match.destructured
        fun property(key: String, value: String) = JsonObject().apply { addProperty("name", key); addProperty("value", value) }
        synchronized(properties) {
            val stored = properties.getOrPut(owner) { LinkedHashMap() }
            return when {
                request.method == "POST" && name.isEmpty() -> {
                    val body = runCatching { JsonParser.parseString(request.body).asJsonObject }.getOrNull()
                    val key = body?.str("name") ?: return 400 to c1Answer("error", JsonObject().apply { addProperty("error", "invalid_body") })
                    stored[key] = body.str("value") ?: ""
                    200 to c1Answer("ok", property(key, stored.getValue(key)))
                }
                request.method != "GET" -> null
                name.isEmpty() -> 200 to c1Answer("ok", JsonArray().apply { stored.forEach { (key, value) -> add(property(key, value)) } })
                else -> stored[URLDecoder.decode(name, "UTF-8")]?.let { 200 to c1Answer("ok", property(name, it)) }
                    ?: (404 to c1Answer("error", JsonObject().apply { addProperty("error", "unknown_property") }))
            }
        }
    }

    /** Piano's data (piano.json): {"experiences": {"<text of the page's url or tags>": [composer events]}, "access": {"<userId>": ["<rid>"]}}. */
    private val pianoData: JsonObject by lazy {
        File(dataDir, "piano.json").takeIf { it.isFile }?.let { JsonParser.parseString(substitute(it.readText())).asJsonObject } ?: JsonObject()
    }

    /** Piano ID's access and refresh tokens, each to its user; the custom fields stored, by user id. */
    private val pianoTokens = HashMap<String, User>()
    private val pianoRefreshTokens = HashMap<String, User>()
    private val pianoFields = HashMap<String, LinkedHashMap<String, String?>>()

    /** The conversions (purchases) the app sent to Piano's API, as sent. */
    val pianoConversions: MutableList<Map<String, String>> = CopyOnWriteArrayList()

    /**
     * Piano's servers: Piano ID (.../api/v1/identity/: login, vxauth/token, logout, userinfo), the
     * API (/api/v3/access/check, /api/v3/conversion/external/create) and the composer
     * (.../xbuilder/experience/executeMobile: the events that piano.json's "experiences" give the page).
     */
    private fun piano(request: Request): Pair<Int, String>? {
        val path = request.path
        val unauthorized = 401 to """{"error":"invalid_token"}"""
        fun bearer() = request.headers["authorization"]?.removePrefix("Bearer ")?.let { synchronized(pianoTokens) { pianoTokens[it] } }
        fun token(user: User): JsonObject {
            val encoder = Base64.getUrlEncoder().withoutPadding()
            val claims = JsonObject().apply { addProperty("sub", user.userId); addProperty("email", user.login); addProperty("given_name", user.firstName); addProperty("family_name", user.lastName); addProperty("jti", UUID.randomUUID().toString()) }
            val access = encoder.encodeToString("""{"alg":"none"}""".toByteArray()) + "." + encoder.encodeToString(claims.toString().toByteArray()) + ".sig"
            val refresh = UUID.randomUUID().toString()
            synchronized(pianoTokens) { pianoTokens[access] = user; pianoRefreshTokens[refresh] = user }
            return JsonObject().apply { addProperty("access_token", access); addProperty("refresh_token", refresh); addProperty("expires_in", 3600) }
        }
        fun profile(user: User) = JsonObject().apply {
            addProperty("uid", user.userId); addProperty("email", user.login)
            addProperty("first_name", user.firstName); addProperty("last_name", user.lastName)
            add("custom_fields", JsonArray().apply {
                synchronized(pianoFields) { pianoFields[user.userId] }?.forEach { (name, value) ->
                    add(JsonObject().apply { addProperty("fieldName", name); addProperty("value", value) })
                }
            })
        }.toString()
        val body = runCatching { JsonParser.parseString(request.body).asJsonObject }.getOrNull() ?: JsonObject()
        val identity = Regex(".*/api/v1/identity/(.+)").matchEntire(path)?.groupValues?.get(1)
        return when {
            identity == "login" && request.method == "POST" -> synchronized(users) {
                users.firstOrNull { it.login.equals(body.str("email"), ignoreCase = true) && it.password == body.str("password") }
            }?.let { 200 to token(it).toString() } ?: (401 to """{"error":"invalid_credentials"}""")
            identity == "vxauth/token" && request.method == "POST" ->
                synchronized(pianoTokens) { pianoRefreshTokens.remove(body.str("refresh_token")) }?.let { 200 to token(it).toString() } ?: unauthorized
            identity == "logout" -> request.headers["authorization"]?.removePrefix("Bearer ")
                ?.let { synchronized(pianoTokens) { pianoTokens.remove(it) } }?.let { 200 to "{}" } ?: unauthorized
            identity == "userinfo" && request.method == "GET" -> bearer()?.let { 200 to profile(it) } ?: unauthorized
            identity == "userinfo" && request.method == "PUT" -> bearer()?.let { user ->
                synchronized(pianoFields) {
                    val fields = pianoFields.getOrPut(user.userId) { LinkedHashMap() }
                    body.getAsJsonObject("custom_fields")?.entrySet()?.forEach { (name, value) -> fields[name] = value.takeIf { !it.isJsonNull }?.asString }
                }
                200 to profile(user)
            } ?: unauthorized
            path == "/api/v3/access/check" -> {
                val query = queryFields(request.query)
                val user = query["user_token"]?.let { synchronized(pianoTokens) { pianoTokens[it] } }
                val granted = user != null && pianoData.getAsJsonObject("access")?.getAsJsonArray(user.userId)?.any { it.asString == query["rid"] } == true
                200 to """{"code":0,"ts":${System.currentTimeMillis() / 1000},"access":{"granted":$granted}}"""
            }
            path == "/api/v3/conversion/external/create" && request.method == "POST" -> {
                val form = formFields(request.body)
                pianoConversions += form
                200 to """{"code":0,"ts":${System.currentTimeMillis() / 1000},"conversion":{"term_conversion_id":"${UUID.randomUUID()}","aid":"${form["aid"]}","type":"external"}}"""
            }
            path.endsWith("/xbuilder/experience/executeMobile") && request.method == "POST" -> {
                val form = formFields(request.body)
                val page = (form["url"].orEmpty() + " " + form["tags"].orEmpty())
                val events = JsonArray()
                pianoData.getAsJsonObject("experiences")?.entrySet()?.filter { page.contains(it.key) }?.forEach { events.addAll(it.value.asJsonArray) }
                200 to JsonObject().apply { add("events", events) }.toString()
            }
            else -> null
        }
    }

    private fun sessionJson(sessionId: String, user: User, permanent: Boolean) = JsonObject().apply {
        add("session", JsonObject().apply {
            addProperty("id", sessionId)
            addProperty("permanent", permanent)
            add("user", JsonObject().apply {
                addProperty("id", user.userId)
                addProperty("login", user.login)
                addProperty("state", "active")
                addProperty("first_name", user.firstName)
                addProperty("last_name", user.lastName)
            })
        })
    }

    private fun c1Answer(status: String, data: com.google.gson.JsonElement?) = JsonObject().apply {
        addProperty("status", status)
        if (data != null) add("data", data)
    }.toString()

    private fun substitute(text: String) = text.replace("\${baseUrl}", baseUrl).replace("\${host}", host)
        .replace("\${tlsHost}", tlsServer?.let { tlsHost } ?: "")

    private fun formFields(body: String) = queryFields(body)

    private fun queryFields(query: String?): Map<String, String> = query.orEmpty().split('&').filter { it.contains('=') }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun JsonObject.str(key: String?): String? = key?.let { get(it) }?.takeIf { !it.isJsonNull }?.asString

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    companion object {
        /** [patch]'s keys put into [base] (a JSON object in both is merged in turn); returns [base]. */
        fun merge(base: JsonObject, patch: JsonObject): JsonObject = base.apply {
            patch.entrySet().forEach { (name, value) ->
                val old = get(name)
                add(name, if (old is JsonObject && value is JsonObject) merge(old, value) else value)
            }
        }

        /** Runs the stand-in on its own: BackendServer <data folder> [port]. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(File(args[0])).start(args.getOrNull(1)?.toInt() ?: 0)
            println("Backend stand-in at ${server.baseUrl}")
        }
    }
}
