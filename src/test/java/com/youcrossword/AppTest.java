/*
 * Gives each Robolectric test a local HTTP server, and points CrossWordConstant.BASE_URL at it
 * before each test. Tests set answers per path with answer and read what the app sent with sent.
 * AsyncTask work runs in place, and the AppDatabase static helper is cleared. Helpers start
 * screens, type, click, route CustomWebView pages and pick list rows or dialog items. Each helper
 * idles the main looper so queued callbacks run before the test checks anything. The zip helpers
 * write game archives to temporary files and return their file: URLs.
 */
package com.youcrossword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.CrossWordConstant.CrossWordConstant;
import com.Parser.CrosswordParser;
import com.Sharedpreference.CrossWordSharedPreference;
import com.database.AppDatabase;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Shared by every test: a server on 127.0.0.1 that gives each path the answer a test sets and
 * keeps what it was sent, tasks run in place, and short ways to drive a screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Created and started in startServer and stopped in stopServer after every test.
	 */
	private HttpServer mServer;
	/**
	 * Answers keyed by path without the leading slash; concurrent because the server thread reads
	 * them.
	 */
	private final Map<String, String> mAnswers = new ConcurrentHashMap<String, String>();
	/**
	 * The last request body for each path; a later request to the same path replaces it.
	 */
	private final Map<String, String> mRequests = new ConcurrentHashMap<String, String>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, read back below for BASE_URL.
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", exchange -> {
			// For example, a request to "/login" is stored and answered under "login".
			String path = exchange.getRequestURI().getPath().substring(1);
			mRequests.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] body = mAnswers.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
			// A path with no answer gets 404; an empty body is sent with length -1, which tells
			// HttpServer there is no body.
			exchange.sendResponseHeaders(mAnswers.containsKey(path) ? 200 : 404, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		mServer.start();
		// The trailing slash lets endpoint paths be appended directly.
		CrossWordConstant.BASE_URL = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
		// AsyncTask background work runs on the calling thread, so a task has finished its request
		// before the next line of the test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Field database = AppDatabase.class.getDeclaredField("sDbhelper");
		database.setAccessible(true);
		// Clears AppDatabase's static sDbhelper by reflection, so no test sees the helper that the
		// previous test left there.
		database.set(null, null);
	}

	@After
	public void stopServer() {
		// A delay of 0 stops the server without waiting for open exchanges.
		mServer.stop(0);
	}

	/** The JSON answer for a path; single quotes stand for double ones. */
	protected void answer(String path, String json) {
		// For example, "{'status':'success'}" becomes {"status":"success"}.
		mAnswers.put(path, json.replace('\'', '"'));
	}

	/** What the app last sent to a path, or null. */
	protected String sent(String path) {
		return mRequests.get(path);
	}

	protected JSONObject sentJson(String path) throws Exception {
		// Parses the last body sent to the path as a JSON object.
		return new JSONObject(sent(path));
	}

	protected void idle() {
		// Runs what is queued on the main looper, such as onPostExecute callbacks, so their
		// effects are visible afterwards.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup drives the activity through create, start and resume; idling afterwards delivers
		// the answers to requests made in onCreate.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	protected <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	protected Intent intent(Class<?> screen, String key, String value) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
	}

	protected void signIn() {
		// Stores a parsed login detail with user id 7, so screens that read
		// preference().getUserId() treat the app as signed in.
		preference().setLoginDetail(CrosswordParser.getInstance(RuntimeEnvironment.getApplication())
				.parseLoginDetail("{\"userId\":\"7\",\"name\":\"Ann\",\"email\":\"ann@example.com\"}"));
	}

	protected CrossWordSharedPreference preference() {
		return CrossWordSharedPreference.getInstance(RuntimeEnvironment.getApplication());
	}

	protected AppDatabase database() {
		return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
	}

	protected void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected void click(Activity activity, int id) {
		// Idles after the click, so a request started by the click has its answer delivered.
		activity.findViewById(id).performClick();
		idle();
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected Intent next(Activity activity) {
		// Returns the next intent the activity started and removes it from the queue, or null if
		// there is none.
		return shadowOf(activity).getNextStartedActivity();
	}

	protected WebView webView(Activity activity) {
		// Screens that call setContentView with a CustomWebView have it as the first child of the
		// content frame.
		return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The CustomWebView finishing a page of the given URL. */
	protected void route(Activity activity, String url) {
		// Calls the WebViewClient's onPageFinished directly, as if the page at that URL had
		// loaded.
		shadowOf(webView(activity)).getWebViewClient().onPageFinished(webView(activity), url);
		idle();
	}

	protected String loaded(Activity activity) {
		return shadowOf(webView(activity)).getLastLoadedUrl();
	}

	protected Object row(Activity activity, int position) {
		// The adapter's item at a position, for example the row string built by a screen.
		return ((ListView) activity.findViewById(R.id.list)).getAdapter().getItem(position);
	}

	protected void clickRow(Activity activity, int position) {
		((ListView) activity.findViewById(R.id.list)).performItemClick(null, position, position);
		idle();
	}

	/** Picks an item of the dialog that a screen offers. */
	protected void choose(int item) {
		// Clicks an item of the most recent AlertDialog, then idles.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		idle();
	}

	protected File offlineFolder() {
		// The same folder HomeScreen makes, created here too in case no HomeScreen has run.
		File folder = new File(Environment.getExternalStorageDirectory(), "youcrossword_offline");
		folder.mkdirs();
		return folder;
	}

	/** A game zip as the server sends one: a folder holding index.html. Returns its file: URL. */
	protected String zip(String gameId) throws Exception {
		// The default entry is "<gameId>/index.html", for example "12/index.html".
		return zip(gameId, gameId + "/index.html");
	}

	/** A game zip holding one html page under the given entry name. */
	protected String zip(String gameId, String entry) throws Exception {
		// A new temporary file per call, named after the game id.
		File file = File.createTempFile("game" + gameId, ".zip");
		try (ZipOutputStream output = new ZipOutputStream(new FileOutputStream(file))) {
			output.putNextEntry(new ZipEntry(entry));
			// Each archive holds one minimal html page under the given entry name.
			output.write("<html></html>".getBytes(StandardCharsets.UTF_8));
		}
		// A file: URI, usable wherever the app expects a zip URL.
		return file.toURI().toString();
	}
}
