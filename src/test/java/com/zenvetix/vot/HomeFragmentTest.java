/*
 * Robolectric tests of the radio page's programme list, playback controls and time helpers.
 * StationServer is started before each test and stopped after it. A ShadowMediaPlayer create
 * listener captures the player the page makes, so tests can inspect it. The default time zone is
 * restored after each test because assertProgrammes changes it.
 */
package com.zenvetix.vot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;

import com.dravera.votP.R;
import com.selvitra.vot.utility.ProgressUtility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import station.StationServer;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Prefix every programme's audio path must carry before its file name.
     */
    private static final String AUDIO_URL = "http://www.radio.example/app_mp3/";

    /**
     * JUnit makes a new instance per test, so this captures the zone before each test changes it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private StationServer station;
    private MediaPlayer player;

    @Before
    public void startStation() throws Exception {
        station = StationServer.start();
        // Each new MediaPlayer replaces the previous one, so player holds the most recent.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
    }

    @After
    public void stopStation() {
        station.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void listsProgrammesOfEachLanguage() {
        // At local hour 20 the lists are expected to start today with 10 items; at hour 10 they
        // start yesterday with 9.
        assertProgrammes(20, 0);
        assertProgrammes(10, 1);
    }

    /** At the given local hour, the lists start firstDay days ago and end nine days ago. */
    private void assertProgrammes(int hour, int firstDay) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks the GMT offset that makes the local hour equal hour. With utcHour 3 and hour 20
        // this gives (20 - 3 + 24) % 24 = 17, so GMT+17:00. The +24 keeps the result non-negative
        // when hour is below utcHour: hour 10 at utcHour 15 gives 19.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:00", (hour - utcHour + 24) % 24)));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.audioListView);

        // The Tibetan list shows first; btnChinese switches to Chinese names and btnTibet switches
        // back.
        assertList(list, "tib_", firstDay);
        activity.findViewById(R.id.btnChinese).performClick();
        assertList(list, "chi_", firstDay);
        activity.findViewById(R.id.btnTibet).performClick();
        assertList(list, "tib_", firstDay);
    }

    private void assertList(ListView list, String language, int firstDay) {
        int count = list.getAdapter().getCount();
        // For firstDay 0, 10 days are expected; for firstDay 1, 9.
        assertEquals(10 - firstDay, count);
        assertProgramme(list.getAdapter().getItem(0), language, firstDay);
        // The first item is firstDay days ago and the last is nine days ago, so the list runs from
        // newest to oldest.
        assertProgramme(list.getAdapter().getItem(count - 1), language, 9);
    }

    private void assertProgramme(Object item, String language, int daysAgo) {
        // Uses the default zone set by assertProgrammes, so the expected day is the same local day
        // the app sees.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -daysAgo);
        // A name is the language prefix, then the day as dd_MM_yyyy, then .mp3.
        String name = language + new SimpleDateFormat("dd_MM_yyyy").format(day.getTime()) + ".mp3";
        assertEquals(name, ((AudioModel) item).getAudioName());
        assertEquals(AUDIO_URL + name, ((AudioModel) item).getAudioPath());
    }

    @Test
    public void playsPausesResumesStopsAndSeeks() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.audioListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String url = ((AudioModel) list.getAdapter().getItem(i)).getAudioPath();
            // Marks every programme URL as playable: 60000 ms long, with 1000 ms of preparation.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new MediaInfo(60000, 1000));
        }
        ImageButton play = activity.findViewById(R.id.btnPlayRadio);
        SeekBar seekBar = activity.findViewById(R.id.seekAudioPlayer);

        // Right after the click the player is still preparing; one second of idling completes
        // preparation and lets playback start.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertFalse(player.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String url = ((AudioModel) list.getAdapter().getItem(1)).getAudioPath();
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        // While playing, the play button shows the pause drawable.
        assertEquals(R.drawable.btn_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Of the 60000 ms, 30000 have played, giving progress 30000 / 60000 = 50 percent.
        assertEquals(50, seekBar.getProgress());

        // The same button pauses and then resumes.
        play.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.btn_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertTrue(player.isPlaying());

        seekBar.setProgress(25);
        // Releasing the bar at 25 seeks to 25% of 60000 ms = 15000 ms; idle() runs the work the
        // seek posts to the main looper.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15000, player.getCurrentPosition());

        // Stop halts playback and restores the play icon.
        activity.findViewById(R.id.btnStopRadio).performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.btn_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unplayableProgrammeWarnsAndDoesNotPlay() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.audioListView);
        ImageButton play = activity.findViewById(R.id.btnPlayRadio);
        String missing = ((AudioModel) list.getAdapter().getItem(0)).getAudioPath();
        String unreachable = ((AudioModel) list.getAdapter().getItem(1)).getAudioPath();
        // Item 0 fails at once on setDataSource. Item 1's negative preparation delay means it
        // never prepares by itself, so its only failure is the error invoked below.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(unreachable), new MediaInfo(60000, -1));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The first failure must show exactly one toast and leave the play icon in place.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(R.drawable.btn_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // Simulates an I/O error on item 1's player, which must raise a second toast with the
        // audio_unavailable text.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_IO, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.audio_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.btn_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void progressUtilityConvertsTimes() {
        ProgressUtility utils = new ProgressUtility();
        assertEquals("0:05", utils.milliSecondsToTimer(5000));
        assertEquals("12:30", utils.milliSecondsToTimer(750000));
        // Minutes are unpadded and seconds two digits; hours appear only when non-zero, so 3723000
        // ms (1 h 2 min 3 s) gives 1:2:03.
        assertEquals("1:2:03", utils.milliSecondsToTimer(3723000));
        assertEquals(25, utils.getProgressPercentage(15000, 60000));
        // A zero duration must give 0 percent rather than fail; 25 percent of 60000 ms maps back
        // to 15000 ms.
        assertEquals(0, utils.getProgressPercentage(0, 0));
        assertEquals(15000, utils.progressToTimer(25, 60000));
    }
}
