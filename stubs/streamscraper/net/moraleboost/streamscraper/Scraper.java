/*
 * Stand-in for the streamscraper library (net.moraleboost.streamscraper), which no registry serves.
 * Written here from the calls in Main; only the members that Main calls.
 */
package net.moraleboost.streamscraper;

import java.net.URI;
import java.util.List;

/** Reads the streams a radio server announces. */
public interface Scraper {
    List<Stream> scrape(URI uri) throws ScrapeException;
}
