/*
 * Plays one remote MP3 at a time from a list the user switches between two language playlists,
 * with play/pause, stop and a seek bar. onCreateView builds both playlists through SongsManager,
 * shows the first through currentAudioList, and wires the buttons and MediaPlayer listeners.
 * Tapping a row calls PrepareAudio, which resets the player and prepares the URL asynchronously.
 * onPrepared then starts the 100 ms seek-bar loop, and starts playback if playWhenPrepared is set.
 * The single MediaPlayer and Handler live as long as the fragment; onDestroy clears the loop and
 * releases the player.
 */
package com.zenvetix.vot;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import com.dravera.votP.R;
import com.selvitra.vot.utility.ProgressUtility;
import com.selvitra.vot.utility.SongsManager;

import java.io.IOException;
import java.util.ArrayList;

public class HomeFragment extends Fragment {
	
    /**
     * The fragment argument representing the section number for a fragment.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
	/**
	 * Values stored in currentAudioSelected to mark the playlist on screen; the stop handler also
	 * passes TIBET_AUDIO (0) to PrepareAudio as the song index, which reloads the first row.
	 */
	private static final int TIBET_AUDIO = 0;
	private static final int CHINA_AUDIO = 1;
	
	/**
	 * Static, so every instance shares one helper; the helper keeps no state between calls.
	 */
	private static ProgressUtility utils = new ProgressUtility();
    private SeekBar audioSeekbar;
    private ImageButton btnTibet;
    private ImageButton btnChinese;
    private ImageButton btnPlay;
    private ImageButton btnStop;
    private ListView audioListView;
    private AudioListViewAdapter adapter;
    
    /**
     * currentAudioList is the list the adapter shows. The button handlers swap its contents
     * between the two source lists in place, so the adapter's reference stays valid.
     */
    ArrayList<AudioModel> tibetAudioList = null;
    ArrayList<AudioModel> chineseAudioList = null;
    ArrayList<AudioModel> currentAudioList = null;
    
	/**
	 * Starts at TIBET_AUDIO to match the list shown first.
	 */
	private int currentAudioSelected = 0;
	/**
	 * Set by a row tap so onPrepared starts playback, then cleared there, so a later prepare such
	 * as the one after Stop leaves the player paused.
	 */
	private boolean playWhenPrepared = false;
    /**
     * Created with the fragment rather than the view; onCreateView attaches its listeners, and
     * onDestroy releases it.
     */
    MediaPlayer mp = new MediaPlayer();
    /**
     * A no-argument Handler binds to the creating thread's Looper, so the update task runs on that
     * thread.
     */
    private Handler mHandler = new Handler();
    
    /**
     * Returns a new instance of this fragment for the given section
     * number
     */
    public static HomeFragment newInstance(int sectionNumber) {
        // Stores the section number in the arguments bundle, which survives recreation through the
        // empty constructor.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Empty constructor needed when the framework recreates the fragment.
     */
    public HomeFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        
        // get audio arraylists
        SongsManager songsManager = new SongsManager();
        // Both playlists use the clock at view creation, so today's file appears only if the view
        // was created at or after 18:00.
        tibetAudioList = songsManager.getTibetPlayList();
        chineseAudioList = songsManager.getChinesePlayList();
        
        audioSeekbar = (SeekBar) rootView.findViewById(R.id.seekAudioPlayer);
        
        btnTibet = (ImageButton) rootView.findViewById(R.id.btnTibet);
        btnChinese = (ImageButton) rootView.findViewById(R.id.btnChinese);
        
        btnTibet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Ignores taps while this playlist is already shown, so its entries are never
				// appended twice.
				if(currentAudioSelected != TIBET_AUDIO) {
					// Remove chineseAudioList
					currentAudioList.removeAll(chineseAudioList);
					// Add tibetAudioList
					currentAudioList.addAll(tibetAudioList);
					currentAudioSelected = TIBET_AUDIO;
					// Redraws from the same list object the adapter holds.
					adapter.notifyDataSetChanged();
				}
			}
		});
        
        btnChinese.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Mirrors the Tibet handler: removeAll drops the Tibet objects appended earlier,
				// then the Chinese entries are appended.
				if(currentAudioSelected != CHINA_AUDIO) {
					// Remove TibetAudioLists
					currentAudioList.removeAll(tibetAudioList);
					// Add chineseAudioList
					currentAudioList.addAll(chineseAudioList);
					currentAudioSelected = CHINA_AUDIO;
					adapter.notifyDataSetChanged();
				}
			}
		});
        
        btnPlay = (ImageButton) rootView.findViewById(R.id.btnPlayRadio);
        // Pause keeps the position, so the next tap resumes from there; the icon always shows the
        // action the next tap will take.
        btnPlay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// check for already playing
                if(mp.isPlaying()){
                    mp.pause();
                    // Changing button image to play button
                    btnPlay.setImageResource(R.drawable.btn_play);
                }else{
                    // Resume song
                    mp.start();
                    // Changing button image to pause button
                    btnPlay.setImageResource(R.drawable.btn_pause);
                }
			}
		});
        
        btnStop = (ImageButton) rootView.findViewById(R.id.btnStopRadio);
        btnStop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Acts only while playing, so a paused player is left as it is. A stopped player
				// must be prepared again before it can start, and the reload stays paused unless
				// playWhenPrepared is still set.
				if(mp.isPlaying()) {
					// stop the player;
					mp.stop();
					btnPlay.setImageResource(R.drawable.btn_play);
					// reinitialize the audio player
		            PrepareAudio(TIBET_AUDIO, currentAudioList);
				}
			}
		});
        
        audioListView = (ListView) rootView.findViewById(R.id.audioListView);
        
        // by default set to be the tibetaudioList
        currentAudioList = new ArrayList<AudioModel>();
        currentAudioList.addAll(tibetAudioList);
        
        adapter = new AudioListViewAdapter(getActivity(), currentAudioList);
        
        audioListView.setAdapter(adapter);
        audioListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stops playback first so the icon shows play while the new URL prepares;
				// PrepareAudio resets the player in any case.
				if(mp.isPlaying()) {
					// stop the player;
					mp.stop();
					btnPlay.setImageResource(R.drawable.btn_play);
				}
				// Set before PrepareAudio because onPrepared reads it once preparation completes.
				playWhenPrepared = true;
				// position indexes currentAudioList, the same list the adapter shows, so the
				// tapped row and the URL match.
				PrepareAudio(position, currentAudioList);
			}
		});
        
        // Runs once preparation finishes; the seek-bar loop starts here because duration and
        // position are only meaningful on a prepared player.
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer player) {
				// Updating progress bar
				updateProgressBar();
				if(playWhenPrepared) {
					playWhenPrepared = false;
					mp.start();
					btnPlay.setImageResource(R.drawable.btn_pause);
				}
			}
		});
        
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer player, int what, int extra) {
				// Stops the seek-bar loop. Returning true marks the error as handled, so
				// MediaPlayer does not go on to call a completion listener.
				mHandler.removeCallbacks(mUpdateTimeTask);
				Toast.makeText(getActivity(), R.string.audio_unavailable, Toast.LENGTH_SHORT).show();
				return true;
			}
		});
        
        return rootView;
    }
    
    /**
     * Reloads the player with audioList's songIndex entry: clears the pending update task, resets,
     * sets the stream type and URL, then prepares asynchronously so onPrepared fires later. The
     * play icon and a 0 to 100 seek bar are set at once. Any of the three caught exceptions shows
     * the unavailable toast and leaves the player reset.
     */
    public void PrepareAudio(int songIndex, ArrayList<AudioModel> audioList) {
    	// Mediaplayer
        try {
        	
        	// Removed before reset because the task reads duration and position, which are not
        	// meaningful on a reset player.
        	mHandler.removeCallbacks(mUpdateTimeTask);
        	mp.reset();
        	mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setDataSource(audioList.get(songIndex).getAudioPath());
			mp.prepareAsync();
			
			btnPlay.setImageResource(R.drawable.btn_play);
			audioSeekbar.setProgress(0);
			// A max of 100 matches the whole percentage that getProgressPercentage returns.
			audioSeekbar.setMax(100);
			
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), R.string.audio_unavailable, Toast.LENGTH_SHORT).show();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), R.string.audio_unavailable, Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), R.string.audio_unavailable, Toast.LENGTH_SHORT).show();
		}
    }
    
    
    /**
     * Update timer on seekbar
     * */
    public void updateProgressBar() {
        // Schedules the first update in 100 ms. The task then reposts itself, so pending callbacks
        // must be removed before calling this again, or two loops run.
        mHandler.postDelayed(mUpdateTimeTask, 100);        
    }  
    
    /**
     * Runnable that keeps the seekbar in step with the player
     * */
    private Runnable mUpdateTimeTask = new Runnable() {
           public void run() {
               // Reduces both values to whole seconds, then to a percent: 95,500 ms of 190,000 ms
               // becomes 95 of 190 s, giving 50. A total under one second makes totalSeconds 0,
               // giving NaN, read as 0, or infinity, read as Integer.MAX_VALUE, which the seek bar
               // clamps to its max.
               long totalDuration = mp.getDuration();
               long currentDuration = mp.getCurrentPosition();
 
               // Updating progress bar
               int progress = utils.getProgressPercentage(currentDuration, totalDuration);
               audioSeekbar.setProgress(progress);
 
               // Sets a new listener on every tick; each one replaces the last.
               audioSeekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
      			
      			@Override
      			public void onStopTrackingTouch(SeekBar seekBar) {
                      mHandler.removeCallbacks(mUpdateTimeTask);
                      int totalDuration = mp.getDuration();
                      // Maps the percent back to milliseconds at whole-second precision: progress
                      // 50 with 190,400 ms gives 190 s, then 95 s, then 95,000 ms.
                      int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
       
                      // forward or backward to certain seconds
                      mp.seekTo(currentPosition);
       
                      // update timer progress again
                      updateProgressBar();
      			}
      			
      			@Override
      			public void onStartTrackingTouch(SeekBar seekBar) {
      				// Pauses updates while the thumb is dragged, so the loop does not pull it back
      				// to the playing position.
      				mHandler.removeCallbacks(mUpdateTimeTask);
      			}
      			
      			@Override
      			public void onProgressChanged(SeekBar seekBar, int progress,
      					boolean fromUser) {
      			}
               });
               // Running this thread after 100 milliseconds
               mHandler.postDelayed(this, 100);
           }
        };
    
    
    @Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending updates before releasing, since the task calls getDuration and
		// getCurrentPosition on mp.
		mHandler.removeCallbacks(mUpdateTimeTask);
		mp.release();
	}
    
}
