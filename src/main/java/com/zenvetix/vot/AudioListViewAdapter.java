/*
 * Adapter that shows each AudioModel as one audio_listitem row with only its name filled in. It
 * keeps the caller's list by reference, so changes to that list appear after notifyDataSetChanged.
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

import java.util.ArrayList;

public class AudioListViewAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<AudioModel> audioArray;
	
	private LayoutInflater inflater = null;

	/**
	 * Looks up the inflater once, so getView does not fetch it for every row.
	 */
	public AudioListViewAdapter(Activity _activity, ArrayList<AudioModel> _audioArray) {
		activity = _activity;
		audioArray = _audioArray;
		inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return audioArray.size();
	}

	public Object getItem(int position) {
		return audioArray.get(position);
	}

	/**
	 * Positions serve as ids, so an item's id changes whenever the list's contents shift.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		View vw = convertView;
		 
        // Inflates a row only when no recycled view is given; otherwise it rewrites the reused
        // row's text.
        if(convertView==null)
        	vw = inflater.inflate(R.layout.audio_listitem, null);

		TextView txtAudioName = (TextView)vw.findViewById(R.id.txtAudioName);
		txtAudioName.setText(audioArray.get(position).getAudioName());
		
        return vw;
	}

}
