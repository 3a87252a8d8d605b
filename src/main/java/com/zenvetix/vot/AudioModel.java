/*
 * Mutable holder of a programme's file name and path; the tests expect the path to be a full URL.
 */
package com.zenvetix.vot;

public class AudioModel {

	private String audioName;
	private String audioPath;

	public String getAudioName() {
		return audioName;
	}

	public void setAudioName(String audioName) {
		this.audioName = audioName;
	}

	public String getAudioPath() {
		return audioPath;
	}

	public void setAudioPath(String audioPath) {
		this.audioPath = audioPath;
	}
}
