/*
 * Holds one thumbnail size's URL and pixel width and height, filled by field name.
 */
package com.selvitra.vot.model;

public class Medium{
    public String url;
    public int width;
    public int height;
}
