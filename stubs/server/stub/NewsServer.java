/*
 * Stand-in for the news server (m.newsapp.example) that kr.welmenia.AlaramBroadcastReceiver polls.
 * It answers from its data file (stubs/server/news.tsv: "uuid <tab> unread news <tab> unread
 * notices", "*" for any other device):
 *   GET /rss/api_rss.asp?uuid=U      "Y" when U has unread news, else "N"
 *   GET /allim/api_allim.asp?uuid=U  U's number of unread notices
 * Run alone: java stubs/server/stub/NewsServer.java [port] [data file]
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class NewsServer {
    private final Map<String, int[]> unread = new HashMap<>();
    private final HttpServer http;

    public NewsServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f.length == 3 && !line.startsWith("#")) {
                unread.put(f[0], new int[] {Integer.parseInt(f[1].trim()), Integer.parseInt(f[2].trim())});
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/rss/api_rss.asp", ex -> answer(ex, counts(ex)[0] > 0 ? "Y" : "N"));
        http.createContext("/allim/api_allim.asp", ex -> answer(ex, String.valueOf(counts(ex)[1])));
        http.start();
    }

    /** The base address to give the app (the kr.welmenia.newsapp setting). */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private int[] counts(HttpExchange ex) {
        String uuid = "";
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String p : query.split("&")) {
                if (p.startsWith("uuid=")) uuid = URLDecoder.decode(p.substring(5), StandardCharsets.UTF_8);
            }
        }
        int[] c = unread.get(uuid);
        return c != null ? c : unread.getOrDefault("*", new int[2]);
    }

    private static void answer(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server/news.tsv");
        System.out.println("news stand-in at " + new NewsServer(port, data).address());
    }
}
