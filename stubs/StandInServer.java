// Stand-in for the app's backend services, which can't be had here.
// Run from the project root: java stubs/StandInServer.java <keystore.p12>

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves HTTPS locally, using the key from the PKCS12 keystore named by the first argument. Each
 * request is routed by its Host header, method and path. A view counter answers each id's new
 * count. Invoice creation records the query fields with paid set to false and answers a price from
 * the standin.price property, or 25000 if that is unset. Key activation always answers success
 * false. The message form is refused unless four fields are non-empty. Files are served from under
 * stubs/poems.
 */
public class StandInServer {

    private static final Map<String, Integer> viewCounts = new ConcurrentHashMap<>();
    private static final Map<Integer, Map<String, String>> invoices = new ConcurrentHashMap<>();
    private static final AtomicInteger nextInvoiceId = new AtomicInteger(1);
    private static final List<Map<String, String>> messages = new ArrayList<>();
    private static final Path poemsDir = Path.of("stubs", "poems").toAbsolutePath().normalize();

    public static void main(String[] args) throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", StandInServer::handle);
        server.start();
        System.out.println("StandInServer listening on https://127.0.0.1:443");
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parse(ex.getRequestURI().getRawQuery());

            if (host.equals("service.example") && method.equals("GET") && path.startsWith("/api/inc_counter/")) {
                String id = path.substring("/api/inc_counter/".length());
                int count = viewCounts.merge(id, 1, Integer::sum);
                send(ex, 200, "text/plain; charset=UTF-8", String.valueOf(count).getBytes(StandardCharsets.UTF_8));
            } else if (host.equals("service.example") && method.equals("POST") && path.equals("/api/buy_application/new")) {
                int id = nextInvoiceId.getAndIncrement();
                Map<String, String> invoice = new HashMap<>();
                for (String key : new String[] {"mobile", "app_name", "app_id", "token"}) {
                    invoice.put(key, query.getOrDefault(key, ""));
                }
                invoice.put("paid", "false");
                invoices.put(id, invoice);
                int price = Integer.getInteger("standin.price", 25000);
                sendJson(ex, "{\"success\": true, \"factor_id\": " + id + ", \"price\": " + price + "}");
            } else if (host.equals("service.example") && method.equals("POST") && path.equals("/api/activate_application_by_key/new")) {
                sendJson(ex, "{\"success\": false}");
            } else if (host.equals("poetry-api.example") && method.equals("POST") && path.equals("/api/send_message_app")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Map<String, String> form = parse(body);
                for (String key : new String[] {"mobile", "body", "app_id", "token"}) {
                    if (form.getOrDefault(key, "").isEmpty()) {
                        send(ex, 400, "text/plain; charset=UTF-8", ("Missing " + key).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
                synchronized (messages) {
                    messages.add(form);
                }
                send(ex, 200, "text/plain; charset=UTF-8", "Saved".getBytes(StandardCharsets.UTF_8));
            } else if (host.equals("poems.example") && method.equals("GET")) {
                Path file = poemsDir.resolve(path.substring(1)).normalize();
                if (!file.startsWith(poemsDir) || !Files.isRegularFile(file)) {
                    notFound(ex);
                    return;
                }
                String type = file.toString().endsWith(".wav") ? "audio/wav" : "application/octet-stream";
                send(ex, 200, type, Files.readAllBytes(file));
            } else {
                notFound(ex);
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return result;
    }

    private static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=UTF-8", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
