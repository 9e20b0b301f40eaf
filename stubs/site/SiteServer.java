// Stand-in for the WordPress site the app reads, which can't be had here: a single-file server
// (java stubs/site/SiteServer.java [port], default 8080, loopback only) that renders the site's
// markup per request from articles.txt beside it: the home list paged, search, tag pages, article
// pages with nested comments, and one PNG for every avatar.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SiteServer {
    static final int PAGE_SIZE = 3;

    record Comment(int id, int parent, String author, String date, String votes, String text) {
    }

    record Article(String slug, String title, List<String> tags, String content, List<Comment> comments) {
    }

    static final Map<String, Article> articles = new LinkedHashMap<>();
    static Path folder;

    public static void main(String[] args) throws IOException {
        folder = Path.of(SiteServer.class.getProtectionDomain().getCodeSource().getLocation().getPath()).getParent();
        if (!Files.exists(folder.resolve("articles.txt"))) folder = Path.of("stubs/site");
        read(Files.readAllLines(folder.resolve("articles.txt")));
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", SiteServer::handle);
        server.start();
        System.out.println("Site stand-in on http://localhost:" + port + " with " + articles.size() + " articles");
    }

    /**
     * Blocks of "key: value" lines, one block an article, blank lines between. A comment line is
     * "comment: ID PARENT | author | date | votes | text", PARENT 0 for a top-level comment.
     */
    static void read(List<String> lines) {
        Map<String, String> fields = new HashMap<>();
        List<Comment> comments = new ArrayList<>();
        lines.add("");
        for (String line : lines) {
            if (line.isBlank()) {
                if (fields.containsKey("slug")) {
                    List<String> tags = List.of(fields.getOrDefault("tags", "").split("\\s*,\\s*"));
                    articles.put(fields.get("slug"), new Article(fields.get("slug"), fields.get("title"), tags, fields.get("content"), comments));
                }
                fields = new HashMap<>();
                comments = new ArrayList<>();
            } else if (!line.startsWith("#")) {
                String[] pair = line.split(":\\s*", 2);
                if (pair[0].equals("comment")) {
                    String[] parts = pair[1].split("\\s*\\|\\s*", 5);
                    String[] ids = parts[0].split("\\s+");
                    comments.add(new Comment(Integer.parseInt(ids[0]), Integer.parseInt(ids[1]), parts[1], parts[2], parts[3], parts[4]));
                } else {
                    fields.put(pair[0], pair[1]);
                }
            }
        }
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String site = "http://" + exchange.getRequestHeaders().getFirst("Host");
        if (path.startsWith("/avatar/")) {
            send(exchange, 200, "image/png", Files.readAllBytes(folder.resolve("avatar.png")));
            return;
        }
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        String html = null;
        if (path.equals("/")) {
            String search = query.get("s");
            List<Article> found = new ArrayList<>();
            for (Article article : articles.values()) {
                if (search == null || contains(article.title, search) || contains(article.content.replaceAll("<[^>]*>", ""), search)) found.add(article);
            }
            html = list(site, found, search == null ? "/?" : "/?s=" + URLEncoder.encode(search, StandardCharsets.UTF_8) + "&", query);
        } else if (parts.length == 2 && parts[0].equals("tag")) {
            String tag = URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            List<Article> found = articles.values().stream().filter(a -> a.tags.contains(tag)).toList();
            if (!found.isEmpty()) html = list(site, found, path + "?", query);
        } else if (parts.length == 1 && articles.containsKey(parts[0])) {
            html = article(site, articles.get(parts[0]));
        }
        if (html == null) send(exchange, 404, "text/html; charset=utf-8", page("Not found", "<p>Not found</p>").getBytes(StandardCharsets.UTF_8));
        else send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static boolean contains(String text, String search) {
        return text.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT));
    }

    static String list(String site, List<Article> found, String base, Map<String, String> query) {
        int paged = Integer.parseInt(query.getOrDefault("paged", "1"));
        StringBuilder body = new StringBuilder();
        for (Article article : found.subList(Math.min((paged - 1) * PAGE_SIZE, found.size()), Math.min(paged * PAGE_SIZE, found.size()))) {
            body.append("<article><h1 class=\"entry-title\"><a href=\"").append(site).append('/').append(article.slug).append("/\">")
                    .append(escape(article.title)).append("</a></h1></article>\n");
        }
        // A page past the last article gets an empty list with status 200 here, while WordPress
        // answers such a paged request with 404.
        if (paged * PAGE_SIZE < found.size()) {
            body.append("<a class=\"next\" href=\"").append(site).append(base).append("paged=").append(paged + 1).append("\">Next</a>\n");
        }
        return page("Articles", body.toString());
    }

    static String article(String site, Article article) {
        StringBuilder body = new StringBuilder("<h1 class=\"entry-title\">" + escape(article.title) + "</h1>\n");
        body.append("<div class=\"entry-content\">").append(article.content.replace("{site}", site)).append("</div>\n<footer>");
        for (String tag : article.tags) {
            body.append("<a rel=\"tag\" href=\"").append(site).append("/tag/").append(URLEncoder.encode(tag, StandardCharsets.UTF_8))
                    .append("/\">").append(escape(tag)).append("</a> ");
        }
        body.append("</footer>\n<div class=\"wpd-thread-list\">\n");
        comments(article.comments, 0, body);
        return page(article.title, body.append("</div>\n").toString());
    }

    /**
     * Each comment whose parent is the given id, its replies nested inside it after its own wrap.
     */
    static void comments(List<Comment> all, int parent, StringBuilder body) {
        for (Comment c : all) {
            if (c.parent != parent) continue;
            body.append("<div id=\"wpd-comm-").append(c.id).append('_').append(c.parent).append("\" class=\"wpd-comment")
                    .append(parent == 0 ? "" : " wpd-reply").append("\"><div class=\"wpd-comment-wrap\">")
                    .append("<img class=\"avatar\" src=\"/avatar/").append(URLEncoder.encode(c.author, StandardCharsets.UTF_8)).append(".png\">")
                    .append("<div class=\"wpd-comment-author\">").append(escape(c.author)).append("</div>")
                    .append("<div class=\"wpd-comment-date\">").append(escape(c.date)).append("</div>")
                    .append("<div class=\"wpd-comment-text\">").append(escape(c.text)).append("</div>")
                    .append("<div class=\"wpd-vote-result\">").append(escape(c.votes)).append("</div></div>\n");
            comments(all, c.id, body);
            body.append("</div>\n");
        }
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>\n" + body + "</body></html>\n";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
