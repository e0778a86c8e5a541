package com.youcrossword;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Bean.GameDetail;
import com.Bean.GameDetailAfterSubmit;
import com.Bean.LoginDetail;
import com.Bean.RequestBean;
import com.Bean.SimpleBean;
import com.Bean.UpdateGameResponse;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.ResetAsyncTask;
import com.SoldeLia.UpdateGameDetailOnServerAsynctask;
import com.Sharedpreference.CrossWordSharedPreference;
import com.database.AppDatabase;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

/**
 * What the screens share: building a task's request, showing a failed answer, and the game
 * actions that several screens offer.
 */
public class BaseActivity extends Activity {

	private List<GameDetailAfterSubmit> mSubmits;

	protected CrossWordSharedPreference preference() {
		return CrossWordSharedPreference.getInstance(this);
	}

	protected AppDatabase database() {
		return AppDatabase.getInstance(this);
	}

	/** A request to BASE_URL + path with the signed-in user's id and the given keys and values. */
	protected RequestBean request(String path, Object... keysAndValues) {
		JSONObject json = new JSONObject();
		try {
			json.putOpt("userId", preference().getUserId());
			for (int i = 0; i < keysAndValues.length; i += 2) {
				json.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new RequestBean(this, CrossWordConstant.BASE_URL + path, json, true);
	}

	/** The same request with its fields sent as a multipart body. */
	protected RequestBean multipartRequest(String path, Object... keysAndValues) {
		RequestBean requestBean = request(path, keysAndValues);
		MultipartEntity entity = new MultipartEntity();
		for (Iterator<String> keys = requestBean.getJsonObject().keys(); keys.hasNext();) {
			String key = keys.next();
			entity.addPart(key, new StringBody(requestBean.getJsonObject().optString(key),
					ContentType.create("text/plain", "UTF-8")));
		}
		requestBean.setMultipartEntity(entity);
		return requestBean;
	}

	protected void toast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	/** False, with "Network error" shown, when there is no answer. */
	protected boolean answered(Object bean) {
		if (bean == null) {
			toast("Network error");
		}
		return bean != null;
	}

	/** True on success; otherwise the server's message, or "Network error", is shown. */
	protected boolean succeeded(SimpleBean bean) {
		if (!answered(bean)) {
			return false;
		}
		boolean success = "success".equals(bean.getStatus());
		if (!success) {
			toast(bean.getMessage());
		}
		return success;
	}

	/** Like succeeded, and shows the server's message on success too. */
	protected boolean reported(SimpleBean bean) {
		boolean success = succeeded(bean);
		if (success) {
			toast(bean.getMessage());
		}
		return success;
	}

	protected String text(int id) {
		return ((TextView) findViewById(id)).getText().toString();
	}

	protected void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	protected void onClick(int id, View.OnClickListener listener) {
		findViewById(id).setOnClickListener(listener);
	}

	protected void open(Class<?> screen, String key, String value) {
		startActivity(new Intent(this, screen).putExtra(key, value));
	}

	protected void showList(int id, List<String> rows, AdapterView.OnItemClickListener listener) {
		ListView listView = findViewById(id);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		listView.setOnItemClickListener(listener);
	}

	/** Lists games by name; tapping one offers Play, a second action and Reset. */
	protected void showGames(List<GameDetail> games, Consumer<String> play, String secondName, Consumer<String> second) {
		List<String> rows = new ArrayList<String>();
		for (GameDetail game : games) {
			rows.add(game.getGameName());
		}
		showList(R.id.list, rows, (parent, view, position, id) -> {
			String gameId = games.get(position).getLbGameId();
			new AlertDialog.Builder(this).setTitle(rows.get(position)).setItems(new String[] { "Play", secondName,
					"Reset" }, (dialog, which) -> {
				if (which == 0) {
					play.accept(gameId);
				} else if (which == 1) {
					second.accept(gameId);
				} else {
					reset(gameId);
				}
			}).show();
		});
	}

	/** Stores the signed-in user and goes on to the home screen. */
	protected void signIn(LoginDetail loginDetail) {
		preference().setLoginDetail(loginDetail);
		startActivity(new Intent(this, HomeScreen.class));
		finish();
	}

	protected void reset(String gameId) {
		new ResetAsyncTask(request(CrossWordConstant.RESET, "gameId", gameId)).execute();
	}

	/** Sends the submitted games; markSynced takes the answer. */
	protected void syncSubmits(List<GameDetailAfterSubmit> submits) {
		mSubmits = submits;
		JSONArray games = new JSONArray();
		for (GameDetailAfterSubmit submit : submits) {
			games.put(submit.getLbGameId());
		}
		new UpdateGameDetailOnServerAsynctask(request(CrossWordConstant.UPDATE_GAME, "games", games)).execute();
	}

	protected boolean markSynced(UpdateGameResponse response) {
		if (!succeeded(response)) {
			return false;
		}
		for (GameDetailAfterSubmit submit : mSubmits) {
			submit.setGameSync(true);
			database().updateGameDetailAfterSubmit(submit);
		}
		return true;
	}
}
