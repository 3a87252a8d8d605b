/*
 * Robolectric tests of the pager, the news list, the article page and SongsManager.exists.
 * StationServer runs around each test. newsTitles waits until the news list has an adapter, then
 * reads each row's text.
 */
package com.zenvetix.vot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravera.votP.R;
import com.selvitra.vot.utility.SongsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import station.StationServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StationServer station;

    @Before
    public void startStation() throws Exception {
        station = StationServer.start();
    }

    @After
    public void stopStation() {
        station.stop();
    }

    /** Waits for the news page's background fetch; returns the titles it lists. */
    static List<String> newsTitles(MainActivity activity) throws InterruptedException {
        ListView news = activity.findViewById(R.id.newsListView);
        // Gives up after 200 tries of 50 ms, about ten seconds; each try idles the main looper so
        // posted results can set the adapter.
        for (int i = 0; i < 200 && news.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < news.getAdapter().getCount(); i++) {
            // Casts each row straight to TextView, so the row layout's root must be the title
            // view.
            titles.add(((TextView) news.getAdapter().getView(i, null, news)).getText().toString());
        }
        return titles;
    }

    @Test
    public void startsOnRadioPageWithNewsSecond() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // The radio page comes first; its list is expected to hold at least the 9 programmes the
        // earliest-starting case yields.
        assertEquals(0, pager.getCurrentItem());
        ListView programmes = activity.findViewById(R.id.audioListView);
        assertTrue(programmes.getAdapter().getCount() >= 9);

        pager.setCurrentItem(1);
        assertEquals("Monastery school reopens", newsTitles(activity).get(0));
    }

    @Test
    public void listsNewsAndOpensTheArticle() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Titles are expected in feed order.
        assertEquals(Arrays.asList("Monastery school reopens", "Snowfall closes the pass",
                "Harvest festival begins"), newsTitles(activity));

        ListView news = activity.findViewById(R.id.newsListView);
        // Clicking the second headline must start NewsDetailsActivity.
        news.performItemClick(news.getAdapter().getView(1, null, news), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());

        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        // NewsDetailsActivity sets its WebView as the whole content view, so the WebView is the
        // first child of android.R.id.content.
        WebView page = (WebView) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0);
        // The second item's link must reach the WebView unchanged through the intent.
        assertEquals("http://www.radio.example/news/2.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void unreachableFeedLeavesNewsEmpty() throws Exception {
        // Stopping the server first makes the feed download fail, and RssFeedProvider.parse then
        // returns an empty list. The test expects the adapter to be set anyway, just empty.
        station.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(newsTitles(activity).isEmpty());
    }

    @Test
    public void existsAsksTheServer() {
        // exists must report true for a file the server has and false for one it answers with 404.
        assertTrue(SongsManager.exists("http://www.radio.example/app_mp3/tib_01_01_2026.mp3"));
        assertFalse(SongsManager.exists("http://www.radio.example/app_mp3/tib_02_01_2026.mp3"));
    }
}
