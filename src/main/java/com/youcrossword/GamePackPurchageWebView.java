/*
 * Opens the payment page for the packId extra inside a CustomWebView, sending the pack and the
 * stored user id as query parameters.
 */
package com.youcrossword;

import android.os.Bundle;

import com.CrossWordConstant.CrossWordConstant;
import com.obtevo.CustomWebView;

/** The payment page of a pack; the CustomWebView's payment routes end it. */
public class GamePackPurchageWebView extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CustomWebView webView = new CustomWebView(this);
		setContentView(webView);
		// The URL has the form BASE_URL + PURCHASE + "?packId=<pack>&userId=<user>", with both
		// values pasted in as they stand.
		String url = CrossWordConstant.BASE_URL + CrossWordConstant.PURCHASE + "?packId="
				+ getIntent().getStringExtra("packId") + "&userId=" + preference().getUserId();
		// The CustomWebView is given the same URL it is about to load.
		webView.setUrl(url);
		webView.loadUrl(url);
	}
}
