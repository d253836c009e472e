/*
 * Stand-in for the streamscraper library (net.moraleboost.streamscraper), which no registry serves.
 * Written here from the calls in Main; only the members that Main calls.
 */
package net.moraleboost.streamscraper.scraper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.moraleboost.streamscraper.ScrapeException;
import net.moraleboost.streamscraper.Scraper;
import net.moraleboost.streamscraper.Stream;

/**
 * Reads a SHOUTcast status page: the page "index.html" resolved against the stream URL, whose
 * table rows read "Label: " and a bold value, and whose "Stream Status" reads
 * "Stream is up at 128 kbps with 2 ...".
 */
public class ShoutCastScraper implements Scraper {
    private static final Pattern ROW = Pattern.compile("<td>([^<:]+):\\s*</td>\\s*<td><b>(.*?)</b></td>");
    private static final Pattern STATUS = Pattern.compile("at (\\d+) kbps with (\\d+) ");

    public List<Stream> scrape(URI uri) throws ScrapeException {
        URI page = uri.resolve("index.html");
        String html;
        try (InputStream in = page.toURL().openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            html = bytes.toString("UTF-8");
        } catch (Exception e) {
            throw new ScrapeException("cannot fetch " + page, e);
        }
        Map<String, String> rows = new HashMap<>();
        for (Matcher row = ROW.matcher(html); row.find(); ) rows.put(row.group(1).trim(), row.group(2));
        Matcher status = STATUS.matcher(String.valueOf(rows.get("Stream Status")));
        if (!status.find()) throw new ScrapeException("no stream status on " + page, null);
        return Collections.singletonList(new Stream(rows.get("Stream Title"), rows.get("Stream Genre"),
                rows.get("Current Song"), status.group(1), Integer.parseInt(status.group(2))));
    }
}
