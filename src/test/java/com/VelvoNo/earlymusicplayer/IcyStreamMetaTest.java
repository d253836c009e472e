/*
 * Checks IcyStreamMeta against a loopback HTTP server that answers any path with four audio bytes
 * followed by one ICY metadata block holding the path's text, so each case chooses its metadata
 * through the URL.
 */
package com.VelvoNo.earlymusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class IcyStreamMetaTest {

    /** Each path's last segment is the metadata text sent after 4 audio bytes; "/plain" sends no icy-metaint. */
    private static HttpServer icyServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // getPath decodes %20 back to spaces, so the text equals what meta() was given.
            String meta = ex.getRequestURI().getPath().substring(1);
            byte[] text = meta.getBytes(StandardCharsets.UTF_8);
            // Worked example: 20 bytes of text round up to 2 units, giving 4 + 1 + 32 = 37 bytes;
            // the padding stays zero.
            byte[] body = new byte[4 + 1 + (text.length + 15) / 16 * 16];
            body[4] = (byte) ((text.length + 15) / 16);
            System.arraycopy(text, 0, body, 5, text.length);
            // Without this header, refreshMeta throws IOException before it reads the body.
            if (!meta.equals("plain")) ex.getResponseHeaders().set("icy-metaint", "4");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static IcyStreamMeta meta(HttpServer server, String metadata) throws IOException {
        IcyStreamMeta meta = new IcyStreamMeta();
        // Spaces are escaped so the request path holds no raw space.
        meta.setStreamUrl(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/" + metadata.replace(" ", "%20")));
        return meta;
    }

    @Test
    public void splitsStreamTitleAndCopesWithBlocksThatLackParts() throws IOException {
        HttpServer server = icyServer();
        try {
            IcyStreamMeta both = meta(server, "StreamTitle='Dowland - Lachrimae - Pavan';StreamUrl='';");
            assertEquals("Dowland", both.getArtist());
            assertEquals("Lachrimae - Pavan", both.getTitle());
            assertEquals("Dowland - Lachrimae - Pavan", both.getStreamTitle());

            IcyStreamMeta noDash = meta(server, "StreamTitle='Station news';");
            assertEquals("Station news", noDash.getArtist());
            assertEquals("", noDash.getTitle());

            // A block with no StreamTitle yields an empty title, and splitting the empty string
            // gives one empty part.
            IcyStreamMeta noTitle = meta(server, "StreamUrl='x';");
            assertEquals("", noTitle.getArtist());
            assertEquals("", noTitle.getStreamTitle());

            try {
                meta(server, "plain").refreshMeta();
                fail("a stream without icy-metaint has no metadata to read");
            } catch (IOException expected) {
            }
        } finally {
            server.stop(0);
        }
    }
}
