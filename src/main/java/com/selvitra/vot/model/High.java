/*
 * Holds a URL with its width and height as public fields.
 */
package com.selvitra.vot.model;

public class High{
    public String url;
    public int width;
    public int height;
}
