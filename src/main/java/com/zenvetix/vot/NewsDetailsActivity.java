/*
 * Fills the screen with a WebView that loads the URL from the starting intent's "url" string
 * extra.
 */
package com.zenvetix.vot;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class NewsDetailsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
