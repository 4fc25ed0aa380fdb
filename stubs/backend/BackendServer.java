/*
 * Stand-in for the app's backend servers (main API, account, pay, cache and object-storage hosts),
 * which can't be had here. A small HTTP server on localhost that answers the endpoints the app's
 * jobs call, computing each answer from the request and from the plain data file
 * stubs/backend/data.json (users, courses and lessons, levels, videos and subtitles, configs).
 * What the app writes (settings, properties, data events, shares, uploads ...) is kept in memory;
 * the README names what is read back. Sign-in codes and tokens are checked: a call without a known, unexpired access
 * token gets 401; a wrong sign-in code or refresh token gets 400 (invalid_grant), as OAuth has it.
 *
 * The app reaches it through its own host config (src/main/res/raw/app_config_prebundle.json:
 * every api base is http://127.0.0.1:8765), so no code path of the app changes for it.
 * - Tests: BackendServer.start() (starts it once per JVM on port 8765, or -Dbackend.port, and
 *   returns the port); BackendServer.reset() reloads the data file between tests.
 * - Object storage: the app uploads to https://{host} of its storage token, so start() also opens
 *   an https listener (port + 1, or -Dbackend.httpsPort) with the same routes, and the token names
 *   it. Its certificate for 127.0.0.1 is stubs/backend/https.p12, which the test JVM trusts
 *   (javax.net.ssl.trustStore in pom.xml's surefire argLine). Made by keytool -genkeypair -keyalg RSA
 *   -dname CN=127.0.0.1 -ext SAN=ip:127.0.0.1 -storepass backend, with the certificate left unencrypted
 *   (-J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE), so it
 *   is trusted without a password.
 * - Start command: java backend.BackendServer [port] (main), or start() from the start launcher.
 * The data file is read from stubs/backend/data.json (or -Dbackend.data=path).
 *
 * Adding an endpoint: one route(...) line in the static block below, with a handler that reads
 * the Call and returns what is sent as JSON. Paths are the interfaces' relative paths: the base
 * prefixes (api/v1/, api/v2/, api/, laixpay/v1/) and a lingo/{LANG}/ prefix are taken off first
 * (the language goes to call.lang).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    public static final int DEFAULT_PORT = 8765;

    private static final Gson GSON = new Gson();
    private static final Pattern PREFIX =
            Pattern.compile("^/+(?:api/v\\d+/|api/|laixpay/v\\d+/)?(?:lingo/([A-Za-z]{2})/)?");
    private static final List<Route> ROUTES = new ArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static HttpServer server;
    private static HttpsServer httpsServer;
    /** The data file, as changed by what the app wrote since the last (re)load. */
    private static JsonObject data;
    private static final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private static final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    static {
        route("POST", "initiate_auth", false, BackendServer::initiateAuth);
        route("POST", "users/token", true, c -> authResult(c.user, c.session.accessToken, c.session.refreshToken, c.session.expiresAtSec));
        route("GET", "users/profile", true, c -> c.user.get("profile"));
        route("PUT", "users/profile", true, BackendServer::updateProfile);
        route("GET", "users/setting", true, c -> userMap(c.user, "settings").get(c.lang));
        route("PUT", "users/setting", true, BackendServer::updateSetting);
        route("PUT", "user_gray/property", true, c -> ok(userMap(c.user, "properties"), c.body()));
        route("GET", "lc_config", true, BackendServer::lcConfig);
        route("GET", "features", true, BackendServer::features);
        route("POST", "data_events", true, BackendServer::dataEvent);
        route("GET", "metadata/storage", true, BackendServer::storageToken);
        route("GET", "user_activity/list", true, BackendServer::userActivities);
        route("GET", "metadata/user/levels", true, c -> obj("levels", data.get("levels")));
        route("POST", "short_links", true, BackendServer::shortLinks);
        route("POST", "shares", true, BackendServer::share);
        route("POST", "respond_to_auth_challenge", false, BackendServer::respondToAuthChallenge);
        route("POST", "sign_out", false, BackendServer::signOut);
        route("GET", "user", true, c -> accountUser(c.user));
        route("GET", "user/real_name", true, BackendServer::realName);
        route("POST", "bind_mobile", true, BackendServer::bindMobile);
        route("POST", "bind_account", true, BackendServer::bindAccount);
        route("POST", "unbind_account", true, BackendServer::unbindAccount);
        // video courses: library, learn list, detail (protobuf), media, works, votes and ranks
        route("GET", "video_course/categories", true, c -> obj("categories", videoCategories()));
        route("POST", "video_course/list", true, BackendServer::listVideoCourses);
        route("GET", "video_course/foru", true, BackendServer::recommendVideoCourses);
        route("GET", "video_course/learn_list", true, BackendServer::videoLearnList);
        route("DELETE", "video_course/learn_list/{id}", true, c -> { userMap(c.user, "videoLearn").remove(video(c.path("id")).get("id").getAsString()); return ok(); });
        route("POST", "video_course/start_learn/{id}", true, BackendServer::startVideoLearn);
        route("POST", "video_course/play/{id}", true, BackendServer::playVideo);
        route("GET", "video_course/detail/{id}", true, BackendServer::videoCourseDetail);
        route("GET", "video_course/album_other_videos/{id}", true, BackendServer::albumOtherVideos);
        route("GET", "media/{file}", false, BackendServer::media);
        route("GET", "video_course/video_works", true, BackendServer::userVideoWorks);
        route("GET", "video_course/video_work/detail/{id}", true, c -> obj("videoWork", workInfo(work(c.path("id")))));
        route("PUT", "video_course/video_work/{id}", true, BackendServer::updateVideoWork);
        route("DELETE", "video_course/video_work/{id}", true, BackendServer::deleteVideoWork);
        route("GET", "video_course/video_work/hot_list", true, BackendServer::hotVideoWorks);
        route("GET", "video_course/video_work/user_other_list", true, BackendServer::userOtherVideoWorks);
        route("GET", "video_course/video_work/vote_state", true, c -> obj("voted", userList(c.user, "votes").contains(work(c.query("videoWorkId")).get("id"))));
        route("POST", "users/action/event", true, BackendServer::userActions);
        route("GET", "video_course/video_work/vote_count", true, c -> obj("count", work(c.query("videoWorkId")).get("voteCount")));
        route("GET", "video_course/video_work/play_count", true, c -> obj("count", work(c.query("videoWorkId")).get("playCount")));
        route("GET", "video_course/video_work/ranking", true, BackendServer::videoWorkRanking);
        route("POST", "shares/prepare", true, c -> obj("uid", newToken("sh")));
        route("GET", "users/popup_settings", true, c -> obj("settings", data.get("popupSettings")));
        route("POST", "libra/user_record", true, BackendServer::libraUserRecord);
        LearnRoutes.register();
        WebRoutes.register();
    }

    private BackendServer() {
    }

    // ---- start / stop ----

    public static synchronized int start() throws IOException {
        if (server == null || System.getProperties().get(BackendServer.class.getName()) != server) {
            reset();
            int port = Integer.getInteger("backend.port", DEFAULT_PORT);
            // Each Robolectric sandbox loads its own copy of this class: the copy started last serves.
            Object other = System.getProperties().get(BackendServer.class.getName());
            if (other instanceof HttpServer) ((HttpServer) other).stop(0);
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", BackendServer::serve);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            System.getProperties().put(BackendServer.class.getName(), server);
            startHttps(port + 1);
        }
        return server.getAddress().getPort();
    }

    /**
     * The https listener: same routes, the certificate for 127.0.0.1 in stubs/backend/https.p12.
     * TLS comes from the JVM's first provider: under Robolectric that is Conscrypt, since the JDK's
     * own server (SunJSSE) fails there: it looks its EC groups up in Conscrypt, which refuses some.
     */
    private static void startHttps(int defaultPort) throws IOException {
        Object other = System.getProperties().get(BackendServer.class.getName() + ".https");
        if (other instanceof HttpsServer) ((HttpsServer) other).stop(0);
        char[] password = "backend".toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("backend.httpsKeys", "stubs/backend/https.p12")))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            int port = Integer.getInteger("backend.httpsPort", defaultPort);
            httpsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        httpsServer.createContext("/", BackendServer::serve);
        httpsServer.setExecutor(server.getExecutor());
        httpsServer.start();
        System.getProperties().put(BackendServer.class.getName() + ".https", httpsServer);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            httpsServer.stop(0);
            System.getProperties().remove(BackendServer.class.getName());
            System.getProperties().remove(BackendServer.class.getName() + ".https");
            server = null;
        }
    }

    /** Reloads the data file and forgets every upload and write; sign-ins stay, as a server's reload keeps them. */
    public static synchronized void reset() throws IOException {
        String path = System.getProperty("backend.data", "stubs/backend/data.json");
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        challenges.clear();
        uploads.clear();
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user.has("refreshToken")) {
                refreshTokens.put(user.get("refreshToken").getAsString(), user.get("id").getAsString());
            }
        }
        LearnRoutes.reset();
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            System.setProperty("backend.port", args[0]);
        }
        System.out.println("backend stand-in on http://127.0.0.1:" + start() + " and https://127.0.0.1:" + httpsServer.getAddress().getPort());
        Thread.currentThread().join();
    }

    // ---- routing ----

    interface Handler {
        Object handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                else if (!segments[i].equals(path[i])) return null;
            }
            return params;
        }
    }

    /** Registers a handler; {name} segments match any one segment and go to call.path(name). */
    static void route(String method, String path, boolean auth, Handler handler) {
        ROUTES.add(new Route(method, path, auth, handler));
    }

    /** One request as the handlers see it. */
    static final class Call {
        final String method;
        final String lang;
        final Map<String, List<String>> query;
        final byte[] rawBody;
        final HttpExchange exchange;
        Map<String, String> pathParams;
        JsonObject user;
        Session session;

        Call(String method, String lang, Map<String, List<String>> query, byte[] rawBody, HttpExchange exchange) {
            this.method = method;
            this.lang = lang;
            this.query = query;
            this.rawBody = rawBody;
            this.exchange = exchange;
        }

        String path(String name) {
            return pathParams.get(name);
        }

        String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        JsonObject body() {
            return JsonParser.parseString(new String(rawBody, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    static final class Status extends RuntimeException {
        final int code;

        Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        Object answer;
        try {
            // HEAD (a download's size asked first) is answered as GET, with its headers only
            String method = "HEAD".equals(exchange.getRequestMethod()) ? "GET" : exchange.getRequestMethod();
            String rawPath = exchange.getRequestURI().getRawPath();
            Matcher prefix = PREFIX.matcher(rawPath);
            prefix.find();
            String lang = prefix.group(1) == null ? "EN" : prefix.group(1).toUpperCase();
            String[] path = rawPath.substring(prefix.end()).replaceAll("/+$", "").split("/");
            Call call = new Call(method, lang, parseQuery(exchange.getRequestURI().getRawQuery()),
                    readAll(exchange.getRequestBody()), exchange);
            Route route = null;
            for (Route r : ROUTES) {
                if ((call.pathParams = r.match(method, path)) != null) {
                    route = r;
                    break;
                }
            }
            if (route == null && "PUT".equals(method)) {
                answer = upload(call, rawPath);
            } else if (route == null && "GET".equals(method) && uploads.containsKey(rawPath)) {
                answer = new Raw("application/octet-stream", uploads.get(rawPath));
            } else if (route == null) {
                throw new Status(404, "no endpoint " + method + " " + rawPath);
            } else {
                synchronized (BackendServer.class) {
                    if (route.auth) authenticate(call);
                    answer = route.handler.handle(call);
                }
            }
        } catch (Status e) {
            code = e.code;
            answer = obj("error", e.getMessage());
            // The account API names the error in "code" too ("invalid_grant: ..." gives invalid_grant).
            Matcher named = Pattern.compile("^(\\w+): ").matcher(e.getMessage());
            if (named.find()) ((JsonObject) answer).addProperty("code", named.group(1));
        } catch (RuntimeException e) {
            code = 400;
            answer = obj("error", String.valueOf(e));
        }
        byte[] bytes = answer instanceof Raw ? ((Raw) answer).bytes
                : GSON.toJson(answer == null ? new JsonObject() : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof Raw ? ((Raw) answer).contentType : "application/json; charset=utf-8");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- sessions ----

    static final class Session {
        final String userId;
        final String accessToken;
        final String refreshToken;
        final long expiresAtSec;

        Session(String userId, String accessToken, String refreshToken, long expiresAtSec) {
            this.userId = userId;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.expiresAtSec = expiresAtSec;
        }
    }

    private static void authenticate(Call call) {
        String header = call.exchange.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : call.query("token");
        Session session = token == null ? null : sessions.get(token);
        if (session == null || session.expiresAtSec < System.currentTimeMillis() / 1000) {
            throw new Status(401, "unknown or expired token");
        }
        call.session = session;
        call.user = user(session.userId);
    }

    /** A new token pair for the user; the refresh token it replaces no longer works. */
    static JsonObject signIn(JsonObject user, String oldRefreshToken) {
        if (oldRefreshToken != null) refreshTokens.remove(oldRefreshToken);
        String id = user.get("id").getAsString();
        sessions.values().removeIf(s -> s.refreshToken.equals(oldRefreshToken));
        long expiresAt = System.currentTimeMillis() / 1000 + data.getAsJsonObject("auth").get("accessTokenTtlSec").getAsLong();
        Session session = new Session(id, newToken("at"), newToken("rt"), expiresAt);
        sessions.put(session.accessToken, session);
        refreshTokens.put(session.refreshToken, id);
        return authResult(user, session.accessToken, session.refreshToken, expiresAt);
    }

    private static JsonObject authResult(JsonObject user, String accessToken, String refreshToken, long expiresAtSec) {
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", accessToken);
        result.addProperty("refreshToken", refreshToken);
        result.addProperty("expiresAtSec", String.valueOf(expiresAtSec));
        result.addProperty("login", user.get("login").getAsString());
        result.addProperty("id", user.get("id").getAsString());
        result.add("nick", user.getAsJsonObject("profile").get("nick"));
        result.add("avatar", user.getAsJsonObject("profile").get("avatar"));
        return obj("authenticationResult", result);
    }

    /**
     * The account host's initiate_auth. REFRESH_TOKEN trades a known refresh token for a new pair;
     * the sign-in flows check the user's code (or password) from the data file.
     */
    private static Object initiateAuth(Call call) {
        JsonObject body = decrypted(call.body());
        String flow = body.has("authFlow") ? body.get("authFlow").getAsString() : "";
        if ("SMS_CODE".equals(flow)) return smsChallenge(body.getAsJsonObject("smsCodeParams").get("mobile").getAsString());
        if ("BIND_MOBILE".equals(flow)) return bindMobileChallenge(call, body.getAsJsonObject("smsCodeParams").get("mobile").getAsString());
        if ("LOGIN_BY_PWD".equals(flow)) {
            JsonObject params = body.getAsJsonObject("pwdParams");
            JsonObject user = account(params.get("uid"));
            if (!params.get("pwd").equals(user.get("password"))) throw new Status(400, "invalid_grant: wrong password");
            return signIn(user, null);
        }
        if ("OAUTH_AUTH_CODE".equals(flow) || "OAUTH_IMPLICIT".equals(flow)) {
            // The provider's app answered with a code (or an access token and the account's uid);
            // its account id is the code's, or the uid, as the provider's server would say.
            JsonObject params = body.getAsJsonObject("OAUTH_AUTH_CODE".equals(flow) ? "oauthCodeParams" : "oauthImplicitParams");
            String provider = params.get("provider").getAsString();
            JsonElement id = params.get("OAUTH_AUTH_CODE".equals(flow) ? "code" : "uid");
            for (JsonElement u : data.getAsJsonArray("users")) {
                JsonObject user = u.getAsJsonObject();
                if (user.has("oauth") && id.equals(user.getAsJsonObject("oauth").get(provider))) return signIn(user, null);
            }
            throw new Status(400, "invalid_grant: unknown " + provider + " account");
        }
        if ("MOBILE_ONE_TAP_LOGIN".equals(flow)) {
            // The carrier's server reads the SIM's number back from its token (the OneLogin stand-in makes it).
            JsonObject geetest = body.getAsJsonObject("oneTapLoginParams").getAsJsonObject("geetestParams");
            String token = geetest.get("accessToken").getAsString();
            String[] numberAndProcess = token.startsWith("gt.")
                    ? new String(java.util.Base64.getDecoder().decode(token.substring(3)), StandardCharsets.UTF_8).split(":", 2) : new String[0];
            if (numberAndProcess.length != 2 || !numberAndProcess[1].equals(geetest.get("processId").getAsString())) {
                throw new Status(400, "invalid_grant: unknown carrier token");
            }
            return signIn(account(new com.google.gson.JsonPrimitive(numberAndProcess[0])), null);
        }
        if ("REFRESH_TOKEN".equals(flow)) {
            String refreshToken = body.getAsJsonObject("refreshTokenParams").get("refreshToken").getAsString();
            String userId = refreshTokens.get(refreshToken);
            if (userId == null) throw new Status(400, "invalid_grant: unknown refresh token");
            return signIn(user(userId), refreshToken);
        }
        JsonObject params = body.has("codeParams") ? body.getAsJsonObject("codeParams")
                : body.has("pwdParams") ? body.getAsJsonObject("pwdParams") : body;
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            for (String key : new String[]{"mobile", "email", "login"}) {
                if (params.has(key) && user.has(key) && user.get(key).equals(params.get(key))) {
                    String secret = params.has("code") ? "code" : "password";
                    if (params.has(secret) && user.get(secret).equals(params.get(secret))) return signIn(user, null);
                    throw new Status(400, "invalid_grant: wrong " + secret);
                }
            }
        }
        throw new Status(400, "invalid_grant: unknown account");
    }

    // ---- account (sign-in SDK) ----

    /** Sign-in challenges waiting for their answer, by session. */
    private static final Map<String, JsonObject> challenges = new ConcurrentHashMap<>();
    private static java.security.PrivateKey accountKey;

    /**
     * The account API gets the fields that the SDK encrypts (mobile, pwd, password, uid, ...) as
     * "nameEncrypted", RSA with the public key in the app's assets; they are decrypted with the
     * matching private key in stubs/backend/account-key.pem.
     */
    static JsonObject decrypted(JsonObject body) {
        JsonObject plain = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonObject()) {
                plain.add(e.getKey(), decrypted(v.getAsJsonObject()));
            } else if (e.getKey().endsWith("Encrypted") && v.isJsonPrimitive()) {
                plain.addProperty(e.getKey().substring(0, e.getKey().length() - "Encrypted".length()), decrypt(v.getAsString()));
            } else {
                plain.add(e.getKey(), v);
            }
        }
        return plain;
    }

    private static String decrypt(String base64) {
        try {
            if (accountKey == null) {
                String pem = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.accountKey", "stubs/backend/account-key.pem"))), StandardCharsets.UTF_8);
                byte[] der = java.util.Base64.getMimeDecoder().decode(pem.replaceAll("-----[A-Z ]+-----", ""));
                accountKey = java.security.KeyFactory.getInstance("RSA").generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(der));
            }
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, accountKey);
            return new String(cipher.doFinal(java.util.Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IOException e) {
            throw new Status(400, "invalid_request: undecryptable field");
        }
    }

    /** The user whose mobile (with or without the +86 that the sign-in screen puts before it), email or login is the given one. */
    static JsonObject account(JsonElement uid) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            for (String key : new String[]{"mobile", "email", "login"}) {
                if (user.has(key) && (user.get(key).equals(uid) || new com.google.gson.JsonPrimitive("+86" + user.get(key).getAsString()).equals(uid))) return user;
            }
        }
        throw new Status(400, "invalid_grant: unknown account");
    }

    /** Sends the account's sign-in code (the data file's "code") and opens an SMS_CODE challenge. */
    private static JsonObject smsChallenge(String mobile) {
        JsonObject user = account(new com.google.gson.JsonPrimitive(mobile));
        String session = newToken("ss");
        JsonObject challenge = new JsonObject();
        challenge.addProperty("challengeType", "SMS_CODE");
        challenge.addProperty("userId", user.get("id").getAsString());
        challenges.put(session, challenge);
        JsonObject answer = new JsonObject();
        answer.addProperty("challengeType", "SMS_CODE");
        answer.addProperty("session", session);
        answer.add("challengeInfo", new JsonObject());
        return answer;
    }

    /** The answer to a challenge: the SMS code of its account signs the account in. */
    private static Object respondToAuthChallenge(Call call) {
        JsonObject body = decrypted(call.body());
        JsonObject challenge = body.has("session") ? challenges.get(body.get("session").getAsString()) : null;
        String type = body.has("challengeType") ? body.get("challengeType").getAsString() : "";
        if (challenge == null || !type.equals(challenge.get("challengeType").getAsString())) {
            throw new Status(400, "invalid_grant: unknown session");
        }
        JsonObject user = user(challenge.get("userId").getAsString());
        if (!"SMS_CODE".equals(type) || !body.getAsJsonObject("smsResp").get("code").equals(user.get("code"))) {
            throw new Status(400, "invalid_grant: wrong code");
        }
        challenges.remove(body.get("session").getAsString());
        return signIn(user, null);
    }

    /** Ends the session of the token and its refresh token. */
    private static Object signOut(Call call) {
        JsonObject params = call.body().getAsJsonObject("signOutParams");
        Session session = sessions.remove(params.get("token").getAsString());
        refreshTokens.remove(params.get("refreshToken").getAsString());
        if (session == null) throw new Status(400, "invalid_grant: unknown token");
        return ok();
    }

    /** The account as the sign-in SDK reads it: user and profile. */
    private static Object accountUser(JsonObject user) {
        JsonObject profile = user.getAsJsonObject("profile");
        JsonObject u = new JsonObject();
        for (String key : new String[]{"id", "login"}) u.add(key, user.get(key));
        for (String key : new String[]{"nick", "avatar"}) if (profile.has(key)) u.add(key, profile.get(key));
        JsonObject p = new JsonObject();
        if (user.has("email")) p.add("email", user.get("email"));
        if (user.has("mobile")) p.addProperty("maskedMobile", masked(user.get("mobile").getAsString()));
        JsonArray accounts = new JsonArray();
        if (user.has("oauth")) {
            for (Map.Entry<String, JsonElement> e : user.getAsJsonObject("oauth").entrySet()) {
                JsonObject account = new JsonObject();
                account.addProperty("provider", e.getKey());
                account.add("openid", e.getValue());
                account.add("nick", profile.get("nick"));
                accounts.add(account);
            }
        }
        p.add("oauthAccounts", accounts);
        JsonObject answer = obj("user", u);
        answer.add("profile", p);
        return answer;
    }

    /** Whether the account has a verified (bound) mobile number. */
    private static Object realName(Call call) {
        JsonObject answer = new JsonObject();
        boolean bound = call.user.has("mobile");
        answer.addProperty("isVerified", bound);
        answer.addProperty("isWeakBinding", false);
        answer.addProperty("needRenew", false);
        answer.addProperty("skip", false);
        if (bound) {
            answer.addProperty("mobile", masked(call.user.get("mobile").getAsString()));
            // the bind-mobile prompt's text under the bound number
            answer.addProperty("message", "After a change, sign in with the new number.");
        }
        return answer;
    }

    // ---- account binding (sign-in SDK): a mobile by its SMS code, OAuth accounts by their provider's code ----

    /**
     * initiate_auth BIND_MOBILE: the signed-in user asks for a code to the mobile they bind; the SMS carries the
     * account's code (the data file's "code"). A mobile of another account can't be bound.
     */
    private static JsonObject bindMobileChallenge(Call call, String mobile) {
        authenticate(call);
        String number = mobile.replaceFirst("^\\+86", "");
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u != call.user && u.getAsJsonObject().has("mobile") && u.getAsJsonObject().get("mobile").getAsString().equals(number)) {
                throw new Status(400, "invalid_request: mobile of another account");
            }
        }
        String session = newToken("ss");
        JsonObject challenge = new JsonObject();
        challenge.addProperty("challengeType", "BIND_MOBILE");
        challenge.add("userId", call.user.get("id"));
        challenge.addProperty("mobile", number);
        challenges.put(session, challenge);
        JsonObject answer = new JsonObject();
        answer.addProperty("challengeType", "SMS_CODE");
        answer.addProperty("session", session);
        answer.add("challengeInfo", new JsonObject());
        return answer;
    }

    /** bind_mobile: the code of the user's own BIND_MOBILE session binds its mobile to the user. */
    private static Object bindMobile(Call call) {
        JsonObject body = decrypted(call.body());
        JsonObject challenge = body.has("session") ? challenges.get(body.get("session").getAsString()) : null;
        if (challenge == null || !"BIND_MOBILE".equals(challenge.get("challengeType").getAsString())
                || !challenge.get("userId").equals(call.user.get("id"))) {
            throw new Status(400, "invalid_grant: unknown session");
        }
        if (!body.get("code").equals(call.user.get("code"))) throw new Status(400, "invalid_grant: wrong code");
        challenges.remove(body.get("session").getAsString());
        call.user.add("mobile", challenge.get("mobile"));
        return ok();
    }

    /** bind_account: the provider's code names its account (as in initiate_auth); one account binds to one user. */
    private static Object bindAccount(Call call) {
        JsonObject params = decrypted(call.body()).getAsJsonObject("oauthCodeParams");
        String provider = params.get("provider").getAsString();
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (user != call.user && user.has("oauth") && params.get("code").equals(user.getAsJsonObject("oauth").get(provider))) {
                throw new Status(400, "invalid_request: " + provider + " account bound to another user");
            }
        }
        userMap(call.user, "oauth").add(provider, params.get("code"));
        return ok();
    }

    /** unbind_account: takes the provider's account off the user. */
    private static Object unbindAccount(Call call) {
        String provider = call.body().get("provider").getAsString();
        if (userMap(call.user, "oauth").remove(provider) == null) throw new Status(400, "invalid_request: no " + provider + " account bound");
        return ok();
    }

    private static String masked(String mobile) {
        return mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    // ---- endpoints ----

    private static Object updateProfile(Call call) {
        JsonObject profile = call.user.getAsJsonObject("profile");
        for (Map.Entry<String, JsonElement> e : call.body().entrySet()) profile.add(e.getKey(), e.getValue());
        return ok();
    }

    private static Object updateSetting(Call call) {
        JsonObject settings = userMap(call.user, "settings");
        JsonObject current = settings.has(call.lang) ? settings.getAsJsonObject(call.lang) : new JsonObject();
        for (Map.Entry<String, JsonElement> e : call.body().entrySet()) {
            if (!e.getValue().isJsonNull()) current.add(e.getKey(), e.getValue());
        }
        settings.add(call.lang, current);
        return ok();
    }

    /** The configs that offer the asked pay mode, with the user's presale states. */
    private static Object lcConfig(Call call) {
        String payMode = call.query("paymode");
        JsonArray configs = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("configs")) {
            JsonObject config = c.getAsJsonObject().deepCopy();
            if (payMode != null && !config.getAsJsonArray("paymodes").contains(new com.google.gson.JsonPrimitive(payMode))) continue;
            JsonObject states = userMap(call.user, "presaleStates");
            config.add("userStates", states.has(config.get("code").getAsString())
                    ? states.get(config.get("code").getAsString()) : new JsonArray());
            configs.add(config);
        }
        return obj("configs", configs);
    }

    /** Every feature, switched on or off for this user where the user has its own value. */
    private static Object features(Call call) {
        JsonArray features = new JsonArray();
        JsonObject own = userMap(call.user, "features");
        for (JsonElement f : data.getAsJsonArray("features")) {
            JsonObject feature = f.getAsJsonObject().deepCopy();
            String code = feature.get("code").getAsString();
            if (own.has(code)) feature.add("enable", own.get(code));
            features.add(feature);
        }
        return obj("features", features);
    }

    /** Keeps the event's bytes (a protobuf message) under a new uid. */
    private static Object dataEvent(Call call) {
        if (call.rawBody.length == 0) throw new Status(400, "empty data event");
        String uid = newToken("de");
        JsonObject event = new JsonObject();
        event.addProperty("uid", uid);
        event.addProperty("size", call.rawBody.length);
        event.addProperty("contentType", call.exchange.getRequestHeaders().getFirst("Content-Type"));
        userList(call.user, "dataEvents").add(event);
        LearnRoutes.keepSessions(call.user, call.rawBody);
        JsonObject answer = ok();
        answer.addProperty("uid", uid);
        return answer;
    }

    /**
     * A storage token for uploads of the asked type: uploads go to this server's https listener,
     * signed with the token's session token, and are kept under their object key.
     */
    private static Object storageToken(Call call) {
        String type = call.query("type");
        if (type == null) throw new Status(400, "type missing");
        String host = "127.0.0.1:" + httpsServer.getAddress().getPort();
        JsonObject token = new JsonObject();
        token.addProperty("bucket", "");
        token.addProperty("region", type);
        token.addProperty("host", host);
        token.addProperty("domain", host);
        token.addProperty("accessKeyId", call.session.userId);
        token.addProperty("secretAccessKey", newToken("sk"));
        token.addProperty("sessionToken", call.session.accessToken);
        token.addProperty("expireTime", call.session.expiresAtSec);
        return token;
    }

    private static Object upload(Call call, String rawPath) {
        String token = call.exchange.getRequestHeaders().getFirst("x-oss-security-token");
        if (token == null || !sessions.containsKey(token)) throw new Status(403, "no storage token");
        uploads.put(rawPath, call.rawBody);
        return obj("key", rawPath);
    }

    /** The uploaded bytes under their path, or null. */
    public static byte[] uploaded(String path) {
        return uploads.get(path);
    }

    /** Keeps a Libra lesson's record under its session (a later one for the session replaces it) and answers it. */
    private static Object libraUserRecord(Call call) {
        JsonObject record = call.body().getAsJsonObject("record");
        userMap(call.user, "libraRecords").add(record.get("sessionId").getAsString(), record);
        return obj("record", record);
    }

    /** What the app wrote under the user's key (libraRecords ...), for a test to read back; null if nothing. */
    public static synchronized JsonElement kept(String userId, String key) {
        return user(userId).get(key);
    }

    /** The user's state in each asked activity, from the data file's activities and the user's records. */
    private static Object userActivities(Call call) {
        List<String> codes = call.query.getOrDefault("actCodes[]", new ArrayList<>());
        JsonObject own = userMap(call.user, "activities");
        JsonArray answer = new JsonArray();
        for (JsonElement a : data.getAsJsonArray("activities")) {
            JsonObject activity = a.getAsJsonObject();
            String code = activity.get("code").getAsString();
            if (!codes.isEmpty() && !codes.contains(code)) continue;
            JsonObject userActivity = own.has(code) ? own.getAsJsonObject(code).deepCopy() : new JsonObject();
            userActivity.addProperty("code", code);
            userActivity.add("activity", activity);
            if (!userActivity.has("userActState")) userActivity.addProperty("userActState", "PENDING");
            answer.add(obj("userActivity", userActivity));
        }
        return obj("userActivities", answer);
    }

    /** A short URL for each long one; the same long URL keeps its short one. */
    private static Object shortLinks(Call call) {
        JsonObject links = dataMap("shortLinks");
        JsonArray answer = new JsonArray();
        for (JsonElement s : call.body().getAsJsonArray("settings")) {
            String longUrl = s.getAsJsonObject().get("longUrl").getAsString();
            String shortUrl = null;
            for (Map.Entry<String, JsonElement> e : links.entrySet()) {
                if (e.getValue().getAsString().equals(longUrl)) shortUrl = e.getKey();
            }
            if (shortUrl == null) {
                shortUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/s/" + Integer.toString(links.size() + 1, 36);
                links.addProperty(shortUrl, longUrl);
            }
            JsonObject mapping = new JsonObject();
            mapping.addProperty("longUrl", longUrl);
            mapping.addProperty("shortUrl", shortUrl);
            answer.add(mapping);
        }
        return obj("links", answer);
    }

    private static Object share(Call call) {
        JsonObject share = call.body();
        if (!share.has("type")) throw new Status(400, "type missing");
        String uid = newToken("sh");
        share.addProperty("uid", uid);
        share.addProperty("userId", call.user.get("id").getAsString());
        userList(call.user, "shares").add(share);
        return obj("uid", uid);
    }

    // ---- video courses ----

    static JsonObject video(String id) {
        for (JsonElement v : data.getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("id").getAsString().equals(id)) return v.getAsJsonObject();
        }
        throw new Status(404, "no video course " + id);
    }

    private static JsonArray videoCategories() {
        JsonArray categories = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("videoCategories")) {
            JsonObject category = c.getAsJsonObject().deepCopy();
            category.addProperty("state", "ONLINE_STATE");
            categories.add(category);
        }
        return categories;
    }

    private static JsonObject videoCategory(String id) {
        for (JsonElement c : videoCategories()) {
            if (c.getAsJsonObject().get("id").getAsString().equals(id)) return c.getAsJsonObject();
        }
        return new JsonObject();
    }

    private static String mediaUrl(JsonObject video) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/media/" + video.get("id").getAsString() + ".wav";
    }

    /** A video course as the list screens read it (VideoCourseItemModel). */
    private static JsonObject videoItem(JsonObject video) {
        JsonObject item = new JsonObject();
        item.add("id", video.get("id"));
        item.add("title", video.get("title"));
        item.add("localizedTitle", video.has("localizedTitle") ? video.get("localizedTitle") : video.get("title"));
        item.addProperty("coverUrl", "");
        item.addProperty("channelCoverUrl", "");
        JsonObject level = new JsonObject();
        level.add("id", video.get("levelId"));
        level.add("localizedId", video.get("levelId"));
        item.add("level", level);
        item.addProperty("playCount", video.has("playCount") ? video.get("playCount").getAsLong() : 0);
        item.addProperty("state", "ONLINE_STATE");
        item.addProperty("videoDurationMs", video.get("durationSec").getAsLong() * 1000);
        item.add("videoKind", video.get("kind"));
        item.addProperty("videoUrl", mediaUrl(video));
        JsonObject youtube = new JsonObject();
        youtube.add("youtubeVideoId", video.get("youtubeVideoId"));
        youtube.addProperty("snippetStartAtMs", 0);
        youtube.addProperty("snippetEndAtMs", video.get("durationSec").getAsLong() * 1000);
        item.add("youtubeVideoSource", youtube);
        item.add("category", videoCategory(video.get("categoryId").getAsString()));
        return item;
    }

    private static JsonObject page(String key, List<JsonObject> items, int page, int pageSize) {
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * pageSize; i >= 0 && i < items.size() && i < page * pageSize; i++) slice.add(items.get(i));
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.addProperty("total", items.size());
        answer.add(key, slice);
        return answer;
    }

    private static int intQuery(Call call, String name, int fallback) {
        String value = call.query(name);
        return value == null ? fallback : Integer.parseInt(value);
    }

    private static boolean matches(JsonObject filter, String key, JsonElement value) {
        return !filter.has(key) || filter.get(key).isJsonNull() || filter.getAsJsonArray(key).size() == 0
                || filter.getAsJsonArray(key).contains(value);
    }

    /** The library: the videos in the asked levels and categories, a page at a time. */
    private static Object listVideoCourses(Call call) {
        JsonObject body = call.body();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement v : data.getAsJsonArray("videos")) {
            JsonObject video = v.getAsJsonObject();
            if (matches(body, "levelId", video.get("levelId")) && matches(body, "categoryId", video.get("categoryId"))) {
                items.add(videoItem(video));
            }
        }
        return page("videoCourses", items, body.get("page").getAsInt(), body.get("pageSize").getAsInt());
    }

    /** For you: the videos at the asked level that the user has not started. */
    private static Object recommendVideoCourses(Call call) {
        JsonObject learn = userMap(call.user, "videoLearn");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement v : data.getAsJsonArray("videos")) {
            JsonObject video = v.getAsJsonObject();
            String levelId = call.query("levelId");
            if ((levelId == null || levelId.isEmpty() || levelId.equals(video.get("levelId").getAsString()))
                    && !learn.has(video.get("id").getAsString())) {
                items.add(videoItem(video));
            }
        }
        return page("videoCourses", items, intQuery(call, "page", 1), intQuery(call, "pageSize", 10));
    }

    /** The user's videos in the asked state (IN_PROGRESS or FINISHED), latest first. */
    private static Object videoLearnList(Call call) {
        JsonObject learn = userMap(call.user, "videoLearn");
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : learn.entrySet()) {
            if (e.getValue().getAsJsonObject().get("status").getAsString().equals(call.query("status"))) {
                items.add(0, videoItem(video(e.getKey())));
            }
        }
        return page("videoCourses", items, intQuery(call, "page", 1), intQuery(call, "pageSize", 10));
    }

    private static Object startVideoLearn(Call call) {
        JsonObject video = video(call.path("id"));
        JsonObject record = new JsonObject();
        record.addProperty("status", "IN_PROGRESS");
        record.addProperty("startedAtSec", System.currentTimeMillis() / 1000);
        userMap(call.user, "videoLearn").add(video.get("id").getAsString(), record);
        return ok();
    }

    private static Object playVideo(Call call) {
        JsonObject video = video(call.path("id"));
        video.addProperty("playCount", (video.has("playCount") ? video.get("playCount").getAsLong() : 0) + 1);
        return ok();
    }

    /** The course detail as the protobuf message the app decodes (GetVideoCoursesResponse). */
    private static Object videoCourseDetail(Call call) {
        JsonObject video = video(call.path("id"));
        String id = video.get("id").getAsString();
        long durationMs = video.get("durationSec").getAsLong() * 1000;
        List<com.liulishuo.video_course.content.VideoSentence> sentences = new ArrayList<>();
        JsonArray subtitles = video.getAsJsonArray("subtitles");
        for (int i = 0; i < subtitles.size(); i++) {
            JsonObject line = subtitles.get(i).getAsJsonObject();
            sentences.add(new com.liulishuo.video_course.content.VideoSentence.Builder()
                    .id(id + "-s" + (i + 1)).text(line.get("text").getAsString())
                    .localized_text(line.get("translation").getAsString()).spoken_text(line.get("text").getAsString())
                    .start_at_ms(line.get("startMs").getAsLong()).end_at_ms(line.get("endMs").getAsLong())
                    .scorer_filename("s" + (i + 1)).build());
        }
        Map<String, com.liulishuo.video_course.content.VideoActivity> activity = new LinkedHashMap<>();
        activity.put(id + "-a1", new com.liulishuo.video_course.content.VideoActivity.Builder().id(id + "-a1").index(0)
                .video_dialogue(new com.liulishuo.video_course.content.VideoDialogue.Builder().id(id + "-d1").sentences(sentences).build())
                .build());
        com.liulishuo.video_course.content.VideoCourse course = new com.liulishuo.video_course.content.VideoCourse.Builder()
                .id(id).title(video.get("title").getAsString())
                .localized_title(video.has("localizedTitle") ? video.get("localizedTitle").getAsString() : video.get("title").getAsString())
                .level(new com.liulishuo.video_course.content.Level.Builder().id(video.get("levelId").getAsString())
                        .localized_id(video.get("levelId").getAsString()).build())
                .state(com.liulishuo.video_course.content.State.ONLINE_STATE)
                .video_duration_ms((int) durationMs)
                .kind(com.liulishuo.video_course.content.VideoCourse.VideoSourceKind.valueOf(video.get("kind").getAsString()))
                .youtube_video_source(new com.liulishuo.video_course.content.YoutubeVideoSource.Builder()
                        .youtube_video_id(video.get("youtubeVideoId").getAsString()).video_snippet_url(mediaUrl(video))
                        .snippet_start_at_ms(0L).snippet_end_at_ms(durationMs).build())
                .channel(new com.liulishuo.video_course.content.Channel.Builder().id("channel-" + id).title("").localized_title("").cover_url("").build())
                .resource(new com.liulishuo.video_course.content.VideoCourseResource.Builder().video_url(mediaUrl(video))
                        .zip_url(mediaUrl(video).replace(".wav", ".zip")).bg_audio_url(mediaUrl(video).replace(".wav", "-bg.wav")).build())
                .suggestion(new com.liulishuo.video_course.content.VideoCourseSuggestion.Builder().force_using_ytb_iframe(false).build())
                .activity(activity)
                .cover_url("")
                .build();
        boolean workExists = false;
        for (JsonElement w : userList(call.user, "videoWorks")) {
            workExists |= w.getAsJsonObject().get("videoCourseId").getAsString().equals(id);
        }
        com.liulishuo.video_course.GetVideoCoursesResponse response = new com.liulishuo.video_course.GetVideoCoursesResponse.Builder()
                .video_course(new com.liulishuo.video_course.VideoCourse.Builder().course(course)
                        .play_count(video.has("playCount") ? video.get("playCount").getAsLong() : 0L).video_work_exists(workExists).build())
                .build();
        return new Raw("application/x-protobuf", response.encode());
    }

    private static Object albumOtherVideos(Call call) {
        JsonObject video = video(call.path("id"));
        JsonArray others = new JsonArray();
        for (JsonElement v : data.getAsJsonArray("videos")) {
            JsonObject other = v.getAsJsonObject();
            if (other != video && other.get("categoryId").equals(video.get("categoryId"))) others.add(videoItem(other));
        }
        return obj("videoCourses", others);
    }

    /**
     * A course's video: 16-bit mono PCM (WAV) as long as the video, a soft tone through each subtitle line; its background
     * audio ({id}-bg.wav): the same length, a quiet lower tone throughout; its scorer files ({id}.zip): s1, s2 ... one a
     * line, each holding the line's text.
     */
    private static Object media(Call call) throws IOException {
        String file = call.path("file");
        boolean bg = file.endsWith("-bg.wav");
        JsonObject video = video(file.substring(0, file.lastIndexOf(bg ? '-' : '.')));
        if (file.endsWith(".zip")) {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
                JsonArray lines = video.getAsJsonArray("subtitles");
                for (int i = 0; i < lines.size(); i++) {
                    out.putNextEntry(new java.util.zip.ZipEntry("s" + (i + 1)));
                    out.write(lines.get(i).getAsJsonObject().get("text").getAsString().getBytes(StandardCharsets.UTF_8));
                }
            }
            return new Raw("application/zip", zip.toByteArray());
        }
        int rate = 8000;
        int samples = video.get("durationSec").getAsInt() * rate;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        JsonArray subtitles = video.getAsJsonArray("subtitles");
        for (int i = 0; i < samples; i++) {
            long ms = i * 1000L / rate;
            boolean spoken = false;
            for (JsonElement s : subtitles) {
                JsonObject line = s.getAsJsonObject();
                spoken |= ms >= line.get("startMs").getAsLong() && ms < line.get("endMs").getAsLong();
            }
            wav.putShort((short) (bg ? 600 * Math.sin(2 * Math.PI * 220 * i / rate) : spoken ? 3000 * Math.sin(2 * Math.PI * 440 * i / rate) : 0));
        }
        return new Raw("audio/wav", wav.array());
    }

    static JsonObject work(String id) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            for (JsonElement w : userList(u.getAsJsonObject(), "videoWorks")) {
                if (w.getAsJsonObject().get("id").getAsString().equals(id)) return w.getAsJsonObject();
            }
        }
        throw new Status(404, "no video work " + id);
    }

    private static JsonObject workOwner(JsonObject work) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (userList(u.getAsJsonObject(), "videoWorks").contains(work)) return u.getAsJsonObject();
        }
        throw new Status(404, "no owner");
    }

    /** A work as the work screens read it (VideoWorkInfoModel): the course, the work and its author. */
    private static JsonObject workInfo(JsonObject work) {
        JsonObject video = video(work.get("videoCourseId").getAsString());
        JsonObject course = videoItem(video);
        course.addProperty("playCount", course.get("playCount").getAsString());
        course.addProperty("videoKind", video.get("kind").getAsString());
        course.addProperty("state", "ONLINE_STATE");
        JsonObject category = videoCategory(video.get("categoryId").getAsString());
        JsonObject courseCategory = new JsonObject();
        courseCategory.add("name", category.get("id"));
        courseCategory.add("localizedName", category.get("localizedId"));
        courseCategory.add("key", category.get("id"));
        courseCategory.addProperty("coverUrl", "");
        courseCategory.add("topicName", category.get("topicName"));
        course.add("category", courseCategory);
        JsonObject owner = workOwner(work);
        JsonObject brief = new JsonObject();
        brief.add("nickName", owner.getAsJsonObject("profile").get("nick"));
        brief.add("avatar", owner.getAsJsonObject("profile").get("avatar"));
        brief.add("login", owner.get("login"));
        JsonObject info = new JsonObject();
        info.add("videoCourseInfo", course);
        info.add("videoWork", work);
        info.add("userBrief", brief);
        return info;
    }

    private static List<JsonObject> publicWorks(String videoCourseId) {
        List<JsonObject> works = new ArrayList<>();
        for (JsonElement u : data.getAsJsonArray("users")) {
            for (JsonElement w : userList(u.getAsJsonObject(), "videoWorks")) {
                JsonObject work = w.getAsJsonObject();
                if ((videoCourseId == null || work.get("videoCourseId").getAsString().equals(videoCourseId))
                        && "PUBLIC".equals(work.get("privacy").getAsString())) {
                    works.add(work);
                }
            }
        }
        works.sort((a, b) -> Integer.compare(b.get("voteCount").getAsInt(), a.get("voteCount").getAsInt()));
        return works;
    }

    /** The user's own works, latest first, optionally of one course. */
    private static Object userVideoWorks(Call call) {
        List<JsonObject> works = new ArrayList<>();
        for (JsonElement w : userList(call.user, "videoWorks")) {
            JsonObject work = w.getAsJsonObject();
            if (call.query("videoId") == null || work.get("videoCourseId").getAsString().equals(call.query("videoId"))) {
                works.add(0, workInfo(work));
            }
        }
        return page("workVideos", works, intQuery(call, "page", 1), intQuery(call, "pageSize", 10));
    }

    private static Object updateVideoWork(Call call) {
        JsonObject work = work(call.path("id"));
        if (!userList(call.user, "videoWorks").contains(work)) throw new Status(403, "not the user's work");
        work.add("privacy", call.body().get("privacy"));
        return ok();
    }

    private static Object deleteVideoWork(Call call) {
        JsonObject work = work(call.path("id"));
        if (!userList(call.user, "videoWorks").remove(work)) throw new Status(403, "not the user's work");
        return ok();
    }

    /** The most voted public works, of one course or of all. */
    private static Object hotVideoWorks(Call call) {
        List<JsonObject> infos = new ArrayList<>();
        for (JsonObject work : publicWorks(call.query("videoCourseId"))) infos.add(workInfo(work));
        JsonObject answer = page("videoWorkInfo", infos, intQuery(call, "page", 1), intQuery(call, "pageSize", 10));
        answer.addProperty("pageSize", intQuery(call, "pageSize", 10));
        return answer;
    }

    /** The author's other public works. */
    private static Object userOtherVideoWorks(Call call) {
        JsonObject work = work(call.query("videoWorkId"));
        List<JsonObject> infos = new ArrayList<>();
        for (JsonElement w : userList(workOwner(work), "videoWorks")) {
            JsonObject other = w.getAsJsonObject();
            if (other != work && "PUBLIC".equals(other.get("privacy").getAsString())) infos.add(workInfo(other));
        }
        return page("videoWorkInfos", infos, intQuery(call, "page", 1), intQuery(call, "pageSize", 10));
    }

    /**
     * The user's action events (users/action/event): every event is kept; a video work's vote,
     * unvote and play change its counts (a user votes a work once).
     */
    private static Object userActions(Call call) {
        for (JsonElement e : call.body().getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            userList(call.user, "actionEvents").add(event);
            String kind = event.get("kind").getAsString();
            JsonArray votes = userList(call.user, "votes");
            if (kind.equals("VIDEO_WORK_PLAY_ACTION")) {
                JsonObject work = work(event.getAsJsonObject("videoWorkPlay").get("videoWorkId").getAsString());
                work.addProperty("playCount", work.get("playCount").getAsInt() + 1);
            } else if (kind.equals("VIDEO_WORK_VOTE_ACTION")) {
                JsonObject work = work(event.getAsJsonObject("videoWorkVote").get("videoWorkId").getAsString());
                if (!votes.contains(work.get("id"))) {
                    votes.add(work.get("id"));
                    work.addProperty("voteCount", work.get("voteCount").getAsInt() + 1);
                }
            } else if (kind.equals("VIDEO_WORK_UNVOTE_ACTION")) {
                JsonObject work = work(event.getAsJsonObject("videoWorkUnvote").get("videoWorkId").getAsString());
                if (votes.remove(work.get("id"))) work.addProperty("voteCount", work.get("voteCount").getAsInt() - 1);
            }
        }
        return ok();
    }

    /** The work's place among the public works of its course, by votes (0 when it is not public). */
    private static Object videoWorkRanking(Call call) {
        JsonObject work = work(call.query("videoWorkId"));
        return obj("rank", publicWorks(work.get("videoCourseId").getAsString()).indexOf(work) + 1);
    }

    /** An answer sent as it is, with its content type (protobuf messages, media). */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /**
     * For tests only: the user bought a month of the interest (an InterestType name) for the levels
     * minLevel..maxLevel, in the language they learn. Nothing else grants one.
     */
    public static synchronized void grantInterest(String userId, String bizType, int minLevel, int maxLevel) {
        grantInterest(userId, bizType, minLevel, maxLevel, null);
    }

    /** For tests only: as above, of one course (a TOP_SELECT interest names the course it gives). */
    public static synchronized void grantInterest(String userId, String bizType, int minLevel, int maxLevel, String courseId) {
        JsonObject user = user(userId);
        long now = System.currentTimeMillis() / 1000;
        JsonObject interest = obj("bizTypes", new String[]{bizType});
        interest.add("langs", GSON.toJsonTree(new String[]{user.getAsJsonObject("profile").getAsJsonObject("userLang").get("currLang").getAsString()}));
        interest.addProperty("minLevel", minLevel);
        interest.addProperty("maxLevel", maxLevel);
        interest.addProperty("startedAt", now);
        interest.addProperty("expiredAt", now + 30 * 24 * 3600);
        interest.addProperty("isLifetime", false);
        interest.addProperty("shipmentType", "SHIPMENT_BY_ORDER");
        if (courseId != null) interest.addProperty("courseId", courseId);
        userList(user, "interests").add(interest);
    }

    // ---- helpers ----

    /** The data file as changed since the last (re)load. */
    static JsonObject data() {
        return data;
    }

    static JsonObject user(String id) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("id").getAsString().equals(id)) return u.getAsJsonObject();
        }
        throw new Status(401, "unknown user");
    }

    /** The user's object under key, made on first use. */
    static JsonObject userMap(JsonObject user, String key) {
        if (!user.has(key)) user.add(key, new JsonObject());
        return user.getAsJsonObject(key);
    }

    static JsonArray userList(JsonObject user, String key) {
        if (!user.has(key)) user.add(key, new JsonArray());
        return user.getAsJsonArray(key);
    }

    static JsonObject dataMap(String key) {
        if (!data.has(key)) data.add(key, new JsonObject());
        return data.getAsJsonObject(key);
    }

    /** Stores every field of values into target and answers success. */
    static JsonObject ok(JsonObject target, JsonObject values) {
        for (Map.Entry<String, JsonElement> e : values.entrySet()) target.add(e.getKey(), e.getValue());
        return ok();
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        answer.addProperty("success", true);
        return answer;
    }

    static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }

    static String newToken(String kind) {
        return kind + "-" + Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
