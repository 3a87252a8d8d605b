/*
 * Gson mapping of a paged video list response: kind, etag, paging counts, the token for the next
 * page, and the video entries read from items into videoItems.
 */
package com.selvitra.vot.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoModel{
    @Expose
    @SerializedName("kind")
    public String kind;
    @Expose
    @SerializedName("etag")
    public String etag;
    @Expose
    @SerializedName("nextPageToken")
    public String nextPageToken;
    @Expose
    @SerializedName("pageInfo")
    public PageInfo pageInfo;
    @Expose
    @SerializedName("items")
    public ArrayList<VideoItem> videoItems;
}
