/*
 * Part of the backend stand-in (see BackendServer): the web site and the web-package cache.
 * - web/{page}: the pages that the app's web routes (src/main/res/raw/app_config_prebundle.json)
 *   point at - legal pages, share landing pages, the AI-teacher lesson lists, the scholarship
 *   pages. Each is made from its title and text in stubs/backend/web-data.json and lists the query
 *   parameters it was opened with.
 * - s/{code}: a short link made by short_links redirects to its long URL.
 * - web_cache/config, web_cache/package, web_cache/packages/{file}: the web-package cache
 *   (lingoweb's PreFetchManager on the config's webCache host). The packages of web-data.json are
 *   zips of their pages, each entry named by its page's URL without the scheme, as the cache looks
 *   them up; config gives each package's md5, computed from its zip. Every package is sent whole
 *   (no patches).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class WebRoutes {

    private static JsonObject webData;

    private WebRoutes() {
    }

    static void register() {
        BackendServer.route("GET", "web/{page}", false, c -> new BackendServer.Raw("text/html; charset=utf-8", page(c.path("page"), c.query)));
        BackendServer.route("GET", "s/{code}", false, WebRoutes::shortLink);
        BackendServer.route("GET", "web_cache/config", false, WebRoutes::cacheConfig);
        BackendServer.route("GET", "web_cache/package", false, WebRoutes::cachePackage);
        BackendServer.route("GET", "web_cache/packages/{file}", false, c -> new BackendServer.Raw("application/zip", zip(pkg(c.path("file").replaceAll("_.*", "")), site(c))));
    }

    private static JsonObject webData() throws IOException {
        if (webData == null) {
            String path = System.getProperty("backend.webData", "stubs/backend/web-data.json");
            webData = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        return webData;
    }

    /** This server's web site as the request reached it, e.g. http://127.0.0.1:8765/web/. */
    private static String site(BackendServer.Call call) {
        return "http://127.0.0.1:" + call.exchange.getLocalAddress().getPort() + "/web/";
    }

    /** The page's HTML: its title and text, and the query it was opened with. */
    private static byte[] page(String name, Map<String, List<String>> query) throws IOException {
        JsonObject page = webData().getAsJsonObject("pages").getAsJsonObject(name);
        if (page == null) throw new BackendServer.Status(404, "no page " + name);
        String title = escape(page.get("title").getAsString());
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1><p>")
                .append(escape(page.get("text").getAsString())).append("</p>");
        if (!query.isEmpty()) {
            html.append("<dl>");
            query.forEach((key, values) -> html.append("<dt>").append(escape(key)).append("</dt><dd>")
                    .append(escape(String.join(", ", values))).append("</dd>"));
            html.append("</dl>");
        }
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Sends the short link's long URL as a redirect. */
    private static Object shortLink(BackendServer.Call call) {
        String shortUrl = "http://127.0.0.1:" + call.exchange.getLocalAddress().getPort() + "/s/" + call.path("code");
        JsonElement longUrl = BackendServer.dataMap("shortLinks").get(shortUrl);
        if (longUrl == null) throw new BackendServer.Status(404, "no short link " + shortUrl);
        call.exchange.getResponseHeaders().set("Location", longUrl.getAsString());
        throw new BackendServer.Status(302, "moved to " + longUrl.getAsString());
    }

    /** The packages of the asked app: pid, version, md5 of the zip and the page URLs it serves. */
    private static Object cacheConfig(BackendServer.Call call) throws IOException {
        JsonArray config = new JsonArray();
        for (JsonElement p : webData().getAsJsonArray("packages")) {
            JsonObject pkg = p.getAsJsonObject();
            if (!pkg.get("appId").getAsString().equals(call.query("appId"))) continue;
            JsonObject entry = new JsonObject();
            entry.add("pid", pkg.get("pid"));
            entry.add("version", pkg.get("version"));
            entry.addProperty("md5", md5(zip(pkg, site(call))));
            JsonArray paths = new JsonArray();
            for (JsonElement page : pkg.getAsJsonArray("pages")) paths.add(site(call) + page.getAsString());
            entry.add("offlinePath", paths);
            config.add(entry);
        }
        return config;
    }

    /** Where the package's current version is downloaded from: always the whole zip. */
    private static Object cachePackage(BackendServer.Call call) throws IOException {
        JsonObject pkg = pkg(call.query("pid"));
        JsonObject info = new JsonObject();
        info.addProperty("type", 0);
        info.addProperty("url", "http://127.0.0.1:" + call.exchange.getLocalAddress().getPort() + "/web_cache/packages/"
                + pkg.get("pid").getAsString() + "_" + pkg.get("version").getAsString() + ".zip");
        return info;
    }

    private static JsonObject pkg(String pid) throws IOException {
        for (JsonElement p : webData().getAsJsonArray("packages")) {
            if (p.getAsJsonObject().get("pid").getAsString().equals(pid)) return p.getAsJsonObject();
        }
        throw new BackendServer.Status(404, "no package " + pid);
    }

    /** The package's pages, each under its URL without the scheme; fixed entry times keep its md5. */
    private static byte[] zip(JsonObject pkg, String site) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (JsonElement page : pkg.getAsJsonArray("pages")) {
                ZipEntry entry = new ZipEntry(site.substring("http://".length()) + page.getAsString());
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(page(page.getAsString(), Map.of()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
