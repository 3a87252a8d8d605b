/*
 * Builds playlists of remote MP3 URLs for the last ten calendar days under one of two language
 * prefixes, and checks whether a URL answers a HEAD request with HTTP 200. Each playlist method
 * walks back from today, formats the date as day_month_year, and joins the base URL, prefix, date
 * and .mp3. Today's file is listed only from 18:00 local time onward. Both methods overwrite the
 * shared audioList and MEDIA_PATH fields, so each call returns a new list while the fields keep
 * only the latest call's values.
 */
package com.selvitra.vot.utility;

import com.zenvetix.vot.AudioModel;

import java.io.File;
import java.io.FilenameFilter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

public class SongsManager {

	/**
	 * Holds the last URL built by either playlist method and is overwritten on every entry, so
	 * after a call it points at the oldest day's file.
	 */
	String MEDIA_PATH = "";
	/**
	 * Replaced by a new list on each playlist call, so a caller keeps its own returned reference
	 * untouched by later calls.
	 */
	private ArrayList<AudioModel> audioList = null;
	private static final String AUDIO_URL = "http://www.radio.example/app_mp3/";
	private static final String MP3_FORMAT = ".mp3";
	/**
	 * File name prefixes that pick a playlist's language, e.g. tib_ in getTibetPlayList and chi_
	 * in getChinesePlayList.
	 */
	private static final String CHINESE = "chi_";
	private static final String TIBET = "tib_";
	
	public SongsManager() {
		
	}

	/**
	 * Returns 9 or 10 entries, newest first: day 0 is left out before 18:00, and days 1 to 9 are
	 * always added.
	 */
	public ArrayList<AudioModel> getTibetPlayList() {
		
		audioList = new ArrayList<AudioModel>();
		
		for (int i = 0; i < 10; i++) {
			// A fresh Calendar for each pass, moved back i days; add rolls over month and year, so
			// one day back from the 1st lands on the previous month's last day.
			Calendar initializedDate = Calendar.getInstance();
			initializedDate.add(Calendar.DATE, -i);
			
			int initializedYear = initializedDate.get(Calendar.YEAR);
			int initializedMonth = initializedDate.get(Calendar.MONTH);
			int initializedDay = initializedDate.get(Calendar.DAY_OF_MONTH);
			int initializedHours = initializedDate.get(Calendar.HOUR_OF_DAY);
			
			if (i == 0) {
				// Don't show the current date mp3 before 6pm
				if(initializedHours >= 18) {
					AudioModel amodel = new AudioModel();
					// Calendar.MONTH counts from zero, hence the +1; %02d pads day and month to
					// two digits, so day 4 in month index 2 gives 04_03_ followed by the
					// four-digit year.
					String generatedDate = String.format("%02d_%02d_%d", initializedDay, initializedMonth + 1, initializedYear);
					String audioFileName = TIBET + generatedDate + MP3_FORMAT;
					MEDIA_PATH = AUDIO_URL + audioFileName;
					amodel.setAudioName(audioFileName);
					amodel.setAudioPath(MEDIA_PATH);
					audioList.add(amodel);
				}
				
			} else {
				AudioModel amodel = new AudioModel();
				String generatedDate = String.format("%02d_%02d_%d", initializedDay, initializedMonth + 1, initializedYear);
				String audioFileName = TIBET + generatedDate + MP3_FORMAT;
				MEDIA_PATH = AUDIO_URL + audioFileName;
				amodel.setAudioName(audioFileName);
				amodel.setAudioPath(MEDIA_PATH);
				audioList.add(amodel);
			}
		}
		
		// return audio list array
		return audioList;
	}
	
	public ArrayList<AudioModel> getChinesePlayList() {
		
		// Same steps as getTibetPlayList with the chi_ prefix, so both lists cover the same dates
		// when built at the same time of day.
		audioList = new ArrayList<AudioModel>();
		
		for (int i = 0; i < 10; i++) {
			Calendar initializedDate = Calendar.getInstance();
			initializedDate.add(Calendar.DATE, -i);
			
			int initializedYear = initializedDate.get(Calendar.YEAR);
			int initializedMonth = initializedDate.get(Calendar.MONTH);
			int initializedDay = initializedDate.get(Calendar.DAY_OF_MONTH);
			int initializedHours = initializedDate.get(Calendar.HOUR_OF_DAY);
			
			if (i == 0) {
				// Don't show the current date mp3 before 6pm
				if(initializedHours >= 18) {
					AudioModel amodel = new AudioModel();
					String generatedDate = String.format("%02d_%02d_%d", initializedDay, initializedMonth + 1, initializedYear);
					String audioFileName = CHINESE + generatedDate + MP3_FORMAT;
					MEDIA_PATH = AUDIO_URL + audioFileName;
					amodel.setAudioName(audioFileName);
					amodel.setAudioPath(MEDIA_PATH);
					audioList.add(amodel);
				}
				
			} else {
				AudioModel amodel = new AudioModel();
				String generatedDate = String.format("%02d_%02d_%d", initializedDay, initializedMonth + 1, initializedYear);
				String audioFileName = CHINESE + generatedDate + MP3_FORMAT;
				MEDIA_PATH = AUDIO_URL + audioFileName;
				amodel.setAudioName(audioFileName);
				amodel.setAudioPath(MEDIA_PATH);
				audioList.add(amodel);
			}
		}
		
		// return audio list array
		return audioList;
	}

	/**
	 * Accepts names ending in .mp3 or .MP3 only; mixed case such as .Mp3 is rejected.
	 */
	class FileExtensionFilter implements FilenameFilter {
        public boolean accept(File dir, String name) {
            return (name.endsWith(MP3_FORMAT) || name.endsWith(MP3_FORMAT.toUpperCase()));
        }
    }
	
	/**
	 * Returns true only when a HEAD request gets a 200 response. Redirects are not followed, so a
	 * 301 or 302 yields false. Any exception, such as a malformed URL or a network failure, is
	 * printed and yields false.
	 */
	public static boolean exists(String URLName){
	     try {
	          // setFollowRedirects is static, so it changes the default for every
	          // HttpURLConnection created afterwards in the process, not just this one.
	          HttpURLConnection.setFollowRedirects(false);
	          HttpURLConnection con = (HttpURLConnection) new URL(URLName).openConnection();
	          con.setRequestMethod("HEAD");
	          return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
	     }
	     catch (Exception e) {
	          e.printStackTrace();
	     }
	     return false;
	}
}
