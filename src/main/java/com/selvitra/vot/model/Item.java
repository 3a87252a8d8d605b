/*
 * Gson mapping of one JSON entry; its id value lands in playlistId, and its snippet carries the
 * title, description, thumbnails and resource reference.
 */
package com.selvitra.vot.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item{
    @Expose
    @SerializedName("kind")
    public String kind;
    @Expose
    @SerializedName("etag")
    public String etag;
    @Expose
    @SerializedName("id")
    public String playlistId;
    @Expose
    @SerializedName("snippet")
    public Snippet snippet;
}
