/*
 * Stand-in for the streamscraper library (net.moraleboost.streamscraper), which no registry serves.
 * Written here from the calls in Main; only the members that Main calls.
 */
package net.moraleboost.streamscraper;

/** A status page that can't be fetched or read. */
public class ScrapeException extends Exception {
    public ScrapeException(String message, Throwable cause) {
        super(message, cause);
    }
}
