/*
 * Gson mapping of details shared by Item and VideoItem: publish time and channel id as raw
 * strings, title, description, channel title, the thumbnail set and the referenced resource.
 */
package com.selvitra.vot.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Snippet{
    @Expose
    @SerializedName("publishedAt")
    public String publishedAt;
    @Expose
    @SerializedName("channelId")
    public String channelId;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("description")
    public String description;
    @Expose
    @SerializedName("thumbnails")
    public Thumbnails thumbnails;
    @Expose
    @SerializedName("channelTitle")
    public String channelTitle;
    @Expose
    @SerializedName("resourceId")
    public ResourceId resourceId;
}
