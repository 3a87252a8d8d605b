/*
 * Simple XML root for an rss document, holding its single channel element.
 */
package com.selvitra.vot.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "rss")
public class RssModel {
    @Element(name = "channel")
    public ChannelRssModel channelRssModel;
}
