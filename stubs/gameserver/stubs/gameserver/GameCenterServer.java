// Stand-in for the game-center server that com.lorletec.api.YwxCenter logs in to: answers
// POST /gcenter/login with a few games, and serves each game's icon and index.html page (the page
// calls the app's window.YwxGameSDK bridge). The app is pointed here with
// -Dywxcenter.host=http://127.0.0.1:<port>. Run alone: java stubs/gameserver/GameCenterServer.java [port]
package stubs.gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class GameCenterServer {

    /** gameId, CNName, name (path), type, category, icon colour, description. */
    private static final String[][] GAMES = {
            {"1002", "星际奔跑", "Star Run", "Action", "Hot", "E53935", "在星空跑道上躲开障碍，跑得越远分越高。"},
            {"1003", "方块消消乐", "Block Pop", "Puzzle", "New", "43A047", "把三个相同的方块连成一线消除。"},
            {"1004", "美妆小店", "Beauty Shop", "Beauty", "Popular", "EC407A", "为顾客挑选妆容，经营自己的小店。"},
            {"1005", "点球大战", "Penalty Kick", "Sports", "Hot", "1E88E5", "瞄准球门死角，踢进更多点球。"},
    };

    private final HttpServer server;

    private GameCenterServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1:port (0 = any free port). */
    public static GameCenterServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/gcenter/login", GameCenterServer::login);
        server.createContext("/games/", GameCenterServer::games);
        server.start();
        return new GameCenterServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the ywxcenter.host system property. */
    public String host() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GameCenterServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8093);
        System.out.println("game center at " + s.host() + "  (-Dywxcenter.host=" + s.host() + ")");
    }

    private static void login(HttpExchange ex) throws IOException {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        if (!"POST".equals(ex.getRequestMethod()) || !body.contains("\"AppId\"")) {
            send(ex, 400, "application/json", "{\"success\":false}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String baseUrl = "http://" + ex.getRequestHeaders().getFirst("Host") + "/games";
        StringBuilder json = new StringBuilder("{\"success\":true,\"base\":{\"BaseUrl\":\"")
                .append(baseUrl).append("\",\"AppId\":\"stand-in\"},\"games\":[");
        for (int i = 0; i < GAMES.length; i++) {
            String[] g = GAMES[i];
            if (i > 0) json.append(',');
            json.append("{\"gameId\":\"").append(g[0]).append("\",\"CNName\":\"").append(g[1])
                    .append("\",\"name\":\"").append(g[2]).append("\",\"icon\":\"icon.png\",\"type\":\"").append(g[3])
                    .append("\",\"category\":\"").append(g[4]).append("\",\"description\":\"").append(g[6])
                    .append("\",\"introduction\":\"").append(g[1]).append("，一局只要几分钟。")
                    .append("\",\"score\":\"9.").append(i).append("\",\"time\":\"2024-10-1").append(i).append("\"}");
        }
        json.append("]}");
        send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** /games/{gameId}/icon/{icon} and /games/{gameId}/{name without spaces}/index.html */
    private static void games(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        String[] game = null;
        for (String[] g : GAMES) if (parts.length == 5 && g[0].equals(parts[2])) game = g;
        if (game != null && "icon".equals(parts[3])) {
            send(ex, 200, "image/png", png(64, 64, Integer.parseInt(game[5], 16)));
        } else if (game != null && game[2].replaceAll("\\s", "").equals(parts[3]) && "index.html".equals(parts[4])) {
            send(ex, 200, "text/html; charset=utf-8", page(game).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String page(String[] g) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + g[1] + "</title></head>"
                + "<body style=\"background:#" + g[5] + ";color:#fff;font-family:sans-serif;text-align:center\">"
                + "<h1>" + g[1] + "</h1><p>" + g[6] + "</p>"
                + "<p><button id=\"reward\" onclick=\"sdk('showReward')\">看视频领奖励</button></p>"
                + "<p><button id=\"inline\" onclick=\"sdk('showInline')\">插屏广告</button></p>"
                + "<p><button id=\"banner\" onclick=\"sdk('showBanner')\">显示横幅</button>"
                + " <button id=\"hide\" onclick=\"sdk('hideBanner')\">隐藏横幅</button></p>"
                + "<p id=\"log\"></p><script>"
                + "function sdk(m){var b=window.YwxGameSDK;"
                + "if(b&&b[m]){b[m]('');document.getElementById('log').textContent=m+' sent';}"
                + "else{document.getElementById('log').textContent='YwxGameSDK missing';}}"
                + "</script></body></html>";
    }

    /** A solid-colour RGB PNG. */
    private static byte[] png(int w, int h, int rgb) throws IOException {
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
