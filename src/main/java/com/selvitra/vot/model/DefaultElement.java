/*
 * Holds a URL with a pixel width and height as public fields.
 */
package com.selvitra.vot.model;

public class DefaultElement{
    public String url;
    public int width;
    public int height;
}
