/*
 * Maps a JSON answer onto a bean by reflection. parse builds the root JSONObject and catches every
 * failure. fill creates the bean through its no-argument constructor and walks the class and each
 * superclass. value converts each matching JSON value to the field's type, recursing into lists
 * and nested beans. The public methods only choose the target class, except parseGameDetailById,
 * which also saves the game. Keys with no matching field are ignored, and fields with no key keep
 * their Java default.
 */
package com.Parser;

import android.content.Context;

import com.Bean.CalendarBeanResponse;
import com.Bean.CompetitionBean;
import com.Bean.GameByPackResponse;
import com.Bean.GameDetailByIdResponse;
import com.Bean.GamePackResponse;
import com.Bean.GameStatusBean;
import com.Bean.GetGameUrlResponse;
import com.Bean.GetMonthResponse;
import com.Bean.GetScoreRank;
import com.Bean.GetSubscriptionGameResponse;
import com.Bean.GetSubscriptionResponse;
import com.Bean.GlobalFriendBeanResponse;
import com.Bean.GooglePlusBean;
import com.Bean.InviteFriendBean;
import com.Bean.LoginDetail;
import com.Bean.SimpleBean;
import com.Bean.UpdateGameResponse;
import com.Bean.UserDetail;
import com.database.AppDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's JSON answers into beans: each key fills the bean field of the same name, a
 * list is read item by item. A null or unreadable answer gives null.
 */
public class CrosswordParser {

	/**
	 * Used only for the AppDatabase save in parseGameDetailById.
	 */
	private Context mContext;

	private CrosswordParser(Context context) {
		mContext = context;
	}

	public static CrosswordParser getInstance(Context context) {
		return new CrosswordParser(context);
	}

	public SimpleBean parseSimpleBean(String response) {
		return parse(response, SimpleBean.class);
	}

	public LoginDetail parseLoginDetail(String response) {
		return parse(response, LoginDetail.class);
	}

	public GooglePlusBean parseDetail(String response) {
		return parse(response, GooglePlusBean.class);
	}

	public GetScoreRank parseGetScoreRank(String response) {
		return parse(response, GetScoreRank.class);
	}

	public UserDetail parseUserDetail(String response) {
		return parse(response, UserDetail.class);
	}

	public InviteFriendBean parseInviteFriendDetail(String response) {
		return parse(response, InviteFriendBean.class);
	}

	/**
	 * The friends, global, all-friends and all-global answers share one shape, so these four
	 * methods parse identically.
	 */
	public GlobalFriendBeanResponse parseaFriendDetail(String response) {
		return parse(response, GlobalFriendBeanResponse.class);
	}

	public GlobalFriendBeanResponse parseaGlobalDetail(String response) {
		return parse(response, GlobalFriendBeanResponse.class);
	}

	public GlobalFriendBeanResponse parseAllFriendDetail(String response) {
		return parse(response, GlobalFriendBeanResponse.class);
	}

	public GlobalFriendBeanResponse parseAllGlobalDetail(String response) {
		return parse(response, GlobalFriendBeanResponse.class);
	}

	public CompetitionBean parseCompetitionDetail(String response) {
		return parse(response, CompetitionBean.class);
	}

	public GamePackResponse parseGamePackBean(String response) {
		return parse(response, GamePackResponse.class);
	}

	public GameByPackResponse getGameByPack(String response) {
		return parse(response, GameByPackResponse.class);
	}

	/** Also stores the game, so that the download can record where its html is. */
	public GameDetailByIdResponse parseGameDetailById(String response) {
		// A null bean means the answer could not be read. A null game means the JSON had no game
		// key, so nothing is saved then.
		GameDetailByIdResponse bean = parse(response, GameDetailByIdResponse.class);
		if (bean != null && bean.getGameDetail() != null) {
			AppDatabase.getInstance(mContext).checkAndSaveGameDetail(bean.getGameDetail());
		}
		return bean;
	}

	public GetGameUrlResponse getGameUrlResponse(String response) {
		return parse(response, GetGameUrlResponse.class);
	}

	public CalendarBeanResponse getCalenderList(String response) {
		return parse(response, CalendarBeanResponse.class);
	}

	public GetMonthResponse parseGetMonthDetail(String response) {
		return parse(response, GetMonthResponse.class);
	}

	public GameStatusBean getGameStatus(String response) {
		return parse(response, GameStatusBean.class);
	}

	public UpdateGameResponse parseUpdateGameResponse(String response) {
		return parse(response, UpdateGameResponse.class);
	}

	public GetSubscriptionResponse parseAllSubscriptionDetails(String response) {
		return parse(response, GetSubscriptionResponse.class);
	}

	public GetSubscriptionGameResponse parseGetSubscriptionGamesResponse(String response) {
		return parse(response, GetSubscriptionGameResponse.class);
	}

	/**
	 * Any exception gives null rather than a partly filled bean: the "" from a failed NetworkCall,
	 * malformed JSON, or a value of the wrong JSON type all end here.
	 */
	private <T> T parse(String response, Class<T> type) {
		try {
			return fill(new JSONObject(response), type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private <T> T fill(JSONObject json, Class<T> type) throws Exception {
		// setAccessible allows a non-public no-argument constructor; a class that has only
		// constructors with arguments throws here, and the answer becomes null.
		Constructor<T> constructor = type.getDeclaredConstructor();
		constructor.setAccessible(true);
		T bean = constructor.newInstance();
		// Superclass fields are filled too, so every bean gets status and message from SimpleBean,
		// and subclasses of GetScoreRank get score and rank; the walk stops at Object.
		for (Class<?> beanClass = type; beanClass != Object.class; beanClass = beanClass.getSuperclass()) {
			for (Field field : beanClass.getDeclaredFields()) {
				// Static fields are skipped, so a JSON key can never overwrite class-wide state.
				if (json.has(field.getName()) && !Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					// The generic type is passed as well because a List field needs its element
					// type, for example GameDetail for the games field.
					field.set(bean, value(json.get(field.getName()), field.getType(), field.getGenericType()));
				}
			}
		}
		return bean;
	}

	private Object value(Object raw, Class<?> type, Type genericType) throws Exception {
		if (type == List.class) {
			// The element type comes from the declared type argument, so for List<String> months
			// each item takes the String branch. If the raw value is not an array, the cast throws
			// and the whole answer becomes null.
			Class<?> itemType = (Class<?>) ((ParameterizedType) genericType).getActualTypeArguments()[0];
			JSONArray array = (JSONArray) raw;
			List<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				list.add(value(array.get(i), itemType, itemType));
			}
			return list;
		} else if (type == String.class) {
			// JSON null becomes Java null. Any other value becomes its text, so the number 42
			// becomes "42".
			return raw == JSONObject.NULL ? null : String.valueOf(raw);
		} else if (type == int.class) {
			// Parses the value's text, so both 3 and "3" give 3. A value such as 3.5 throws
			// NumberFormatException, and the whole answer becomes null.
			return Integer.parseInt(String.valueOf(raw));
		} else if (type == boolean.class) {
			// True only for text equal to true, ignoring case; 1, "yes" and JSON null all give
			// false.
			return Boolean.parseBoolean(String.valueOf(raw));
		}
		// Any other field type is treated as a nested object and filled recursively, for example
		// game in GameDetailByIdResponse. A value that is not a JSON object throws, and the answer
		// becomes null.
		return fill((JSONObject) raw, type);
	}
}
