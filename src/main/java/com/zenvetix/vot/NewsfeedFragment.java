/*
 * Shows news items parsed from a fixed RSS feed URL, and opens NewsDetailsActivity with an item's
 * link when its row is tapped. Each onCreateView starts a background AsyncTask that parses the
 * feed into rssNewsArray. Back on the UI thread, the task attaches an adapter over the result.
 * Taps read rssNewsArray, which the task fills before rows appear.
 */
package com.zenvetix.vot;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyLog;
import com.dravera.votP.R;
import com.selvitra.vot.utility.RssFeedProvider;
import com.selvitra.vot.utility.RssItem;

import java.util.List;

public class NewsfeedFragment extends Fragment {
    /**
     * The fragment argument representing the position for a fragment.
     */
    private static final String ARG_POSITION = "position";

    private static final String rss_feed_url = " http://feeds.feedburner.com/SampleRadio-Chinese";

    /**
     * The fragment's ListView.
     */
    private ListView newsfeedListView;
    /**
     * Written on the background thread in doInBackground and read by the row click handler; rows
     * exist only after onPostExecute, so a tap sees the parsed list.
     */
    public List<RssItem> rssNewsArray;

    /**
     * The fragment's position, read from its arguments.
     */
    private int mPosition;

    /**
     * Returns a new instance of this fragment for the given position.
     */
    public static NewsfeedFragment newInstance(int position) {
        NewsfeedFragment fragment = new NewsfeedFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public NewsfeedFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the value saved by newInstance; it stays 0 when the fragment has no arguments.
            mPosition = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newsfeed, container, false);

        newsfeedListView = (ListView) view.findViewById(R.id.newsListView);
        // position indexes rssNewsArray, the same list handed to the adapter, so a row passes its
        // own item's link under the extra key url.
        newsfeedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent newsDetailsIntent = new Intent(getActivity(), NewsDetailsActivity.class);
                newsDetailsIntent.putExtra("url", rssNewsArray.get(position).getLink());
                getActivity().startActivity(newsDetailsIntent);
            }
        });
        // Runs on every view creation, so each return to the fragment parses the feed again.
        FetchRssFeed();
        return view;
    }

    private void FetchRssFeed() {
        VolleyLog.d("RSS feed", "Start query for rss feed");
        ParseTask rssParseTask = new ParseTask();
        rssParseTask.execute(rss_feed_url);
    }

    public interface onNewsItemClickedListener {
        public void onNewsItemClicked(int position);

    }

    /**
     * Parses on a background thread and fills the list on the UI thread; as an inner class it
     * refers to the fragment, so onPostExecute checks that it is still attached.
     */
    private class ParseTask extends AsyncTask<String, Void, List<RssItem>> {

        @Override
        protected List<RssItem> doInBackground(String... urls) {
            // Runs off the UI thread, so fetching and parsing do not block the screen.
            rssNewsArray = RssFeedProvider.parse(urls[0]);
            return rssNewsArray;
        }

        @Override
        protected void onPostExecute(List<RssItem> result) {
            // Skips the update when the fragment has no activity or its list view was never built.
            if (getActivity() == null || newsfeedListView == null) {
                return;
            }
            NewsfeedListViewAdapter adapter = new NewsfeedListViewAdapter(getActivity(), result);
            newsfeedListView.setAdapter(adapter);
        }

    }
}
