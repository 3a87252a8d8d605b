/*
 * Gson mapping of the resource reference inside a Snippet, giving its kind and video id.
 */
package com.selvitra.vot.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResourceId{
    @Expose
    @SerializedName("kind")
    public String kind;
    @Expose
    @SerializedName("videoId")
    public String videoId;
}
