/*
 * Simple XML mapping of one RSS item element: title, link, guid, publication date, creator,
 * description, and the comment feed, comment page and comment count, each kept as raw text.
 */
package com.selvitra.vot.model;

import org.simpleframework.xml.Element;

@Element(name = "item")
public class NewsItem {
    @Element(name = "title")
    public String Title;

    @Element(name = "wfw:commentRss")
    public String CommentRss;

    @Element(name = "comments")
    public String Comments;

    @Element(name = "guid")
    public String Guid;

    @Element(name = "link")
    public String Link;

    @Element(name = "pubDate")
    public String PubDate;

    @Element(name = "dc:creator")
    public String Creator;

    @Element(name = "description")
    public String Description;

    /**
     * Separate from Comments above: that field holds the comments element, while this one holds
     * the slash:comments value.
     */
    @Element(name = "slash:comments")
    public String comments;
}
