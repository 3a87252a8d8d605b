/*
 * Simple XML mapping of an RSS channel element: its title, description, build date, language and
 * syndication update settings as raw text, plus its repeated item elements read into NewsItem
 * objects.
 */
package com.selvitra.vot.model;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class ChannelRssModel {
    @Element(name = "title")
    public String Title = "";

    @Element(name = "description")
    public String Description = "";

    @Element(name = "lastBuildDate")
    public String LastBuildDate = "";

    @Element(name = "language")
    public String Language = "";

    @Element(name = "sy:updatePeriod" )
    public String UpdatedPeriod = "";

    @Element(name = "sy:updateFrequency")
    public String UpdateFrequency = "";

    /**
     * inline = true means the item elements sit directly under channel, with no wrapping list
     * element around them.
     */
    @ElementList(name = "item", entry = "item", inline = true)
    public ArrayList<NewsItem> items;
}
