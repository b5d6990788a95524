package com.meldalio.stubs.search;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the image search service and its image host, over HTTPS on 127.0.0.1:443. Every
 * answer is computed from the request and the catalog (catalog.json beside this class).
 * The names reach this machine through the hosts file given as -Djdk.net.hosts.file.
 */
public final class SearchServiceStub {
    public static final String SEARCH_HOST = "www.google.com";
    public static final String IMAGE_HOST = "images.catalog.test";
    /** Results per page of a search or related-images answer (page = the `ijn` parameter). */
    public static final int PAGE_SIZE = 8;
    /** Longest side of a thumbnail. */
    public static final int THUMBNAIL_SIDE = 200;
    private static final String STATE_KEY = "com.meldalio.stubs.search.requests";
    private static final String PASSWORD = "changeit";
    private static List<CatalogEntry> catalog;

    private SearchServiceStub() {
    }

    /**
     * Starts the server once per JVM (Robolectric's sandboxes share it) and makes the JVM trust
     * its certificate: call before anything opens a TLS connection. Returns {@link #requests()}.
     */
    public static List<String> start() throws Exception {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(STATE_KEY) == null) {
                if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
                Path dir = Files.createTempDirectory("search-stub");
                Path keys = dir.resolve("server.p12"), cert = dir.resolve("server.cer"), trust = dir.resolve("trust.p12");
                keytool("-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=" + SEARCH_HOST, "-ext", "SAN=dns:" + SEARCH_HOST + ",dns:" + IMAGE_HOST,
                        "-storetype", "PKCS12", "-keystore", keys.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD);
                keytool("-exportcert", "-alias", "stub", "-keystore", keys.toString(), "-storepass", PASSWORD, "-file", cert.toString());
                Path cacerts = Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts");
                if (Files.exists(cacerts)) {
                    keytool("-importkeystore", "-noprompt", "-srckeystore", cacerts.toString(), "-srcstorepass", "changeit",
                            "-destkeystore", trust.toString(), "-deststoretype", "PKCS12", "-deststorepass", PASSWORD);
                }
                keytool("-importcert", "-noprompt", "-alias", "search-stub", "-file", cert.toString(),
                        "-storetype", "PKCS12", "-keystore", trust.toString(), "-storepass", PASSWORD);
                System.setProperty("javax.net.ssl.trustStore", trust.toString());
                System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                try (InputStream in = Files.newInputStream(keys)) {
                    keyStore.load(in, PASSWORD.toCharArray());
                }
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                keyManagers.init(keyStore, PASSWORD.toCharArray());
                // The JDK's TLS engine cannot start while Conscrypt is the first provider (as
                // Robolectric sets it before each test): its curve table fails on Conscrypt's EC
                // parameters. So Conscrypt serves when it is there; else one JDK engine is made
                // right away, while that table can still be read.
                Provider conscrypt = Security.getProvider("Conscrypt");
                SSLContext context = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS", "SunJSSE");
                context.init(keyManagers.getKeyManagers(), null, null);
                context.createSSLEngine();

                List<String> requests = Collections.synchronizedList(new ArrayList<>());
                HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(context));
                server.createContext("/", exchange -> {
                    try {
                        requests.add("https://" + host(exchange) + exchange.getRequestURI());
                        serve(exchange);
                    } catch (Exception e) {
                        send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                    } finally {
                        exchange.close();
                    }
                });
                server.setExecutor(Executors.newCachedThreadPool(task -> {
                    Thread thread = new Thread(task, "search-stub");
                    thread.setDaemon(true);
                    return thread;
                }));
                server.start();
                System.getProperties().put(STATE_KEY, requests);
            }
            return requests();
        }
    }

    /** Every request received so far, as https://host/path?query (raw, as sent); tests may clear it. */
    @SuppressWarnings("unchecked")
    public static List<String> requests() {
        Object requests = System.getProperties().get(STATE_KEY);
        return requests == null ? Collections.emptyList() : (List<String>) requests;
    }

    public static synchronized List<CatalogEntry> catalog() {
        if (catalog == null) {
            try (InputStream in = SearchServiceStub.class.getResourceAsStream("catalog.json")) {
                catalog = Collections.unmodifiableList(Arrays.asList(
                        new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), CatalogEntry[].class)));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return catalog;
    }

    public static CatalogEntry entry(String id) {
        return catalog().stream().filter(entry -> entry.id.equals(id)).findFirst().orElse(null);
    }

    /** All results of a search, before paging: query words, comma-separated `tbs` items, safe search. */
    public static List<CatalogEntry> search(String query, String tbs, boolean safe) {
        List<String> items = Arrays.asList(tbs == null ? new String[0] : tbs.split(","));
        return catalog().stream()
                .filter(entry -> entry.matches(query == null ? "" : query) && !(safe && entry.explicit))
                .filter(entry -> items.stream().allMatch(entry::passes))
                .collect(Collectors.toList());
    }

    /** Entries sharing a tag with the given one, most shared tags first. */
    public static List<CatalogEntry> related(CatalogEntry source) {
        return catalog().stream()
                .filter(entry -> entry != source && entry.tags.stream().anyMatch(source.tags::contains))
                .sorted((a, b) -> shared(b, source) - shared(a, source))
                .collect(Collectors.toList());
    }

    /** The related-images token the imgres page of an entry carries (after `tbs=rimg:`). */
    public static String token(CatalogEntry entry) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(("rimg/" + entry.id).getBytes(StandardCharsets.UTF_8));
    }

    private static int shared(CatalogEntry entry, CatalogEntry source) {
        return (int) entry.tags.stream().filter(source.tags::contains).count();
    }

    private static void serve(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        if (SEARCH_HOST.equals(host(exchange)) && path.equals("/search")) {
            String tbs = query.getOrDefault("tbs", "");
            List<CatalogEntry> found;
            if (tbs.startsWith("rimg:")) {
                CatalogEntry source = fromToken(tbs.substring("rimg:".length()));
                if (source == null) {
                    send(exchange, 400, "text/plain", "unknown rimg token".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                found = related(source);
            } else {
                // Unlike the real search page, where tbm=isch is what selects image results, this
                // stub ignores tbm and answers every /search with image results; of the query it
                // reads only q, tbs, safe and ijn.
                found = search(query.get("q"), tbs, "active".equals(query.get("safe")));
            }
            int page = Integer.parseInt(query.getOrDefault("ijn", "0"));
            int from = Math.min(found.size(), page * PAGE_SIZE);
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>Image results</title></head><body><div id=\"rg_s\">");
            for (CatalogEntry entry : found.subList(from, Math.min(found.size(), from + PAGE_SIZE))) {
                // Gson escapes <, >, & and quotes, so its JSON is safe as element text.
                html.append("<div class=\"rg_bx\"><a href=\"").append(entry.pageUrl()).append("\"><img src=\"")
                        .append(entry.thumbnailUrl()).append("\"></a><div class=\"rg_meta notranslate\">")
                        .append(new Gson().toJson(entry.meta())).append("</div></div>");
            }
            sendHtml(exchange, html.append("</div></body></html>"));
        } else if (SEARCH_HOST.equals(host(exchange)) && path.equals("/complete/search")) {
            String typed = query.getOrDefault("q", "");
            String prefix = typed.toLowerCase(Locale.ROOT).trim();
            Set<String> suggestions = new LinkedHashSet<>();
            for (CatalogEntry entry : catalog()) {
                List<String> names = new ArrayList<>(entry.tags);
                names.add(0, entry.title);
                for (String name : names) {
                    if (!prefix.isEmpty() && name.toLowerCase(Locale.ROOT).startsWith(prefix)) suggestions.add(name.toLowerCase(Locale.ROOT));
                }
            }
            String json = new Gson().toJson(Arrays.asList(typed, suggestions.stream().limit(10).collect(Collectors.toList())));
            send(exchange, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        } else if (SEARCH_HOST.equals(host(exchange)) && path.equals("/imgres")) {
            CatalogEntry entry = catalog().stream()
                    .filter(e -> e.id.equals(query.get("tbnid")) || e.docId().equals(query.get("docid")))
                    .findFirst().orElse(null);
            if (entry == null) {
                send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                return;
            }
            sendHtml(exchange, new StringBuilder("<!DOCTYPE html><html><head><title>").append(entry.title)
                    .append("</title></head><body><img src=\"").append(entry.imageUrl()).append("\"><a href=\"/search?q=")
                    .append(entry.id).append("&amp;tbm=isch&amp;ictx=1&amp;tbs=rimg:").append(token(entry))
                    .append("&amp;sa=X\">Related images</a></body></html>"));
        } else if (IMAGE_HOST.equals(host(exchange)) && path.matches("/(img|thumb|page)/[^/]+")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            CatalogEntry entry = entry(name.replaceFirst("\\.(png|gif)$", ""));
            if (entry == null) {
                send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/page/")) {
                sendHtml(exchange, new StringBuilder("<!DOCTYPE html><html><head><title>").append(entry.title)
                        .append("</title></head><body><h1>").append(entry.title).append("</h1><img src=\"")
                        .append(entry.imageUrl()).append("\"></body></html>"));
            } else if (path.startsWith("/thumb/") && name.equals(entry.id + ".png")) {
                double scale = Math.min(1.0, (double) THUMBNAIL_SIDE / Math.max(entry.width, entry.height));
                send(exchange, 200, "image/png", PictureMaker.png(entry,
                        Math.max(1, (int) Math.round(entry.width * scale)), Math.max(1, (int) Math.round(entry.height * scale))));
            } else if (!name.equals(entry.id + "." + entry.extension())) {
                send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            } else if (entry.broken) {
                send(exchange, 500, "text/plain", "image unavailable".getBytes(StandardCharsets.UTF_8));
            } else if (query.containsKey("cut")) {
                // The connection drops halfway through the body, as when the network is lost.
                byte[] body = PictureMaker.gif(entry, entry.width, entry.height);
                exchange.getResponseHeaders().set("Content-Type", "image/gif");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body, 0, body.length / 2);
                exchange.getResponseBody().flush();
                exchange.close();
            } else if (entry.animated()) {
                send(exchange, 200, "image/gif", PictureMaker.gif(entry, entry.width, entry.height));
            } else {
                send(exchange, 200, "image/png", PictureMaker.png(entry, entry.width, entry.height));
            }
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static CatalogEntry fromToken(String token) {
        try {
            String decoded = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
            return decoded.startsWith("rimg/") ? entry(decoded.substring("rimg/".length())) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String host(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
    }

    private static Map<String, String> parameters(String rawQuery) {
        Map<String, String> parameters = new HashMap<>();
        if (rawQuery == null) return parameters;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            parameters.putIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return parameters;
    }

    private static void sendHtml(HttpExchange exchange, StringBuilder html) throws IOException {
        send(exchange, 200, "text/html; charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void keytool(String... arguments) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(Arrays.asList(arguments));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) throw new IllegalStateException("keytool failed: " + output);
    }
}
