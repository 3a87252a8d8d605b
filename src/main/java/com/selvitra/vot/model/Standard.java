/*
 * Holds the standard thumbnail's URL and pixel width and height, filled by field name.
 */
package com.selvitra.vot.model;

public class Standard{
    public String url;
    public int width;
    public int height;
}
