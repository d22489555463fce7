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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the video sites the browser resolves: Dailymotion's JSON video API
 * (www.dailymotion.com/json/video/{id}?fields=...) and Vimeo's player config
 * (player.vimeo.com/video/{id}/config); and for the sites the downloaders call: Instagram's post
 * page data (?__a=1), stories tray and user stories, the Twitter download API, a TikTok lookup API
 * (the address the tiktok.api.url setting names), Facebook's video pages and stories GraphQL, and
 * ShareChat's post pages. Answers are made from the id, link or fields asked for; the media links
 * they give point back here and serve the small clip (clip.mp4) or picture (pic.png) beside this
 * file. One HTTPS server on a free port of 127.0.0.1 answers all the names, with the certificate that
 * scripts/stub-tls.sh makes; a small proxy on another free port tunnels the app's CONNECTs to it.
 * {@link #start()} points the JVM's https proxy at it, so the URLs the code names stay as they are.
 */
public class SitesStandIn {
    private static final String DAILYMOTION = "www.dailymotion.com";
    private static final String VIMEO = "player.vimeo.com";
    private static final Pattern DAILYMOTION_API = Pattern.compile("^/json/+video/([A-Za-z0-9]+)$");
    private static final Pattern VIMEO_CONFIG = Pattern.compile("^/video/(\\d+)/config$");
    private static final Pattern MEDIA = Pattern.compile("^/(cdn|play)/([\\w-]+)/([\\w-]+)\\.(mp4|jpg|png)$");
    private static final Pattern INSTAGRAM_POST = Pattern.compile("^/(p|reel|tv)/([\\w-]+)/?$");
    private static final Pattern INSTAGRAM_USER_STORY = Pattern.compile("^/api/v1/feed/user/(\\d+)/story/$");
    private static final Pattern DIGITS = Pattern.compile("(\\d{3,})");
    private static final Set<String> HOSTS = new HashSet<>(Arrays.asList(DAILYMOTION, VIMEO,
            "www.instagram.com", "i.instagram.com", "scontent.cdninstagram.com", "twittervideodownloaderpro.com",
            "video.twimg.com", "tiktok-api.stand-in.test", "v16-webapp.tiktok.com", "www.facebook.com", "fb.watch",
            "video.xx.fbcdn.net", "sharechat.com", "cdn.sharechat.com"));
    private static SitesStandIn running;

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final byte[] clip;
    private final byte[] pic;

    private SitesStandIn() throws Exception {
        clip = Files.readAllBytes(Paths.get("stubs/standin/clip.mp4"));
        pic = Files.readAllBytes(Paths.get("stubs/standin/pic.png"));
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
            // Every media path gets the same bytes, the clip for .mp4 and the picture otherwise,
            // and the picture is labelled image/png even under a .jpg name, whereas a real CDN
            // serves the file the link names.
            boolean video = m.group(4).equals("mp4");
            send(exchange, 200, video ? "video/mp4" : "image/png", video ? clip : pic);
        } else if (host.equals("www.instagram.com") && (m = INSTAGRAM_POST.matcher(path)).matches() && "__a=1".equals(query)) {
            json(exchange, 200, instagramPost(m.group(2)));
        } else if (host.equals("i.instagram.com") && (path.equals("/api/v1/feed/reels_tray/") || INSTAGRAM_USER_STORY.matcher(path).matches())) {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            String user = cookieValue(cookie, "ds_user_id");
            // Any non-empty sessionid and ds_user_id pass here; no session is checked, so a
            // made-up cookie pair still gets the tray and stories that real Instagram would
            // refuse.
            if (cookieValue(cookie, "sessionid").isEmpty() || user.isEmpty()) {
                json(exchange, 403, "{\"message\":\"login_required\",\"status\":\"fail\"}");
            } else if (path.equals("/api/v1/feed/reels_tray/")) {
                json(exchange, 200, instagramTray(user));
            } else {
                Matcher story = INSTAGRAM_USER_STORY.matcher(path);
                json(exchange, 200, instagramStories(story.matches() ? story.group(1) : ""));
            }
        } else if (host.equals("twittervideodownloaderpro.com") && path.equals("/twittervideodownloadv2/index.php")) {
            json(exchange, 200, twitter(form(exchange).replaceAll("^.*\\bid=(\\d*).*$", "$1")));
        } else if (host.equals("tiktok-api.stand-in.test")) {
            json(exchange, 200, tiktok(query == null ? "" : URLDecoder.decode(query.replaceFirst("^.*\\burl=", "").replaceFirst("&.*$", ""), "UTF-8")));
        } else if (host.equals("www.facebook.com") && path.equals("/api/graphql/")) {
            facebookStories(exchange);
        } else if (host.equals("www.facebook.com") || host.equals("fb.watch")) {
            page(exchange, "https://video.xx.fbcdn.net/cdn/", path + "?" + query);
        } else if (host.equals("sharechat.com")) {
            page(exchange, "https://cdn.sharechat.com/cdn/", path);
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

    /** A post is a video (with its cover) when its shortcode starts with "V", else a carousel of a video and a photo. */
    private static String instagramPost(String code) {
        String cdn = "https://scontent.cdninstagram.com/cdn/" + code + "/";
        String video = "{\"is_video\":true,\"video_url\":\"" + cdn + code + ".mp4\",\"display_resources\":[{\"src\":\"" + cdn + code + "_cover.jpg\"}]}";
        // Video or carousel is chosen here by the shortcode's first letter, not by the post:
        // "Vabc" gives one video with its cover, "Cabc" a carousel of a video and a photo.
        if (code.startsWith("V")) {
            return "{\"graphql\":{\"shortcode_media\":" + video + "}}";
        }
        String photo = "{\"is_video\":false,\"display_resources\":[{\"src\":\"" + cdn + code + "_320.jpg\"},{\"src\":\"" + cdn + code + "_1080.jpg\"}]}";
        return "{\"graphql\":{\"shortcode_media\":{\"is_video\":false,\"edge_sidecar_to_children\":{\"edges\":["
                + "{\"node\":" + video + "},{\"node\":" + photo + "}]}}}}";
    }

    /** Two followed users with stories; their ids are made from the signed-in user's id. */
    private static String instagramTray(String user) {
        StringBuilder json = new StringBuilder("{\"tray\":[");
        // The tray always holds two users whose pk is 1 or 2 put in front of the signed-in id, so
        // user 55 gives pks 155 and 255.
        for (int i = 1; i <= 2; i++) {
            json.append(i > 1 ? "," : "").append("{\"user\":{\"pk\":").append(i).append(user)
                    .append(",\"full_name\":\"Friend ").append(i).append(" of ").append(user)
                    .append("\",\"profile_pic_url\":\"https://scontent.cdninstagram.com/cdn/").append(i).append(user).append("/profile.jpg\"}}");
        }
        return json.append("],\"status\":\"ok\"}").toString();
    }

    /** A user's stories: a video and a photo, named by the user's id. */
    private static String instagramStories(String pk) {
        String cdn = "https://scontent.cdninstagram.com/cdn/" + pk + "/";
        return "{\"reel_feed\":{\"items\":["
                + "{\"id\":\"" + pk + "1\",\"media_type\":2,\"video_versions\":[{\"url\":\"" + cdn + "story1.mp4\"}],\"image_versions2\":{\"candidates\":[{\"url\":\"" + cdn + "story1.jpg\"}]}},"
                + "{\"id\":\"" + pk + "2\",\"media_type\":1,\"image_versions2\":{\"candidates\":[{\"url\":\"" + cdn + "story2.jpg\"}]}}]}}";
    }

    /** The tweet's video in two qualities; a tweet id ending in 0 has none. */
    private static String twitter(String id) {
        // The answer depends only on the id's last digit: an empty id or one ending in 0, such as
        // 120, gives no videos, while 121 gives the same two qualities.
        if (id.isEmpty() || id.endsWith("0")) {
            return "{\"videos\":[]}";
        }
        String cdn = "https://video.twimg.com/cdn/" + id + "/";
        return "{\"videos\":[{\"type\":\"video\",\"url\":\"" + cdn + "360x640.mp4\"},{\"type\":\"video\",\"url\":\"" + cdn + "720x1280.mp4\"}]}";
    }

    /** The TikTok lookup: a link with /video/{id} gives that video, anything else code 404. */
    private static String tiktok(String link) {
        Matcher m = Pattern.compile("tiktok\\.com/.*/video/(\\d+)").matcher(link);
        if (!m.find()) {
            return "{\"responsecode\":\"404\"}";
        }
        return "{\"responsecode\":\"200\",\"data\":{\"mainvideo\":\"https://v16-webapp.tiktok.com/cdn/" + m.group(1) + "/" + m.group(1) + ".mp4\"}}";
    }

    /** A video page: the first long number in the link is the video; a link without one has no video. */
    private void page(HttpExchange exchange, String cdn, String link) throws IOException {
        Matcher m = DIGITS.matcher(link);
        // The first run of three or more digits in the path and query decides the video, e.g.
        // "/watch?v=12345" gives cdn/12345/12345.mp4 with dl=1 and v=12345; the page holds nothing
        // else.
        String meta = m.find() ? "<meta property=\"og:video\" content=\"" + cdn + m.group(1) + "/" + m.group(1) + ".mp4?dl=1&amp;v=" + m.group(1) + "\" />" : "";
        send(exchange, 200, "text/html", ("<html><head><title>Video</title>" + meta + "</head><body></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Facebook's stories GraphQL, signed in (cookie c_user = the av user): without a bucketID the
     * owners' buckets, with one that bucket's stories (a video and a photo).
     */
    private void facebookStories(HttpExchange exchange) throws IOException {
        String body = URLDecoder.decode(form(exchange), "UTF-8");
        String user = body.replaceAll("^(?:.*&)?av=(\\d*).*$", "$1");
        // Sign-in here only needs the av field in the form to equal the c_user cookie, with no
        // session check, unlike Facebook.
        if (user.isEmpty() || !cookieValue(exchange.getRequestHeaders().getFirst("Cookie"), "c_user").equals(user)) {
            json(exchange, 200, "{\"errors\":[{\"message\":\"Please log in to continue.\"}]}");
            return;
        }
        Matcher bucket = Pattern.compile("\"bucketID\":\"(\\w+)\"").matcher(body);
        String cdn = "https://video.xx.fbcdn.net/cdn/";
        if (!bucket.find()) {
            StringBuilder json = new StringBuilder("{\"data\":{\"me\":{\"unified_stories_buckets\":{\"edges\":[");
            for (int i = 1; i <= 2; i++) {
                json.append(i > 1 ? "," : "").append("{\"node\":{\"id\":\"").append(user).append('b').append(i)
                        .append("\",\"story_bucket_owner\":{\"name\":\"Friend ").append(i).append(" of ").append(user)
                        .append("\"},\"owner\":{\"profile_picture\":{\"uri\":\"").append(cdn).append(user).append('b').append(i).append("/profile.jpg\"}}}}");
            }
            json(exchange, 200, json.append("]}}}}").toString());
            return;
        }
        String id = bucket.group(1);
        json(exchange, 200, "{\"data\":{\"bucket\":{\"id\":\"" + id + "\",\"unified_stories\":{\"edges\":["
                + "{\"node\":{\"attachments\":[{\"media\":{\"__typename\":\"Video\",\"playable_url_quality_hd\":\"" + cdn + id + "/story1.mp4\",\"previewImage\":{\"uri\":\"" + cdn + id + "/story1.jpg\"}}}]}},"
                + "{\"node\":{\"attachments\":[{\"media\":{\"__typename\":\"Photo\",\"previewImage\":{\"uri\":\"" + cdn + id + "/story2.jpg\"}}}]}}]}}}}");
    }

    private static String cookieValue(String cookie, String name) {
        Matcher m = Pattern.compile("(?:^|;\\s*)" + name + "=([^;]*)").matcher(cookie == null ? "" : cookie);
        return m.find() ? m.group(1) : "";
    }

    private static String form(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void json(HttpExchange exchange, int code, String json) throws IOException {
        send(exchange, code, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The proxy: CONNECT to one of the names is tunnelled to the HTTPS server, others refused. */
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
            if (!request[0].equals("CONNECT") || !HOSTS.contains(host)) {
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
