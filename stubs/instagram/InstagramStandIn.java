// Stand-in for Instagram (www.instagram.com), which can't be reached from here and whose sign-in
// is a sign-in service: a small HTTP server on this machine (the JDK's com.sun.net.httpserver)
// serving the parts of Instagram the app uses, worked out from the users, posts, stories and media
// of a data file (stubs/instagram/instagram.json):
//   GET  web/search/topsearch/?query=Q  the users whose user name or full name contains Q
//   GET  {username}/?__a=1              the profile (graphql.user): counts, timeline posts, video
//                                       stories (left out for a user with no "stories" in the
//                                       data); a private user's posts and stories need a session
//   GET  p/{code}/                      the post page with window._sharedData: without a session
//                                       the not-logged-in page (PostPage, or the login wall for a
//                                       private user's post), with one the logged-in page that
//                                       carries the post in its graphql form
//   GET  accounts/login/                the login form; POST it (username) for the session cookie
//   GET  media/{file}                   the media files of the data file
// The app is pointed at it with the system property instagram.url (see RetrofitClient).
// Run alone: java -cp <classes>:<gson jar> instagram.InstagramStandIn [data file] [port]
package instagram;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class InstagramStandIn {
    private static final String SCRIPT = "<script type=\"text/javascript\">";

    private final JsonObject data;
    private final HttpServer server;
    /** session id -> user name of whoever logged in with it */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    private InstagramStandIn(JsonObject data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "instagram-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static InstagramStandIn start(File dataFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            return new InstagramStandIn(JsonParser.parseReader(reader).getAsJsonObject(), port);
        }
    }

    /** The base URL, ending with '/', to give as instagram.url. */
    public String url() {
        String host = server.getAddress().getHostString();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        File dataFile = new File(args.length > 0 ? args[0] : "stubs/instagram/instagram.json");
        InstagramStandIn standIn = start(dataFile, args.length > 1 ? Integer.parseInt(args[1]) : 8765);
        System.out.println("Instagram stand-in at " + standIn.url() + " (run the app with -Dinstagram.url=" + standIn.url() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String[] parts = path.replaceAll("^/+|/+$", "").split("/");
            String viewer = viewer(exchange);
            if (path.startsWith("/web/search/topsearch")) {
                send(exchange, 200, "application/json", search(param(query, "query")).toString());
            } else if (path.startsWith("/accounts/login")) {
                login(exchange);
            } else if (parts.length == 2 && parts[0].equals("media") && data.getAsJsonObject("media").has(parts[1])) {
                byte[] bytes = Base64.getDecoder().decode(data.getAsJsonObject("media").get(parts[1]).getAsString());
                send(exchange, 200, parts[1].endsWith(".mp4") ? "video/mp4" : "image/png", bytes);
            } else if (parts.length == 2 && parts[0].equals("p") && post(parts[1]) != null) {
                send(exchange, 200, "text/html", postPage(parts[1], viewer));
            } else if (parts.length == 1 && user(parts[0]) != null && "1".equals(param(query, "__a"))) {
                send(exchange, 200, "application/json", profile(user(parts[0]), viewer != null).toString());
            } else if (path.equals("/")) {
                send(exchange, 200, "text/html", "<html class=\"" + (viewer != null ? "logged-in" : "not-logged-in")
                        + "\"><body>Instagram stand-in</body></html>");
            } else {
                send(exchange, 404, "text/html", "<html><body>Page Not Found</body></html>");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private void login(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 200, "text/html", "<html class=\"not-logged-in\"><body><form method=\"post\">"
                    + "<input name=\"username\"><input name=\"password\" type=\"password\">"
                    + "<button type=\"submit\">Log In</button></form></body></html>");
            return;
        }
        String username;
        try (InputStream in = exchange.getRequestBody()) {
            // Any non-empty user name logs in and the password field is never read, unlike
            // Instagram, which checks the password.
            username = param(new String(readAll(in), StandardCharsets.UTF_8), "username");
        }
        if (username == null || username.isEmpty()) {
            send(exchange, 400, "text/html", "<html><body>Enter your user name</body></html>");
            return;
        }
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, username);
        exchange.getResponseHeaders().add("Set-Cookie", "sessionid=" + session + "; Path=/; HttpOnly");
        exchange.getResponseHeaders().add("Location", url());
        send(exchange, 302, "text/html", "");
    }

    /** The user name of the request's session, or null without a valid session cookie. */
    private String viewer(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("sessionid") && sessions.containsKey(pair[1])) {
                    return sessions.get(pair[1]);
                }
            }
        }
        return null;
    }

    private JsonObject search(String query) {
        JsonArray users = new JsonArray();
        String term = query == null ? "" : query.toLowerCase(Locale.ROOT);
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (!term.isEmpty() && (text(user, "username").toLowerCase(Locale.ROOT).contains(term)
                    || text(user, "full_name").toLowerCase(Locale.ROOT).contains(term))) {
                JsonObject found = new JsonObject();
                found.addProperty("pk", text(user, "id"));
                found.addProperty("username", text(user, "username"));
                found.addProperty("full_name", text(user, "full_name"));
                found.addProperty("is_private", user.get("is_private").getAsBoolean());
                found.addProperty("is_verified", user.get("is_verified").getAsBoolean());
                found.addProperty("profile_pic_url", media(text(user, "avatar")));
                found.addProperty("profile_pic_id", text(user, "id") + "_pic");
                found.addProperty("has_anonymous_profile_picture", false);
                // Always 0, where Instagram gives the time of the user's latest story.
                found.addProperty("latest_reel_media", 0);
                found.addProperty("mutual_followers_count", 0);
                found.add("account_badges", new JsonArray());
                JsonObject entry = new JsonObject();
                entry.addProperty("position", users.size());
                entry.add("user", found);
                users.add(entry);
            }
        }
        JsonObject result = new JsonObject();
        result.add("users", users);
        result.add("places", new JsonArray());
        result.add("hashtags", new JsonArray());
        result.addProperty("has_more", false);
        result.addProperty("rank_token", UUID.randomUUID().toString());
        result.addProperty("clear_client_cache", false);
        result.addProperty("status", "ok");
        return result;
    }

    private JsonObject profile(JsonObject user, boolean loggedIn) {
        // Any logged-in viewer sees a private user's posts and stories here, while Instagram shows
        // them only to approved followers.
        boolean hidden = user.get("is_private").getAsBoolean() && !loggedIn;
        JsonObject graphUser = new JsonObject();
        graphUser.addProperty("id", text(user, "id"));
        graphUser.addProperty("username", text(user, "username"));
        graphUser.addProperty("full_name", text(user, "full_name"));
        graphUser.addProperty("biography", text(user, "biography"));
        graphUser.addProperty("is_private", user.get("is_private").getAsBoolean());
        graphUser.addProperty("is_verified", user.get("is_verified").getAsBoolean());
        // Always false, where Instagram sets it from whether the viewer follows this user.
        graphUser.addProperty("followed_by_viewer", false);
        graphUser.addProperty("profile_pic_url", media(text(user, "avatar")));
        graphUser.addProperty("profile_pic_url_hd", media(text(user, "avatar_hd")));
        graphUser.add("edge_follow", count(user.get("following").getAsInt()));
        graphUser.add("edge_followed_by", count(user.get("followers").getAsInt()));
        JsonArray posts = new JsonArray();
        for (JsonElement post : user.getAsJsonArray("posts")) {
            if (!hidden) {
                posts.add(edge(timelineNode(post.getAsJsonObject(), user)));
            }
        }
        graphUser.add("edge_owner_to_timeline_media", edges(user.getAsJsonArray("posts").size(), posts));
        if (user.has("stories")) {
            JsonArray stories = new JsonArray();
            for (JsonElement story : user.getAsJsonArray("stories")) {
                if (!hidden) {
                    stories.add(edge(storyNode(story.getAsJsonObject(), user)));
                }
            }
            graphUser.add("edge_felix_video_timeline", edges(user.getAsJsonArray("stories").size(), stories));
        }
        JsonObject graphql = new JsonObject();
        graphql.add("user", graphUser);
        JsonObject result = new JsonObject();
        result.add("graphql", graphql);
        result.addProperty("logging_page_id", "profilePage_" + text(user, "id"));
        result.addProperty("show_suggested_profiles", false);
        result.addProperty("show_follow_dialog", false);
        result.add("toast_content_on_load", JsonNull.INSTANCE);
        return result;
    }

    /** A post as the profile's timeline lists it. */
    private JsonObject timelineNode(JsonObject post, JsonObject user) {
        JsonObject node = mediaNode(post);
        node.addProperty("thumbnail_src", media(thumb(post.getAsJsonArray("items").get(0).getAsJsonObject())));
        JsonObject owner = new JsonObject();
        owner.addProperty("id", text(user, "id"));
        owner.addProperty("username", text(user, "username"));
        node.add("owner", owner);
        return node;
    }

    private JsonObject storyNode(JsonObject story, JsonObject user) {
        JsonObject node = new JsonObject();
        node.addProperty("__typename", "GraphVideo");
        node.addProperty("id", text(user, "id") + "_" + text(story, "code"));
        node.addProperty("shortcode", text(story, "code"));
        node.addProperty("is_video", true);
        node.addProperty("video_url", media(text(story, "file")));
        node.addProperty("display_url", media(text(story, "thumb")));
        node.addProperty("thumbnail_src", media(text(story, "thumb")));
        node.addProperty("title", text(story, "title"));
        node.add("edge_media_to_caption", caption(""));
        return node;
    }

    /** The post's media: one item, or its items as edge_sidecar_to_children. */
    private JsonObject mediaNode(JsonObject post) {
        JsonArray items = post.getAsJsonArray("items");
        JsonObject node = items.size() == 1 ? itemNode(items.get(0).getAsJsonObject()) : new JsonObject();
        if (items.size() > 1) {
            JsonArray children = new JsonArray();
            for (JsonElement item : items) {
                children.add(edge(itemNode(item.getAsJsonObject())));
            }
            JsonObject sidecar = new JsonObject();
            sidecar.add("edges", children);
            node.addProperty("__typename", "GraphSidecar");
            node.addProperty("is_video", false);
            node.addProperty("display_url", media(thumb(items.get(0).getAsJsonObject())));
            node.add("edge_sidecar_to_children", sidecar);
        }
        // The id is the lowercased code, while Instagram's media ids are numeric.
        node.addProperty("id", text(post, "code").toLowerCase(Locale.ROOT));
        node.addProperty("shortcode", text(post, "code"));
        node.add("edge_media_to_caption", caption(text(post, "caption")));
        return node;
    }

    private JsonObject itemNode(JsonObject item) {
        boolean video = item.has("video") && item.get("video").getAsBoolean();
        JsonObject node = new JsonObject();
        node.addProperty("__typename", video ? "GraphVideo" : "GraphImage");
        node.addProperty("is_video", video);
        node.addProperty("display_url", media(thumb(item)));
        if (video) {
            node.addProperty("video_url", media(text(item, "file")));
        }
        return node;
    }

    private String postPage(String code, String viewer) {
        JsonObject post = post(code);
        JsonObject user = owner(code);
        JsonObject shortcodeMedia = mediaNode(post);
        JsonObject owner = new JsonObject();
        owner.addProperty("id", text(user, "id"));
        owner.addProperty("username", text(user, "username"));
        owner.addProperty("full_name", text(user, "full_name"));
        owner.addProperty("profile_pic_url", media(text(user, "avatar")));
        shortcodeMedia.add("owner", owner);
        JsonObject graphql = new JsonObject();
        graphql.add("shortcode_media", shortcodeMedia);
        JsonObject wrapped = new JsonObject();
        wrapped.add("graphql", graphql);
        JsonObject config = new JsonObject();
        JsonObject sharedData = new JsonObject();
        sharedData.add("config", config);
        JsonObject entryData = new JsonObject();
        sharedData.add("entry_data", entryData);
        if (viewer != null) {
            // logged in: the post comes in its graphql form after the shared data
            JsonObject viewerObject = new JsonObject();
            viewerObject.addProperty("username", viewer);
            config.add("viewer", viewerObject);
            return "<!DOCTYPE html><html lang=\"en\" class=\"no-js logged-in client-root\"><head><title>Instagram</title></head><body>"
                    + SCRIPT + "window._sharedData = " + sharedData + ";</script>"
                    + SCRIPT + "window.__additionalDataLoaded('/p/" + code + "/'," + wrapped + ");</script>"
                    + SCRIPT + "window.__initialDataLoaded(window._sharedData);</script></body></html>";
        }
        config.add("viewer", JsonNull.INSTANCE);
        JsonArray page = new JsonArray();
        if (user.get("is_private").getAsBoolean()) {
            // a private user's post: the login wall
            page.add(new JsonObject());
            entryData.add("LoginAndSignupPage", page);
        } else {
            page.add(wrapped);
            entryData.add("PostPage", page);
        }
        return "<!DOCTYPE html><html lang=\"en\" class=\"no-js not-logged-in client-root\"><head><title>Instagram</title></head><body>"
                + SCRIPT + "window._sharedData = " + sharedData + ";</script>"
                + SCRIPT + "window.__initialDataLoaded(window._sharedData);</script></body></html>";
    }

    private JsonObject user(String username) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (text(element.getAsJsonObject(), "username").equals(username)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject post(String code) {
        JsonObject user = owner(code);
        if (user != null) {
            for (JsonElement post : user.getAsJsonArray("posts")) {
                if (text(post.getAsJsonObject(), "code").equals(code)) {
                    return post.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject owner(String code) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            for (JsonElement post : element.getAsJsonObject().getAsJsonArray("posts")) {
                if (text(post.getAsJsonObject(), "code").equals(code)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private String media(String file) {
        return url() + "media/" + file;
    }

    private static String thumb(JsonObject item) {
        return item.has("thumb") ? text(item, "thumb") : text(item, "file");
    }

    private static String text(JsonObject object, String name) {
        return object.get(name).getAsString();
    }

    private static JsonObject count(int count) {
        JsonObject object = new JsonObject();
        object.addProperty("count", count);
        return object;
    }

    private static JsonObject edges(int count, JsonArray edges) {
        JsonObject object = count(count);
        JsonObject pageInfo = new JsonObject();
        // Always false, so all posts and stories arrive in one page; Instagram splits long
        // timelines into pages reached through end_cursor.
        pageInfo.addProperty("has_next_page", false);
        pageInfo.add("end_cursor", JsonNull.INSTANCE);
        object.add("page_info", pageInfo);
        object.add("edges", edges);
        return object;
    }

    private static JsonObject edge(JsonObject node) {
        JsonObject edge = new JsonObject();
        edge.add("node", node);
        return edge;
    }

    private static JsonObject caption(String text) {
        JsonArray edges = new JsonArray();
        if (!text.isEmpty()) {
            JsonObject node = new JsonObject();
            node.addProperty("text", text);
            edges.add(edge(node));
        }
        JsonObject caption = new JsonObject();
        caption.add("edges", edges);
        return caption;
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                if (keyValue[0].equals(name)) {
                    try {
                        return keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "";
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // a fixed length: the app's own downloads read Content-Length
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
