/*
 * Stand-in for the station catalog server and the radio stations, neither of which can be had here.
 * JDK only. It serves, from a stations file (stubs/stations.tsv):
 *   /StreamingRadioRecorderPro/early.php  the catalog: {"result":[{ID, genera, name, url, description}, ...]}
 *   /stream/N/                            station N's stream: silent audio with ICY metadata when asked
 *                                         (Icy-MetaData: 1), StreamTitle = the station's current song
 *   /stream/N/index.html                  station N's SHOUTcast status page
 * A station's current song moves through its playlist, one song per period.
 *
 * Run: java stubs/server/standin/StandInServer.java [port] [stations file] [seconds per song]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {
    static final int GENRE = 0, NAME = 1, BITRATE = 2, DESCRIPTION = 3, PLAYLIST = 4;
    static final int META_INT = 8192;
    /**
     * Each stream reply ends after this long, unlike a live station, which keeps sending until the
     * listener disconnects.
     */
    static final long STREAM_MILLIS = 60_000;

    private final List<String[]> stations = new ArrayList<>();
    private final List<AtomicInteger> listeners = new ArrayList<>();
    private final long songMillis;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public StandInServer(int port, Path stationsFile, long songMillis) throws IOException {
        for (String line : Files.readAllLines(stationsFile, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            stations.add(line.split("\t"));
            listeners.add(new AtomicInteger());
        }
        this.songMillis = songMillis;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/StreamingRadioRecorderPro/early.php", this::catalog);
        server.createContext("/stream/", this::station);
        server.setExecutor(executor);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The song that station index i plays now. */
    public String currentSong(int i) {
        String[] playlist = stations.get(i)[PLAYLIST].split("\\|");
        return playlist[(int) (System.currentTimeMillis() / songMillis % playlist.length)];
    }

    private void catalog(HttpExchange ex) throws IOException {
        // Stream URLs name this server as the client reached it.
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        StringBuilder json = new StringBuilder("{\"result\":[");
        for (int i = 0; i < stations.size(); i++) {
            String[] s = stations.get(i);
            json.append(i == 0 ? "" : ",").append("{\"ID\":").append(i + 1)
                    .append(",\"genera\":").append(quote(s[GENRE]))
                    .append(",\"name\":").append(quote(s[NAME]))
                    .append(",\"url\":").append(quote(base + "/stream/" + (i + 1) + "/"))
                    .append(",\"description\":").append(quote(s[DESCRIPTION])).append('}');
        }
        // The app reads the catalog as ISO-8859-1.
        send(ex, "application/json; charset=ISO-8859-1", json.append("]}").toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private void station(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().split("/");   // "", "stream", N[, "index.html"]
        int i = path.length > 2 && path[2].matches("\\d{1,3}") ? Integer.parseInt(path[2]) - 1 : -1;
        if (i < 0 || i >= stations.size() || path.length > 4 || (path.length == 4 && !path[3].equals("index.html"))) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
        } else if (path.length == 4) {
            statusPage(ex, i);
        } else {
            stream(ex, i);
        }
    }

    private void statusPage(HttpExchange ex, int i) throws IOException {
        String[] s = stations.get(i);
        String html = "<html><body><table>"
                + row("Stream Status", "Stream is up at " + s[BITRATE] + " kbps with " + listeners.get(i).get() + " listeners")
                + row("Stream Title", s[NAME]) + row("Stream Genre", s[GENRE]) + row("Current Song", currentSong(i))
                + "</table></body></html>";
        send(ex, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String row(String label, String value) {
        return "<tr><td>" + label + ": </td><td><b>" + value + "</b></td></tr>";
    }

    private void stream(HttpExchange ex, int i) throws IOException {
        boolean icy = "1".equals(ex.getRequestHeaders().getFirst("Icy-MetaData"));
        listeners.get(i).incrementAndGet();
        try (OutputStream out = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
            ex.getResponseHeaders().set("icy-name", stations.get(i)[NAME]);
            if (icy) ex.getResponseHeaders().set("icy-metaint", String.valueOf(META_INT));
            ex.sendResponseHeaders(200, 0);
            // These are zero bytes labelled audio/mpeg, where a real station sends encoded MP3
            // frames.
            byte[] audio = new byte[META_INT];
            for (long end = System.currentTimeMillis() + STREAM_MILLIS; System.currentTimeMillis() < end; ) {
                out.write(audio);
                if (icy) out.write(metadata(currentSong(i)));
                out.flush();
                Thread.sleep(500);   // about 128 kbit/s
            }
        } catch (IOException | InterruptedException e) {
            // the listener went away, or the server stops
        } finally {
            listeners.get(i).decrementAndGet();
        }
    }

    /** A metadata block: its length in 16-byte units, then the text padded with zeros. */
    private static byte[] metadata(String song) {
        byte[] text = ("StreamTitle='" + song + "';").getBytes(StandardCharsets.UTF_8);
        byte[] block = new byte[1 + (text.length + 15) / 16 * 16];
        block[0] = (byte) ((text.length + 15) / 16);
        System.arraycopy(text, 0, block, 1, text.length);
        return block;
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8000,
                Paths.get(args.length > 1 ? args[1] : "stubs/stations.tsv"),
                1000 * (args.length > 2 ? Long.parseLong(args[2]) : 30));
        System.out.println("catalog: " + server.baseUrl() + "/StreamingRadioRecorderPro/early.php");
    }
}
