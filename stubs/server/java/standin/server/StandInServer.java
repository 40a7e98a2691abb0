package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's own REST server (the backend behind the Retrofit services of
 * th.co.velravo.rest.service, its OAuth token endpoint, and the older Spring clients' /login and /rs/...
 * calls), which can't be had here. A small HTTP server on this machine (the JDK's com.sun.net.httpserver)
 * that keeps the records the app reads and writes in a {@link Store} seeded from a JSON file, checks
 * tokens and tickets ({@link Tokens}), and hands each call to the route that a {@link ServiceHandler} of
 * the package standin.server.handlers registered.
 *
 * The app reaches it through its string resources api_production_base_url and server_live_url; the
 * server listens on the ports they name (read from src/main/res), DEFAULT_PORT when none is found.
 */
public final class StandInServer {
    public static final int DEFAULT_PORT = 18080;
    public static final Path DEFAULT_SEED = Paths.get("stubs/server/seed.json");
    public static final Path DEFAULT_RES = Paths.get("src/main/res");
    /** the collection of the accounts that can sign in (records with "username" and "password") */
    public static final String ACCOUNTS = "useraccounts";
    static final String HANDLERS_PACKAGE = "standin.server.handlers";

    private final Store store;
    private final Tokens tokens = new Tokens();
    private final Routes routes = new Routes();
    private final List<HttpServer> servers = new ArrayList<>();
    private ExecutorService executor;

    private StandInServer(Store store) {
        this.store = store;
    }

    /** Starts with the seed file on the ports the app's base-URL strings name. */
    public static StandInServer start(Path seedFile) throws IOException {
        return start(seedFile, portsFromResources(DEFAULT_RES));
    }

    public static StandInServer start(Path seedFile, List<Integer> ports) throws IOException {
        StandInServer s = new StandInServer(Store.fromSeed(seedFile));
        s.registerHandlers();
        s.listen(ports);
        return s;
    }

    public Store store() {
        return store;
    }

    public Tokens tokens() {
        return tokens;
    }

    public void stop() {
        for (HttpServer h : servers) h.stop(0);
        servers.clear();
        if (executor != null) executor.shutdownNow();
    }

    /** Standalone: java -cp ... standin.server.StandInServer [seed.json] (stops with the process). */
    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Paths.get(args[0]) : DEFAULT_SEED);
        System.out.println("[stand-in] REST server stand-in ready; Ctrl-C ends it");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    /**
     * The ports that api_production_base_url and server_live_url name in the app's values files
     * (e.g. http://localhost:18080/), or DEFAULT_PORT when the files name none.
     */
    public static List<Integer> portsFromResources(Path resDir) throws IOException {
        TreeSet<Integer> ports = new TreeSet<>();
        Pattern p = Pattern.compile("<string\\s+name=\"(?:api_production_base_url|server_live_url)\"[^>]*>\\s*https?://[^:/<]+(?::(\\d+))?");
        if (Files.isDirectory(resDir)) {
            try (var dirs = Files.list(resDir)) {
                for (Path dir : (Iterable<Path>) dirs.filter(d -> d.getFileName().toString().startsWith("values"))::iterator) {
                    try (var files = Files.list(dir)) {
                        for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                            Matcher m = p.matcher(Files.readString(f, StandardCharsets.UTF_8));
                            while (m.find()) ports.add(m.group(1) == null ? 80 : Integer.parseInt(m.group(1)));
                        }
                    }
                }
            }
        }
        if (ports.isEmpty()) ports.add(DEFAULT_PORT);
        return new ArrayList<>(ports);
    }

    private void listen(List<Integer> ports) throws IOException {
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        for (int port : ports) {
            HttpServer h = bind(port);
            h.createContext("/", this::exchange);
            h.setExecutor(executor);
            h.start();
            servers.add(h);
        }
    }

    /** Binds the loopback port; while another run on this machine holds it, waits up to two minutes. */
    private static HttpServer bind(int port) throws IOException {
        long until = System.currentTimeMillis() + 120_000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
            } catch (BindException e) {
                if (System.currentTimeMillis() > until) throw e;
                try { Thread.sleep(500); } catch (InterruptedException ie) { throw new IOException(ie); }
            }
        }
    }

    /** Registers every ServiceHandler class of the handlers package. */
    private void registerHandlers() throws IOException {
        ClassLoader cl = StandInServer.class.getClassLoader();
        TreeSet<String> names = new TreeSet<>();
        String dir = HANDLERS_PACKAGE.replace('.', '/');
        Enumeration<URL> urls = cl.getResources(dir);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if (url.getProtocol().equals("file")) {
                File[] files = new File(URI.create(url.toString())).listFiles();
                if (files != null) for (File f : files) names.add(f.getName());
            } else if (url.getProtocol().equals("jar")) {
                JarURLConnection c = (JarURLConnection) url.openConnection();
                for (Enumeration<JarEntry> e = c.getJarFile().entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement().getName();
                    if (n.startsWith(dir + "/") && n.indexOf('/', dir.length() + 1) < 0) names.add(n.substring(dir.length() + 1));
                }
            }
        }
        for (String n : names) {
            if (!n.endsWith(".class") || n.contains("$")) continue;
            try {
                Class<?> c = Class.forName(HANDLERS_PACKAGE + "." + n.substring(0, n.length() - 6), true, cl);
                if (!ServiceHandler.class.isAssignableFrom(c) || c.isInterface()) continue;
                routes.owner(c.getSimpleName());
                ((ServiceHandler) c.getDeclaredConstructor().newInstance()).register(routes);
            } catch (ReflectiveOperationException e) {
                throw new IOException("can't register " + n, e);
            }
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        String method = ex.getRequestMethod();
        URI uri = ex.getRequestURI();
        // "//login" (a base URL with a trailing slash before "/login") reads as a host: put it back in the path
        String path = uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() + uri.getRawPath() : uri.getRawPath();
        try (InputStream in = ex.getRequestBody()) {
            byte[] body = in.readAllBytes();
            reply = dispatch(method, path, uri.getRawQuery(), ex.getRequestHeaders(), body);
        } catch (HttpError e) {
            reply = error(e.status, e.error, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = error(500, "Internal Server Error", String.valueOf(e));
        }
        System.out.println("[stand-in] " + method + " " + uri + " -> " + reply.status);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().put(k, v));
        if (reply.contentType != null) ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply dispatch(String method, String path, String rawQuery, Map<String, List<String>> headers, byte[] body) throws Exception {
        Routes.Match m = routes.match(method, path);
        if (m == null) {
            System.out.println("[stand-in] no route for " + method + " " + path + " (add it in a handler of " + HANDLERS_PACKAGE + ")");
            throw HttpError.notFound("no route for " + method + " " + path);
        }
        Tokens.Grant grant = null;
        if (m.route.auth != Routes.Auth.NONE) {
            grant = m.route.auth == Routes.Auth.TICKET ? ticket(headers) : bearer(headers);
            if (grant == null || (m.route.auth == Routes.Auth.USER && grant.accountId == null)) {
                return error(401, "Unauthorized", "Full authentication is required to access this resource")
                        .header("WWW-Authenticate", m.route.auth == Routes.Auth.TICKET ? "Cookie" : "Bearer");
            }
        }
        return m.route.handler.handle(new Request(method, path, rawQuery, headers, body, m.vars, this, grant));
    }

    private Tokens.Grant bearer(Map<String, List<String>> headers) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() == null || !e.getKey().equalsIgnoreCase("Authorization")) continue;
            for (String v : e.getValue()) {
                if (v.regionMatches(true, 0, "Bearer ", 0, 7)) {
                    Tokens.Grant g = tokens.valid(v.substring(7).trim(), Tokens.Kind.ACCESS);
                    if (g != null) return g;
                }
            }
        }
        return null;
    }

    private Tokens.Grant ticket(Map<String, List<String>> headers) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() == null || !e.getKey().equalsIgnoreCase("Cookie")) continue;
            for (String v : e.getValue()) {
                for (String c : v.split(";")) {
                    String t = c.trim();
                    if (t.startsWith("ca_ticket=")) {
                        Tokens.Grant g = tokens.valid(t.substring("ca_ticket=".length()), Tokens.Kind.TICKET);
                        if (g != null) return g;
                    }
                }
            }
        }
        return null;
    }

    static Reply error(int status, String error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("error", error);
        o.addProperty("message", message);
        return Reply.json(status, o);
    }
}
