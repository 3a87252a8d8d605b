/*
 * Holds a URL with a width and height as plain public fields.
 */
package com.selvitra.vot.model;

public class Maxres{
    public String url;
    public int width;
    public int height;
}
