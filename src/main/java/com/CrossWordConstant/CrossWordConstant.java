/*
 * Holds the server base address and the relative request paths that BaseActivity.request joins to
 * it, plus a flag that several screens share. Paths are joined by plain string concatenation, so
 * the base must end with a slash: a base ending in / plus LOGIN gives .../user/login. Both static
 * non-final fields are mutable and shared by all code in the process.
 */
package com.CrossWordConstant;

/**
 * The server's address and the paths of its requests. BASE_URL is a setting: the system property
 * crossword.server points the app at another server.
 */
public class CrossWordConstant {

	/**
	 * The property is read once, when the class is initialised; setting it later has no effect
	 * unless this field is assigned again.
	 */
	public static String BASE_URL = System.getProperty("crossword.server", "http://crosswordsite.example/");

	/** Set by the payment page's success route, read once by GamePacks. */
	public static boolean PURCHASE_SUCCESS = false;

	/**
	 * No path starts with a slash. request also adds the signed-in userId to each body that is
	 * built from these paths.
	 */
	public static final String LOGIN = "user/login";
	public static final String REGISTER = "user/register";
	public static final String CHECK_EMAIL = "user/checkemail";
	public static final String SOCIAL_LOGIN = "user/sociallogin";
	public static final String FORGOT_PASSWORD = "user/forgotpassword";
	public static final String CHANGE_PASSWORD = "user/changepassword";
	public static final String EDIT_PROFILE = "user/editprofile";
	public static final String LOGOUT = "user/logout";
	public static final String CONTACT_US = "user/contactus";
	public static final String SCORE_RANK = "user/scorerank";
	public static final String USER_PROFILE = "user/profile";
	public static final String INVITE_FRIEND = "user/invitefriend";
	public static final String INVITATION = "user/invitation";
	public static final String LEADERBOARD_FRIENDS = "leaderboard/friends";
	public static final String LEADERBOARD_GLOBAL = "leaderboard/global";
	public static final String ALL_FRIENDS = "leaderboard/allfriends";
	public static final String ALL_GLOBAL = "leaderboard/allglobal";
	public static final String COMPETITION = "competition/detail";
	public static final String COMPETITION_ENTRY = "competition/entry";
	public static final String GAME_PACKS = "game/packs";
	public static final String PACK_GAMES = "game/packgames";
	public static final String GAME_DETAIL = "game/detail";
	public static final String WEEKLY_URL = "game/weeklyurl";
	public static final String CALENDAR = "game/calendar";
	public static final String MONTH = "game/month";
	public static final String RESET = "game/reset";
	public static final String SUMMARY = "game/summary";
	public static final String RATE = "game/rate";
	public static final String UPDATE_GAME = "game/update";
	public static final String SUBSCRIPTIONS = "subscription/list";
	public static final String SUBSCRIPTION_GAMES = "subscription/games";
	public static final String PURCHASE = "payu/purchase";
}
