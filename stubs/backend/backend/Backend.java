// Stand-in for the app's backend (api.vpn-app.example, s1.backend.example) and its VPN servers,
// which cannot be reached from here. It runs on this machine: the app reaches it through the JVM's
// https.proxyHost and https.proxyPort settings (pointAppAtThis), so the app's URLs stay as they are;
// it answers over TLS with a certificate for both hosts, made here, that the device trusts.
// It creates users, serves the server list of servers.json (servers on loopback addresses), keeps
// the phone numbers and the reports that the app posts, answers UdpPinger's packets on each server's
// UDP port 4000 and echoes what the VPN sends to each server's port 443.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class Backend {
    private static Backend shared;

    private static final char[] KEY_PASSWORD = "backend".toCharArray();

    private final HttpsServer http;
    private final ServerSocket proxy;
    private final KeyStore keys;
    private final JSONArray servers;
    private final Map<String, ServerSocket> tunnels = new ConcurrentHashMap<>();
    private final Map<String, DatagramSocket> pingers = new ConcurrentHashMap<>();
    private final Map<String, String> phones = new ConcurrentHashMap<>();
    private final List<String> users = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> posts = Collections.synchronizedList(new ArrayList<>());
    private volatile int needPhone = 0;

    private Backend(int port, Path serverFile) throws Exception {
        servers = new JSONArray(new String(Files.readAllBytes(serverFile), StandardCharsets.UTF_8));
        keys = makeKeys();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, KEY_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        http = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext("/", this::handle);
        http.start();
        proxy = new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
        daemon(() -> accept(proxy, this::joinToBackend));
        for (int i = 0; i < servers.length(); i++) {
            startServer(servers.getJSONObject(i).getString("ip"));
        }
    }

    /**
     * The backend of this JVM, started on first use on the given port (0 picks a free one).
     */
    public static synchronized Backend shared(int port) throws Exception {
        if (shared == null) {
            shared = new Backend(port, Path.of("stubs/backend/servers.json"));
        }
        return shared;
    }

    public int port() {
        return proxy.getLocalPort();
    }

    /** The settings that send the app's HTTPS requests here, and the device's trust in this backend's certificate. */
    public void pointAppAtThis() throws Exception {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        SSLContext device = SSLContext.getInstance("TLS");
        device.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(device.getSocketFactory());
    }

    // A key and certificate for the backend's two hosts, made with the JDK's keytool.
    private static KeyStore makeKeys() throws Exception {
        Path file = Files.createTempFile("backend", ".p12");
        Files.delete(file);
        file.toFile().deleteOnExit();
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "backend", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "2",
                "-dname", "CN=api.vpn-app.example", "-ext", "SAN=dns:api.vpn-app.example,dns:s1.backend.example",
                "-storetype", "PKCS12", "-keystore", file.toString(), "-storepass", new String(KEY_PASSWORD))
                .inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool could not make the backend's certificate");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(file)) {
            keys.load(in, KEY_PASSWORD);
        }
        return keys;
    }

    /** Forgets users, phones and posts, and brings every server back up. */
    public void reset() throws IOException, JSONException {
        users.clear();
        phones.clear();
        posts.clear();
        needPhone = 0;
        for (int i = 0; i < servers.length(); i++) {
            startServer(servers.getJSONObject(i).getString("ip"));
        }
    }

    /** Whether users created from now on must give a phone number (is_need_phone). */
    public void setNeedPhone(boolean need) {
        needPhone = need ? 1 : 0;
    }

    public List<String> users() {
        return new ArrayList<>(users);
    }

    public Map<String, String> phones() {
        return new HashMap<>(phones);
    }

    /** The forms posted to an endpoint such as "/v5/ping", oldest first. */
    public List<Map<String, String>> posts(String path) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (posts) {
            for (Map<String, String> post : posts) {
                if (path.equals(post.get("path"))) {
                    found.add(post);
                }
            }
        }
        return found;
    }

    /** Takes a server down: its ping and VPN ports stop answering. */
    public void stopServer(String ip) throws IOException {
        ServerSocket tunnel = tunnels.remove(ip);
        if (tunnel != null) {
            tunnel.close();
        }
        DatagramSocket pinger = pingers.remove(ip);
        if (pinger != null) {
            pinger.close();
        }
    }

    private void startServer(String ip) throws IOException {
        InetAddress address = InetAddress.getByName(ip);
        if (!tunnels.containsKey(ip)) {
            ServerSocket tunnel = new ServerSocket();
            tunnel.setReuseAddress(true);
            tunnel.bind(new InetSocketAddress(address, 443));
            tunnels.put(ip, tunnel);
            daemon(() -> accept(tunnel, Backend::echo));
        }
        if (!pingers.containsKey(ip)) {
            DatagramSocket pinger = new DatagramSocket(new InetSocketAddress(address, 4000));
            pingers.put(ip, pinger);
            daemon(() -> answerPings(pinger));
        }
    }

    // Serves each connection that the listener takes on a thread of its own.
    private static void accept(ServerSocket listener, Consumer<Socket> serve) {
        while (!listener.isClosed()) {
            try {
                Socket client = listener.accept();
                daemon(() -> serve.accept(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    // Answers the app's CONNECT request, whichever of the two hosts it names, then carries the TLS
    // connection both ways between the app and the HTTPS server.
    private void joinToBackend(Socket client) {
        try (Socket app = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            InputStream in = app.getInputStream();
            for (int c, last = 0; (c = in.read()) >= 0 && !(c == '\n' && last == '\n'); ) {
                last = c == '\r' ? last : c;
            }
            app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> copy(server, app));
            copy(app, server);
        } catch (IOException ignored) {
            // The app closed the connection.
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // One side went away.
        }
    }

    private static void echo(Socket client) {
        try (Socket socket = client; InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // The VPN went away.
        }
    }

    // Each "packNNNN" packet goes straight back to its sender.
    private static void answerPings(DatagramSocket pinger) {
        byte[] buffer = new byte[64];
        while (!pinger.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                pinger.receive(packet);
                pinger.send(new DatagramPacket(packet.getData(), packet.getLength(), packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            answer(exchange);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void answer(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        JSONObject answer = new JSONObject().put("error_code", 0).put("error_msg", "success");
        switch (path) {
            case "/v5/create-user":
                answer.put("data", createUser());
                break;
            case "/v5/server-list":
                if (users.contains(query.get("user_id"))) {
                    answer.put("data", servers);
                } else {
                    answer.put("error_code", 1).put("error_msg", "no such user");
                }
                break;
            case "/v5/get_phone_number":
            case "/v5/connect-record":
            case "/v5/ping":
            case "/v5/debug_info":
                Map<String, String> post = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (!users.contains(post.get("user_id"))) {
                    answer.put("error_code", 1).put("error_msg", "no such user");
                } else if (path.equals("/v5/get_phone_number") && post.getOrDefault("phone", "").isEmpty()) {
                    answer.put("error_code", 2).put("error_msg", "no phone number");
                } else {
                    if (path.equals("/v5/get_phone_number")) {
                        phones.put(post.get("user_id"), post.get("phone"));
                    }
                    post.put("path", path);
                    posts.add(post);
                }
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject createUser() throws JSONException {
        String userId = UUID.randomUUID().toString();
        users.add(userId);
        return new JSONObject()
                .put("user_id", userId)
                .put("password", UUID.randomUUID().toString().substring(0, 8))
                .put("method", "aes-256-cfb")
                .put("n_free_connect", 2)
                .put("is_need_phone", needPhone)
                .put("connect_timeout", 5)
                .put("loading_time", 2000);
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
