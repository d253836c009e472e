/*
 * Stand-in for the streamscraper library (net.moraleboost.streamscraper), which no registry serves.
 * Written here from the calls in Main; only the members that Main calls.
 */
package net.moraleboost.streamscraper;

/** What a status page tells about one stream. */
public class Stream {
    private final String title, genre, currentSong, bitRate;
    private final int currentListenerCount;

    public Stream(String title, String genre, String currentSong, String bitRate, int currentListenerCount) {
        this.title = title;
        this.genre = genre;
        this.currentSong = currentSong;
        this.bitRate = bitRate;
        this.currentListenerCount = currentListenerCount;
    }

    public String getTitle() { return title; }
    public String getGenre() { return genre; }
    public String getCurrentSong() { return currentSong; }
    public String getBitRate() { return bitRate; }
    public int getCurrentListenerCount() { return currentListenerCount; }
}
