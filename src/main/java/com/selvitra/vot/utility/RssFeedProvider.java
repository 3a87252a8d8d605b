package com.selvitra.vot.utility;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class RssFeedProvider {

	/**
	 * Downloads the RSS feed at url and reads the title and link of each item.
	 * On a failure it returns the items read so far.
	 */
	public static List<RssItem> parse(String url) {
		List<RssItem> items = new ArrayList<RssItem>();
		try (InputStream stream = new URL(url).openStream()) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(stream, null);

			String title = null;
			String link = null;
			boolean inItem = false;
			// Title and link are read only between item tags, so the channel's own title and link
			// are skipped.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					if ("item".equals(parser.getName())) {
						inItem = true;
						// Reset here so that an item lacking a title or link gets null instead of
						// the previous item's value.
						title = null;
						link = null;
					} else if (inItem && "title".equals(parser.getName())) {
						title = parser.nextText().trim();
					} else if (inItem && "link".equals(parser.getName())) {
						link = parser.nextText().trim();
					}
				} else if (event == XmlPullParser.END_TAG && "item".equals(parser.getName())) {
					inItem = false;
					// Added at the closing tag even when title or link is still null.
					items.add(new RssItem(title, link));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}
}
