package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the video sites the browser resolves: Dailymotion's JSON video API
 * (www.dailymotion.com/json/video/{id}?fields=...) and Vimeo's player config
 * (player.vimeo.com/video/{id}/config). Answers are made from the id and the fields asked for; the
 * stream links they give point back here and serve the small clip beside this file (clip.mp4).
 * One HTTPS server on a free port of 127.0.0.1 answers both names, with the certificate that
 * scripts/stub-tls.sh makes; a small proxy on another free port tunnels the app's CONNECTs to it.
 * {@link #start()} points the JVM's https proxy at it, so the URLs the code names stay as they are.
 */
public class SitesStandIn {
    private static final String DAILYMOTION = "www.dailymotion.com";
    private static final String VIMEO = "player.vimeo.com";
    private static final Pattern DAILYMOTION_API = Pattern.compile("^/json/+video/([A-Za-z0-9]+)$");
    private static final Pattern VIMEO_CONFIG = Pattern.compile("^/video/(\\d+)/config$");
    private static final Pattern MEDIA = Pattern.compile("^/(cdn|play)/([A-Za-z0-9]+)/(\\w+)\\.mp4$");
    private static SitesStandIn running;

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final byte[] clip;

    private SitesStandIn() throws Exception {
        clip = Files.readAllBytes(Paths.get("stubs/standin/clip.mp4"));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/stub-tls/sites.p12")) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        InetAddress local = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        server = HttpsServer.create(new InetSocketAddress(local, 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::answer);
        server.start();
        proxy = new ServerSocket(0, 50, local);
        Thread accept = new Thread(this::acceptTunnels, "sites-stand-in-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    /** Starts the stand-in once per JVM and points https at its proxy. */
    public static synchronized void start() throws Exception {
        if (running == null) {
            running = new SitesStandIn();
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(running.proxy.getLocalPort()));
    }

    private void answer(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").replaceAll(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        Matcher m;
        if (host.equals(DAILYMOTION) && (m = DAILYMOTION_API.matcher(path)).matches()) {
            send(exchange, 200, "application/json", dailymotion(m.group(1), query).getBytes(StandardCharsets.UTF_8));
        } else if (host.equals(VIMEO) && (m = VIMEO_CONFIG.matcher(path)).matches()) {
            send(exchange, 200, "application/json", vimeo(m.group(1)).getBytes(StandardCharsets.UTF_8));
        } else if ((m = MEDIA.matcher(path)).matches()) {
            send(exchange, 200, "video/mp4", clip);
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Dailymotion's answer: the title and one stream link per stream field asked for. */
    private static String dailymotion(String id, String query) {
        StringBuilder json = new StringBuilder("{");
        String fields = query == null ? "" : query.replaceFirst("^.*fields=", "").replaceFirst("&.*$", "");
        for (String field : fields.split(",")) {
            if (field.equals("title")) {
                json.append("\"title\":\"Dailymotion video ").append(id).append("\",");
            } else if (field.matches("stream_h264_(\\w+_)?url")) {
                String quality = field.replace("stream_h264_", "").replace("url", "").replace("_", "");
                json.append('"').append(field).append("\":\"https://").append(DAILYMOTION).append("/cdn/")
                        .append(id).append('/').append(quality.isEmpty() ? "base" : quality).append(".mp4\",");
            }
        }
        return json.substring(0, Math.max(1, json.length() - 1)) + "}";
    }

    /** Vimeo's player config: the title and two progressive files. */
    private static String vimeo(String id) {
        return "{\"video\":{\"id\":" + id + ",\"title\":\"Vimeo video " + id + "\"},\"request\":{\"files\":{\"progressive\":["
                + "{\"quality\":\"360p\",\"url\":\"https://" + VIMEO + "/play/" + id + "/360p.mp4\"},"
                + "{\"quality\":\"720p\",\"url\":\"https://" + VIMEO + "/play/" + id + "/720p.mp4\"}]}}}";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The proxy: CONNECT to one of the two names is tunnelled to the HTTPS server, others refused. */
    private void acceptTunnels() {
        while (true) {
            try {
                Socket client = proxy.accept();
                Thread t = new Thread(() -> tunnel(client), "sites-stand-in-tunnel");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            String[] request = head.toString().split("\r\n")[0].split(" ");
            String host = request.length > 1 ? request[1].replaceAll(":\\d+$", "") : "";
            OutputStream out = c.getOutputStream();
            if (!request[0].equals("CONNECT") || !(host.equals(DAILYMOTION) || host.equals(VIMEO))) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket upstream = new Socket(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), server.getAddress().getPort())) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread back = new Thread(() -> pipe(upstream, c), "sites-stand-in-pipe");
                back.setDaemon(true);
                back.start();
                pipe(c, upstream);
                back.join();
            }
        } catch (Exception ignored) {
        }
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buffer)) >= 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }
}
