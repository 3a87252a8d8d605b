/*
 * Adapts a list of RssItem to list rows that show only each item's title. A row is inflated from
 * newsfeed_listitem only when the list view has no row to reuse.
 */
package com.zenvetix.vot;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravera.votP.R;
import com.selvitra.vot.utility.RssItem;

import java.util.List;

public class NewsfeedListViewAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Held by reference, not copied, so getCount and getView read the caller's list as it is at
	 * call time.
	 */
	private List<RssItem> newsArray;
	
	private LayoutInflater inflater = null;

	public NewsfeedListViewAdapter(Activity _activity, List<RssItem> _newsArray) {
		activity = _activity;
		newsArray = _newsArray;
		// Fetched once here and reused for every row inflation.
		inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return newsArray.size();
	}

	public Object getItem(int position) {
		return newsArray.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so it moves with the item if the list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View vw = convertView;
		 
        // A recycled row already has the layout, so only its title text needs replacing.
        if(convertView==null)
        	vw = inflater.inflate(R.layout.newsfeed_listitem, null);

		TextView txtNewsTitle = (TextView)vw.findViewById(R.id.txtNewsTitle);
		txtNewsTitle.setText(newsArray.get(position).getTitle());
		
        return vw;
	}

}
