/*
 * Drives the Main activity under Robolectric against StandInServer, a local catalog and station
 * server fed from stubs/stations.tsv. It checks button labels, the connecting dialog, status-page
 * and stream-metadata polling, playback commands and exit. Main starts MusicService only by
 * intent, so tests that need playback build the service from the started intent themselves and
 * hand it later commands. Static state is reset after each test, and waitFor idles the main looper
 * so that results posted from background threads reach the views.
 */
package com.VelvoNo.earlymusicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private static final Path STATIONS = Paths.get("stubs/stations.tsv");
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String[]> stations = new ArrayList<>();
    private StandInServer server;

    @Before
    public void startStandIn() throws IOException {
        // Lines starting with # are headings; each other row splits on tabs into genre, name,
        // bitrate, description and playlist, the columns StandInServer reads.
        for (String line : Files.readAllLines(STATIONS)) if (!line.startsWith("#")) stations.add(line.split("\t"));
        serve(STATIONS);
    }

    private void serve(Path stationsFile) throws IOException {
        // Port 0 takes any free port; songs change every 4000 ms, so the follow tests see a change
        // well within waitFor's 30 s.
        server = new StandInServer(0, stationsFile, 4000);
        prefs().edit().putString("early_server_url", server.baseUrl() + "/StreamingRadioRecorderPro/early.php").commit();
    }

    @After
    public void stopAll() {
        // Statics outlive a test in the same Robolectric sandbox, and a cancelled Timer can't take
        // new tasks, so a fresh one replaces it.
        Main.timer1.cancel();
        Main.timer1 = new Timer();
        Main.timerIsOn1 = false;
        Main.urlPublic = null;
        MusicService.mPlayer = null;
        server.stop();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(Main.PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms for up to 30 s; each round idles the main looper so that handler
        // messages and callbacks posted from background threads run.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static Button[] stationButtons() {
        return new Button[] {Main.button1, Main.button2, Main.button3, Main.button4, Main.button5, Main.button6,
                Main.button7, Main.button8, Main.button9, Main.button10, Main.button1baroque, Main.button2baroque,
                Main.button3baroque, Main.button4baroque, Main.button5baroque, Main.button6baroque,
                Main.button7baroque, Main.button8baroque, Main.button9baroque, Main.button10baroque};
    }

    private Main launch() throws InterruptedException {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The last baroque button gets a label once catalog loading has finished, whether or not
        // it succeeded.
        waitFor(() -> !text(Main.button10baroque).isEmpty());
        // This leaves later getNextStartedActivity calls seeing only the intent under test.
        shadowOf(main).clearNextStartedActivities();   // the storage permission request
        return main;
    }

    /** The host's part: runs MusicService on the intent Main started, with the decoder knowing the stream. */
    private ServiceController<MusicService> runService(Intent started, int preparationDelay) {
        // MediaInfo gives a 60000 ms duration and the delay in ms before preparation completes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(started.getDataString()), new MediaInfo(60000, preparationDelay));
        return Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);
    }

    private void deliverNextCommand(ServiceController<MusicService> service) {
        // Hands Main's next service intent to the same service instance, as the system would for a
        // running service.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
    }

    private static TextView dialogView(int id) {
        return Main.dialog.findViewById(id);
    }

    @Test
    public void launchNamesTheStationButtonsInCatalogOrder() throws Exception {
        launch();
        Button[] buttons = stationButtons();
        // The first 20 rows fill button1 to button10, then the ten baroque buttons.
        for (int i = 0; i < 20; i++) assertEquals(stations.get(i)[1], text(buttons[i]));
    }

    @Test
    public void launchWithoutCatalogMarksEveryButton() throws Exception {
        server.stop();
        launch();
        for (Button button : stationButtons()) assertEquals("no connect to server", text(button));
    }

    @Test
    public void launchWithShortCatalogNamesTheStationsItHas() throws Exception {
        server.stop();
        Path fifteen = Files.createTempFile("stations", ".tsv");
        Files.write(fifteen, Files.readAllLines(STATIONS).subList(0, 16));   // the heading and 15 stations
        serve(fifteen);
        // StandInServer reads the file in its constructor, so the copy can be deleted at once.
        Files.delete(fifteen);
        Robolectric.buildActivity(Main.class).setup();
        // button1 is waited on because the buttons past the fifteenth have no station to show.
        waitFor(() -> !text(Main.button1).isEmpty());
        Button[] buttons = stationButtons();
        for (int i = 0; i < 15; i++) assertEquals(stations.get(i)[1], text(buttons[i]));
    }

    @Test
    public void tuningShoutCastStationShowsStatusPageAndPlays() throws Exception {
        launch();
        Main.button1.performClick();
        String url = server.baseUrl() + "/stream/1/";
        // tx1 shows the station's description column, and the dialog title shows its name.
        assertEquals(stations.get(0)[3], text(Main.tx1));
        assertEquals(stations.get(0)[1], text(dialogView(R.id.textTitle)));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(url, started.getDataString());
        ServiceController<MusicService> service = runService(started, 0);
        // A delay of 0 lets preparation finish as the looper idles, and onPrepared's message
        // closes the dialog.
        waitFor(() -> !Main.dialog.isShowing());
        assertEquals(State.STARTED, shadowOf(MusicService.mPlayer).getState());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // The tuned URL is remembered for Play with nothing tuned.
        assertEquals(url, prefs().getString("url_Public_Remember", null));
        // The status page is polled on a timer, so the current song shows up only after a poll.
        waitFor(() -> text(Main.tx2).equals(server.currentSong(0)));
        // Listeners read 0 because no client holds the stream open when the page is served;
        // ShadowMediaPlayer never fetches it.
        assertEquals(stations.get(0)[0] + " [bitrate: 128]  [listeners: 0] ", text(Main.tx3));
        assertEquals(stations.get(0)[1], text(Main.txTitle));
    }

    @Test
    public void shoutCastStationWithoutStatusPageKeepsScanning() throws Exception {
        launch();
        EarlyServer.button2early_url = server.baseUrl() + "/stream/99/";
        Main.button2.performClick();
        // Real time passes so that Main's timer runs a few polls.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("scanning stream....", text(Main.tx3));
        // A Timer whose task threw has a dead thread, and schedule then throws
        // IllegalStateException.
        Main.timer1.schedule(new TimerTask() { public void run() { } }, 0);   // throws if the polling thread died
    }

    @Test
    public void tuningIcyStationShowsStreamTitleAndFollowsIt() throws Exception {
        launch();
        Main.button8.performClick();
        List<String> playlist = Arrays.asList(stations.get(7)[4].split("\\|"));
        waitFor(() -> !text(Main.tx2).isEmpty());
        String first = text(Main.txTitle);
        assertTrue(playlist.contains(first));
        // The full StreamTitle goes in txTitle, and its two parts go in tx2 and tx3.
        assertEquals(first, text(Main.tx2) + " - " + text(Main.tx3));
        // With 4000 ms per song, the title changes while waitFor runs.
        waitFor(() -> !text(Main.txTitle).equals(first));
        assertTrue(playlist.contains(text(Main.txTitle)));
        assertEquals(text(Main.txTitle), text(Main.tx2) + " - " + text(Main.tx3));
    }

    /** Two station clicks before the first click's task has run: only the second station is polled. */
    @Test
    public void quickSecondClickLeavesOnlyItsOwnPolling() throws Exception {
        Main main = launch();
        List<Runnable> background = new ArrayList<>();
        // AsyncTask bodies are collected instead of run, so both clicks happen before either
        // station's background work.
        ShadowPausedAsyncTask.overrideExecutor(background::add);

        Main.button1.performClick();   // status page
        Main.button4.performClick();   // stream metadata
        background.forEach(Runnable::run);
        waitFor(() -> !text(Main.tx2).isEmpty());
        // The assertion message ties a non-null streams to button1's status page still being
        // scraped after button4 replaced it.
        assertNull("the first station's status page is still scraped", main.streams);

        background.clear();
        // The order is reversed here: the metadata station first, the status-page station last.
        Main.button5.performClick();   // stream metadata
        Main.button2.performClick();   // status page
        background.forEach(Runnable::run);
        waitFor(() -> text(Main.tx3).contains("[bitrate: "));
        // Gives a leftover metadata poll for station 5 time to overwrite tx2 if one were still
        // running.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // stations.get(1) is button2's station, whose status page reports a song from its
        // playlist.
        assertTrue("the first station's stream metadata is still read", Arrays.asList(stations.get(1)[4].split("\\|")).contains(text(Main.tx2)));
    }

    @Test
    public void cancelStopsPollingAndService() throws Exception {
        launch();
        Main.button4.performClick();
        // A 10000 ms preparation keeps the dialog up, so Cancel is pressed while the service is
        // still connecting.
        ServiceController<MusicService> service = runService(shadowOf(app).getNextStartedService(), 10000);
        MediaPlayer player = MusicService.mPlayer;
        Main.dialog.findViewById(R.id.dialogButtonCancel).performClick();
        assertFalse(Main.timerIsOn1);
        // Cancel only asks to stop MusicService; service.destroy below plays the part of the
        // system's teardown.
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(Main.dialog.isShowing());
        service.destroy();
        // onDestroy released the player, which ShadowMediaPlayer reports as END.
        assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void pausePlayAndStopDriveThePlayer() throws Exception {
        launch();
        Main.button5.performClick();
        ServiceController<MusicService> service = runService(shadowOf(app).getNextStartedService(), 0);
        waitFor(() -> !Main.dialog.isShowing());
        MediaPlayer player = MusicService.mPlayer;
        Timer stationPolling = Main.timer1;

        Main.ibpause.performClick();
        // Each control button only sends an intent, so the service must receive it before the
        // player changes.
        deliverNextCommand(service);
        assertEquals(State.PAUSED, shadowOf(player).getState());
        assertEquals(View.VISIBLE, Main.ibplay.getVisibility());
        assertEquals(View.INVISIBLE, Main.ibpause.getVisibility());

        Main.ibplay.performClick();
        deliverNextCommand(service);
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertEquals(View.VISIBLE, Main.ibpause.getVisibility());

        Main.ibstop.performClick();
        deliverNextCommand(service);
        assertEquals(State.END, shadowOf(player).getState());
        assertNull(MusicService.mPlayer);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertEquals("Stopped", text(Main.tx3));
        assertEquals(View.VISIBLE, Main.iView4.getVisibility());

        // Play after Stop reconnects with polling of its own; the stopped station's polling is over
        Main.ibplay.performClick();
        try {
            // A cancelled Timer throws IllegalStateException on schedule, which shows that the old
            // polling ended.
            stationPolling.schedule(new TimerTask() { public void run() { } }, 0);
            fail("the stopped station is still polled");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void streamThatCannotOpenDismissesDialog() throws Exception {
        launch();
        Main.button6.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        // The registered exception makes setDataSource throw, so MusicService's catch sends
        // errorHandler's message instead of preparing.
        ShadowMediaPlayer.addException(DataSource.toDataSource(started.getDataString()), new IOException("unreadable"));
        Robolectric.buildService(MusicService.class, started).create().startCommand(0, 1);
        waitFor(() -> !Main.dialog.isShowing());
    }

    @Test
    public void playWithNothingTunedReconnectsToRememberedStation() throws Exception {
        String remembered = server.baseUrl() + "/stream/12/";
        prefs().edit().putString("url_Public_Remember", remembered).commit();
        launch();
        Main.ibplay.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.VelvoNo.earlymusicplayer.action.URL", started.getAction());
        assertEquals(remembered, started.getDataString());
        // Reconnecting shows a generic dialog title and "Remembered" in tx1 instead of a catalog
        // entry.
        assertEquals(" attempting to connect", text(dialogView(R.id.textTitle)));
        assertEquals("Remembered", text(Main.tx1));
        waitFor(() -> !text(Main.tx2).isEmpty());
        // contains is used on the whole playlist field, since the title is one of its |-separated
        // songs.
        assertTrue(stations.get(11)[4].contains(text(Main.txTitle)));
    }

    @Test
    public void youTubeSearchesNowPlayingOrSaysNoInfo() throws Exception {
        Main main = launch();
        Main.buttonYouTube.performClick();
        // With tx2 and tx3 empty there is nothing to search for, so no activity starts.
        assertEquals("no info available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        Main.tx2.setText("Perotin");
        Main.tx3.setText("Viderunt omnes");
        Main.buttonYouTube.performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        assertEquals("com.google.android.youtube", search.getPackage());
        // The query joins tx2 and tx3 with no separator.
        assertEquals("PerotinViderunt omnes", search.getStringExtra("query"));

        // checkActivities(true) makes startActivity throw ActivityNotFoundException for an intent
        // that nothing resolves; the test then expects no started activity.
        shadowOf(app).checkActivities(true);   // no YouTube app here
        Main.buttonYouTube.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void infoOpensItsSearchPage() throws Exception {
        Main main = launch();
        Main.buttonInfo.performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The info page is opened as a URL whose q parameter is the search text.
        assertEquals("early music", view.getData().getQueryParameter("q"));
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        Main main = launch();
        Main.button7.performClick();
        runService(shadowOf(app).getNextStartedService(), 0);
        waitFor(() -> !Main.dialog.isShowing());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // true means Main consumed Back and showed a confirmation dialog instead of finishing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Negative keeps the activity, the player, the process and the foreground notification.
        assertFalse(main.isFinishing());
        assertEquals(State.STARTED, shadowOf(MusicService.mPlayer).getState());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(1, shadowOf(notifications).size());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Positive removes the notification and kills the process.
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
