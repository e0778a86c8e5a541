/*
 * Wraps a WebView whose page-load callback routes the app by the URL that just finished loading.
 * Each constructor installs the same WebViewClient, a default WebChromeClient and a minimum font
 * size of 1. When a known game URL finishes, the client starts another activity, finishes the
 * hosting activity with a result code, or updates shared preferences such as the played count and
 * the paused-game URL. Payment URLs close the purchase activity and can store a transaction id.
 * The host passes the game address through setUrl so that the pause branch saves that address.
 */
package com.obtevo;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.CrossWordConstant.CrossWordConstant;
import com.Sharedpreference.CrossWordSharedPreference;
import com.youcrossword.GamePackPurchageWebView;
import com.youcrossword.GamePacks;
import com.youcrossword.GameResultActivity;
import com.youcrossword.GameWebView;
import com.youcrossword.Leaderboard;

public class CustomWebView extends WebView {
	private String mUrl;
	private Context mContext;

	private boolean loadingFinished = true;
	private boolean redirect = false;

	/**
	 * The client field is initialised after super() returns and before the rest of the constructor
	 * runs, so it is already non-null when passed to setWebViewClient; the same holds in all three
	 * constructors.
	 */
	public CustomWebView(Context context) {
		super(context);
		setWebViewClient(client);
		setWebChromeClient(new WebChromeClient());
		// Lowers the WebView's minimum font size to 1, so small page text is not raised to the
		// default minimum.
		getSettings().setMinimumFontSize(1);
		mContext = context;
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWebViewClient(client);
		setWebChromeClient(new WebChromeClient());
		getSettings().setMinimumFontSize(1);
		mContext = context;
	}

	public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWebViewClient(client);
		setWebChromeClient(new WebChromeClient());
		getSettings().setMinimumFontSize(1);
		mContext = context;
	}

	/**
	 * The pause branch saves this value, not the URL of the page that just finished.
	 */
	public void setUrl(String url) {
		mUrl = url;
	}

	/**
	 * Each branch casts mContext to the activity it expects: GameWebView for game URLs and
	 * GamePackPurchageWebView for payment URLs. This view must be hosted by that activity, or a
	 * ClassCastException follows. Game URLs are matched exactly, while payment URLs are matched by
	 * containment, so they still match with extra query text appended.
	 */
	private WebViewClient client = new WebViewClient() {
		@Override
		public void onPageFinished(WebView view, String url) {
			Log.e("game pack:::;", url);

			// Game submitted: show the leaderboard
			if (url.equals("http://crosswordsite.example/user/gamesubmit?action=submit")) {
				// Sets the played count to "1", clears the saved paused URL and opens the
				// leaderboard for a result with request code 700.
				Intent intent = new Intent(mContext,
						Leaderboard.class);
				intent.putExtra("flag", true);
				CrossWordSharedPreference.getInstance(mContext).setPlayedCount("1");
				CrossWordSharedPreference.getInstance(mContext).setpauseGameUrl( "");
				((GameWebView) mContext).startActivityForResult(
						intent, 700);

			} // Game paused: keep the URL to resume later
			else if (url
					.equals("http://crosswordsite.example/user/gamesubmit?action=pause")) {
				((GameWebView) mContext).setResult(40);
				((GameWebView) mContext).finish();
				// This runs after finish(), which only schedules the activity to close, so the
				// paused URL is still saved.
				CrossWordSharedPreference.getInstance(mContext).setpauseGameUrl(mUrl);
			} // Network error
				else if (url
						.equals("http://crosswordsite.example/user/gamesubmit?action=networkErr")) {
					((GameWebView) mContext).setResult(40);
					((GameWebView) mContext).finish();
				} // Puzzle not available
					else if (url
							.equals("http://crosswordsite.example/user/gamesubmit?action=notavailable")) {
						((GameWebView) mContext).setResult(40);
						((GameWebView) mContext).finish();
					}

					// gameType=1: open the game packs with selection set
					else if (url.equals("http://crosswordsite.example/user/gamesubmit?gameType=1")) {
						Intent intent = new Intent(mContext,
								GamePacks.class);
						intent.putExtra("selection", true);
						mContext.startActivity(intent);
						((GameWebView) mContext).setResult(40);
						((GameWebView) mContext).finish();
					} // gameType=2: open the game packs without selection
					else if (url.equals("http://crosswordsite.example/user/gamesubmit?gameType=2")) {
						Intent intent = new Intent(mContext,
								GamePacks.class);
						intent.putExtra("selection", false);
						mContext.startActivity(intent);
						((GameWebView) mContext).setResult(40);
						((GameWebView) mContext).finish();
					} // Back to home: the game is no longer paused
						else if (url
								.equals("http://crosswordsite.example/user/gamesubmit?action=home")) {
							((GameWebView) mContext).setResult(40);
							((GameWebView) mContext).finish();
							CrossWordSharedPreference.getInstance(mContext).setPlayedCount("1");
							CrossWordSharedPreference.getInstance(mContext).setpauseGameUrl( "");
						}
						// Payment Integration
						else if (url
								.contains("http://crosswordsite.example/payu/payu-rpp-cancelTransaction-using-soap.php")
								|| url.contains("http://crosswordsite.example/payu/payu-rpp-process1Transaction-using-soap.php")) {
							((GamePackPurchageWebView) mContext).finish();
						} else if (url
								.contains("http://crosswordsite.example/payu/payu-rpp-processTransaction-using-soap.php")) {
							// Takes everything after the first '='. For example, a URL ending in
							// "?txn=42&s=ok" stores "42&s=ok"; if there is no '=', indexOf returns
							// -1 and the whole URL is stored.
							String transacString = url.substring(url.indexOf("=") + 1);
							CrossWordSharedPreference.getInstance(mContext).setTransactionId(transacString);
							// Sets the static purchase flag before the purchase activity finishes
							// with result code 25.
							CrossWordConstant.PURCHASE_SUCCESS = true;
							((GamePackPurchageWebView) mContext).setResult(25);
							((GamePackPurchageWebView) mContext).finish();
						} else if (url.contains("http://crosswordsite.example/user/gamesubmit?action=GameSummary")) {
							// Passes "game_web_view" as the from_where extra and then finishes the
							// game activity.
							Intent intent = new Intent(mContext,GameResultActivity.class);
							intent.putExtra("from_where", "game_web_view");
							mContext.startActivity(intent);
							((GameWebView)mContext).finish();
						}

		}
	};

}
