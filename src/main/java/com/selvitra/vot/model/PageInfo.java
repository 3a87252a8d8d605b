/*
 * Gson mapping of paging counts: the total results available and the results returned per page.
 */
package com.selvitra.vot.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageInfo{
    @Expose
    @SerializedName("totalResults")
    public int totalResults;
    @Expose
    @SerializedName("resultsPerPage")
    public int resultsPerPage;
}
