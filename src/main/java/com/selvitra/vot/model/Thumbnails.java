/*
 * Gson mapping of the thumbnail set keyed default, medium, high, standard and maxres; any key
 * absent from the JSON leaves its field null.
 */
package com.selvitra.vot.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnails{
    /**
     * Named DefaultElement because default is a Java keyword; SerializedName still maps the JSON
     * key default.
     */
    @Expose
    @SerializedName("default")
    public DefaultElement DefaultElement;
    @Expose
    @SerializedName("medium")
    public Medium medium;
    @Expose
    @SerializedName("high")
    public High high;
    @Expose
    @SerializedName("standard")
    public Standard standard;
    @Expose
    @SerializedName("maxres")
    public Maxres maxres;
}
