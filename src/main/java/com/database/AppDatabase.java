/*
 * Keeps game, game-pack, submitted-game and subscription records in one SQLite database through
 * ORMLite. Callers share one helper from getInstance, which opens the database at once so the four
 * tables exist before any query runs. Each table has a RuntimeExceptionDao that is created on
 * first use and then cached. The row-level methods fetch that DAO through its getter and then
 * build a query on a named column. The check-and-save methods look a row up by its own id column
 * and insert it when it is missing; the pack and subscription variants update the match instead.
 * Most methods print failures and swallow them, returning an empty list or null.
 */
package com.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.Bean.GameDetail;
import com.Bean.GameDetailAfterSubmit;
import com.Bean.GamePackBean;
import com.Bean.Subscription;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.List;

public class AppDatabase extends OrmLiteSqliteOpenHelper {

	/**
	 * The single shared instance built by getInstance; it keeps the Context given on the first
	 * call.
	 */
	private static AppDatabase sDbhelper;

	/**
	 * Each DAO field starts null and is filled on first use by its getter, after which that same
	 * DAO is reused.
	 */
	private RuntimeExceptionDao<GameDetail, Integer> mGameDetailDao = null;

	private RuntimeExceptionDao<GamePackBean, Integer> mGamePackDao = null;

	private RuntimeExceptionDao<GameDetailAfterSubmit, Integer> mGameDetailAfterSubmitDao = null;

	private RuntimeExceptionDao<Subscription, Integer> mSubscriptionDao = null;

	public AppDatabase(Context context) {
		super(context, DatabaseConstants.DATABASE_NAME, null,
				DatabaseConstants.DATABASE_VERSION);
	}

	/**
	 * Only the first call builds the helper, so a Context passed on later calls is ignored.
	 * getWritableDatabase opens or creates the database file right away, which runs onCreate on
	 * first install so the tables exist before any DAO is used.
	 */
	public static AppDatabase getInstance(Context context) {
		if (sDbhelper == null) {
			sDbhelper = new AppDatabase(context);
			sDbhelper.getWritableDatabase();
		}
		return sDbhelper;
	}

	/**
	 * getRuntimeExceptionDao wraps the ORMLite DAO so that SQL errors surface as unchecked
	 * RuntimeExceptions; the three getters below work the same way.
	 */
	public RuntimeExceptionDao<GameDetail, Integer> getRunTimeExceptionGameDetail() {
		if (mGameDetailDao == null) {
			mGameDetailDao = getRuntimeExceptionDao(GameDetail.class);
		}
		return mGameDetailDao;
	}

	public RuntimeExceptionDao<GamePackBean, Integer> getRunTimeExceptionPackDetail() {
		if (mGamePackDao == null) {
			mGamePackDao = getRuntimeExceptionDao(GamePackBean.class);
		}
		return mGamePackDao;
	}

	public RuntimeExceptionDao<GameDetailAfterSubmit, Integer> getRunTimeExceptionGameDetailAfterSubmit() {
		if (mGameDetailAfterSubmitDao == null) {
			mGameDetailAfterSubmitDao = getRuntimeExceptionDao(GameDetailAfterSubmit.class);
		}
		return mGameDetailAfterSubmitDao;
	}

	public RuntimeExceptionDao<Subscription, Integer> getRunTimeExceptionSubscription() {
		if (mSubscriptionDao == null) {
			mSubscriptionDao = getRuntimeExceptionDao(Subscription.class);
		}
		return mSubscriptionDao;
	}

	@Override
	public void onCreate(SQLiteDatabase sqliteDatabase,
			ConnectionSource connectionSource) {

		try {

			// The tables are created in this order. A java.sql.SQLException from one is only
			// printed and skips the tables after it, while an android.database.SQLException is
			// rethrown and aborts creation.
			TableUtils.createTable(connectionSource, GameDetail.class);
			TableUtils.createTable(connectionSource, GamePackBean.class);
			TableUtils.createTable(connectionSource,
					GameDetailAfterSubmit.class);
			TableUtils.createTable(connectionSource, Subscription.class);

		} catch (android.database.SQLException e) {
			throw new RuntimeException(e);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqliteDatabase,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {

	}

	/**
	 * Returns every GameDetail row; if the query throws, the empty list made first is returned
	 * instead.
	 */
	public List<GameDetail> getAllGamesZipDetail() {
		List<GameDetail> list = new ArrayList<GameDetail>();
		mGameDetailDao = getRunTimeExceptionGameDetail();

		QueryBuilder<GameDetail, Integer> qb = mGameDetailDao.queryBuilder();
		try {
			list = qb.query();
		} catch (android.database.SQLException e) {

			e.printStackTrace();
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Returns every pack row, or the empty list made first if the query fails.
	 */
	public List<GamePackBean> getAllGamesPackDetail() {
		List<GamePackBean> list = new ArrayList<GamePackBean>();
		mGamePackDao = getRunTimeExceptionPackDetail();

		QueryBuilder<GamePackBean, Integer> qb = mGamePackDao.queryBuilder();
		try {
			list = qb.query();
	   	} catch (android.database.SQLException e) {

			e.printStackTrace();
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Inserts each pack with no duplicate check. A failing create throws a RuntimeException that
	 * ends the loop, and packs inserted before it stay stored.
	 */
	public void saveAllPacksDetails(List<GamePackBean> gamePacks) {
		for (int i = 0; i < gamePacks.size(); i++) {
			savePackDetail(gamePacks.get(i));
		}
	}

	/**
	 * Returns the row count reported by ORMLite's create.
	 */
	private int savePackDetail(GamePackBean gamePackBean) {
		mGamePackDao = getRunTimeExceptionPackDetail();
		return mGamePackDao.create(gamePackBean);
	}

	/**
	 * Unlike saveAllPacksDetails, a failure on one pack is printed and the loop goes on with the
	 * next.
	 */
	public void checkAndSaveAllPacksDetails(List<GamePackBean> gamePacks) {
		for (int i = 0; i < gamePacks.size(); i++) {
			checkAndSavePackDetail(gamePacks.get(i));
		}
	}

	/**
	 * Works as an upsert keyed on packId. With no match the whole bean is inserted; otherwise only
	 * the purchase flag and purchase status are copied onto the first match, and its other columns
	 * keep their stored values. Example: a stored pack with isPurchaged false and an incoming copy
	 * with true leave one row for that pack, now true.
	 */
	private void checkAndSavePackDetail(GamePackBean gamePackBean) {
     	List<GamePackBean> gamePacks = new ArrayList<GamePackBean>();
		mGamePackDao = getRunTimeExceptionPackDetail();
		QueryBuilder<GamePackBean, Integer> qb = mGamePackDao.queryBuilder();
		try {
			qb.where().eq("packId",
					gamePackBean.getPackId());
			gamePacks = qb.query();
			if (gamePacks.size() == 0) {
				mGamePackDao.create(gamePackBean);
			} else {
				GamePackBean oldGameBean = gamePacks.get(0);
				oldGameBean.setPurchaged(gamePackBean.isPurchaged());
				oldGameBean
						.setPurchaseStatus(gamePackBean.getPurchaseStatus());
				mGamePackDao.update(oldGameBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void saveAllGamesDetails(List<GameDetail> gameDetails) {
		for (int i = 0; i < gameDetails.size(); i++) {
			saveGameDetail(gameDetails.get(i));
		}
	}

	public void checkAndSaveAllGamesDetails(List<GameDetail> gameDetails) {
		for (int i = 0; i < gameDetails.size(); i++) {
			checkAndSaveGameDetail(gameDetails.get(i));
		}
	}

	/**
	 * Inserts only when no row has the same lbGameId. An existing row is left unchanged, so new
	 * field values for a known game are not written.
	 */
	public void checkAndSaveGameDetail(GameDetail gameDetail) {
		List<GameDetail> gameDetails = new ArrayList<GameDetail>();
		mGameDetailDao = getRunTimeExceptionGameDetail();
		QueryBuilder<GameDetail, Integer> qb = mGameDetailDao.queryBuilder();
		try {
			qb.where().eq("lbGameId",
					gameDetail.getLbGameId());
			gameDetails = qb.query();
			if (gameDetails.size() == 0) {
				mGameDetailDao.create(gameDetail);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * A plain insert with no lookup, so saving the same game twice stores two rows; it returns
	 * ORMLite's count of rows created.
	 */
	public int saveGameDetail(GameDetail gameDetail) {
		mGameDetailDao = getRunTimeExceptionGameDetail();
		return mGameDetailDao.create(gameDetail);
	}

	/**
	 * Nothing is caught here. A query error propagates to the caller, and if no row has this
	 * lbGameId, get(0) throws IndexOutOfBoundsException before anything is written.
	 */
	public void setGameDownloadStatusHtmlPath(String lbGameId,
			boolean isDownload, String htmlFilePath, String htmlParentFilePath)
			throws Exception {
		List<GameDetail> gameDetails = new ArrayList<GameDetail>();
		mGameDetailDao = getRunTimeExceptionGameDetail();
		QueryBuilder<GameDetail, Integer> qb = mGameDetailDao.queryBuilder();
		qb.where().eq("lbGameId", lbGameId);
		gameDetails = qb.query();
		GameDetail gameDetail = gameDetails.get(0);
		gameDetail.setIsDownloadPuzzleStatus(isDownload);
		gameDetail.setHtmlFilePath(htmlFilePath);
		gameDetail.setHtmlFileParentPath(htmlParentFilePath);
		mGameDetailDao.update(gameDetail);
	}

	/**
	 * Returns the first row with this lbGameId, or null when none matches or the query fails.
	 */
	public GameDetail getGameById(String lbGameId) {
		List<GameDetail> gameDetails = new ArrayList<GameDetail>();
		mGameDetailDao = getRunTimeExceptionGameDetail();
		QueryBuilder<GameDetail, Integer> qb = mGameDetailDao.queryBuilder();
		try {
			qb.where().eq("lbGameId", lbGameId);
			gameDetails = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}

		GameDetail detail = null;
		if (gameDetails.size() > 0) {
			detail = gameDetails.get(0);
		}

		return detail;
	}

	public GameDetail getWeeklyGame() {
		List<GameDetail> gameDetails = new ArrayList<GameDetail>();
		mGameDetailDao = getRunTimeExceptionGameDetail();
		QueryBuilder<GameDetail, Integer> qb = mGameDetailDao.queryBuilder();
		try {
			qb.where().eq("gameType",
					"weekly");
			gameDetails = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// the most recently stored weekly game
		GameDetail detail = null;
		// With three weekly rows returned, index 2 is picked; with none, null is returned.
		if (gameDetails.size() > 0) {
			detail = gameDetails.get(gameDetails.size() - 1);
		}

		return detail;
	}

	/**
	 * Only packs matching both level and type are returned. An empty list means either no match or
	 * a failed query.
	 */
	public List<GamePackBean>  getGamesPackDetailByLevelAndType(int packLevel, String packType) {
		List<GamePackBean> gamePackBeans = new ArrayList<GamePackBean>();
		mGamePackDao = getRunTimeExceptionPackDetail();
		QueryBuilder<GamePackBean, Integer> qb = mGamePackDao.queryBuilder();
		try {
			qb.where().eq("packLevel", packLevel).and()
					.eq("packGameType", packType);
			gamePackBeans = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return gamePackBeans;
	}

	/**
	 * Returns games whose gamePackId column equals packId, or an empty list on no match or
	 * failure.
	 */
	public List<GameDetail> getAllGameByPack(String packId) {
		List<GameDetail> gameDetails = new ArrayList<GameDetail>();
		mGameDetailDao = getRunTimeExceptionGameDetail();
		QueryBuilder<GameDetail, Integer> qb = mGameDetailDao.queryBuilder();
		try {
			qb.where().eq("gamePackId", packId);
			gameDetails = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return gameDetails;
	}

	/**
	 * Selects the rows whose isPuzzleSycStatus column is false.
	 */
	public List<GameDetail> getAllUnSyncedGamesDetails() {
		List<GameDetail> gameDetails = new ArrayList<GameDetail>();
		mGameDetailDao = getRunTimeExceptionGameDetail();
		QueryBuilder<GameDetail, Integer> qb = mGameDetailDao.queryBuilder();
		try {
			qb.where().eq("isPuzzleSycStatus", false);
			gameDetails = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return gameDetails;
	}

	/**
	 * A plain insert. Any failure, including the DAO's RuntimeException, is printed and dropped,
	 * so callers cannot tell whether the row was stored.
	 */
	public void saveGameSubmitDetail(GameDetailAfterSubmit detail) {

		try {
			mGameDetailAfterSubmitDao = getRunTimeExceptionGameDetailAfterSubmit();
			mGameDetailAfterSubmitDao.create(detail);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * ORMLite updates the row whose id matches the object's id field, writing all of its columns;
	 * failures are only printed.
	 */
	public void updateGameDetail(GameDetail gameDetail) {
		mGameDetailDao = getRunTimeExceptionGameDetail();
		try {
			mGameDetailDao.update(gameDetail);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Selects the submissions whose isGameSync column is false, or returns an empty list on
	 * failure.
	 */
	public List<GameDetailAfterSubmit> getAllUnsyncedSubmitGames() {
		List<GameDetailAfterSubmit> gameDetailAfterSubmits = new ArrayList<GameDetailAfterSubmit>();
		mGameDetailAfterSubmitDao = getRunTimeExceptionGameDetailAfterSubmit();
		QueryBuilder<GameDetailAfterSubmit, Integer> qb = mGameDetailAfterSubmitDao
				.queryBuilder();
		try {
			qb.where().eq("isGameSync",
					false);
			gameDetailAfterSubmits = qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return gameDetailAfterSubmits;
	}

	/**
	 * submitId is matched against the lbGameId column, and only rows with isGameSync false count,
	 * so an already synced entry yields null. SelectArg passes the value as a bound query argument
	 * instead of placing it in the SQL text.
	 */
	public GameDetailAfterSubmit getGameSubmitDataById(String submitId) {
		List<GameDetailAfterSubmit> gameDetailAfterSubmits = new ArrayList<GameDetailAfterSubmit>();
		mGameDetailAfterSubmitDao = getRunTimeExceptionGameDetailAfterSubmit();
		QueryBuilder<GameDetailAfterSubmit, Integer> qb = mGameDetailAfterSubmitDao
				.queryBuilder();
		try {
			qb.where().eq("isGameSync",
					false).and().eq("lbGameId", new SelectArg(submitId));
			gameDetailAfterSubmits = qb.query();
			if (gameDetailAfterSubmits != null
					&& gameDetailAfterSubmits.size() > 0) {
				return gameDetailAfterSubmits.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Updates by the object's id; failures are printed only.
	 */
	public void updateGameDetailAfterSubmit(GameDetailAfterSubmit gameDetail) {
		mGameDetailAfterSubmitDao = getRunTimeExceptionGameDetailAfterSubmit();
		try {
			mGameDetailAfterSubmitDao.update(gameDetail);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Deletes every row but keeps the tables, clearing them in this order; a failure on one skips
	 * the rest. connectionSource is the field inherited from OrmLiteSqliteOpenHelper.
	 */
	public void clearDatabase() {
		try {
			TableUtils.clearTable(connectionSource, GameDetail.class);
			TableUtils.clearTable(connectionSource, GameDetailAfterSubmit.class);
			TableUtils.clearTable(connectionSource, GamePackBean.class);
			TableUtils.clearTable(connectionSource, Subscription.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A failure on one subscription is printed inside checkAndSaveSubscription, and the loop
	 * carries on.
	 */
	public void checkAndSaveAllSubscription(List<Subscription> subscription) {
		for (int i = 0; i < subscription.size(); i++) {
			checkAndSaveSubscription(subscription.get(i));
		}
	}

	/**
	 * Works as an upsert keyed on subscriptionId. The first stored match gets only its purchased
	 * flag replaced; with no match the whole object is inserted.
	 */
	private void checkAndSaveSubscription(Subscription subscription) {
		mSubscriptionDao = getRunTimeExceptionSubscription();
		QueryBuilder<Subscription, Integer> qb = mSubscriptionDao
				.queryBuilder();
		try {
			qb.where().eq("subscriptionId",
					subscription.getSubscriptionId());
			List<Subscription> subscriptions = qb.query();

			if (subscriptions != null && subscriptions.size() > 0) {
				Subscription oldData = subscriptions.get(0);
				oldData.setPurchased(subscription.isPurchased());
				mSubscriptionDao.update(oldData);
			} else {
				mSubscriptionDao.create(subscription);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A plain insert with no lookup, so repeated calls can store duplicates.
	 */
	public void saveSubscription(Subscription subscription) {
		mSubscriptionDao = getRunTimeExceptionSubscription();
		try {
			mSubscriptionDao.create(subscription);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the first row with this subscriptionId, or null on no match or failure.
	 */
	public Subscription getSubscribtionById(String subscriptionId) {
		mSubscriptionDao = getRunTimeExceptionSubscription();
		Subscription subscription = null;
		QueryBuilder<Subscription, Integer> qb = mSubscriptionDao
				.queryBuilder();
		try {
			qb.where().eq("subscriptionId",
					subscriptionId);
			List<Subscription> subscriptions = qb.query();
			if (subscriptions != null && subscriptions.size() > 0) {
				subscription = subscriptions.get(0);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return subscription;
	}

	public void updateSubcribtion(Subscription subscription) {
		mSubscriptionDao = getRunTimeExceptionSubscription();
		try {
			mSubscriptionDao.update(subscription);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Unlike the game queries, a failure returns null rather than an empty list, so callers must
	 * check for null.
	 */
	public List<Subscription> getAllSubscribtion() {
		mSubscriptionDao = getRunTimeExceptionSubscription();
		try {
			QueryBuilder<Subscription, Integer> qb = mSubscriptionDao
					.queryBuilder();
			return qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Returns only rows with isPurchased true; a failure returns null.
	 */
	public List<Subscription> getAllSubscribedSubscribtion() {
		mSubscriptionDao = getRunTimeExceptionSubscription();
		try {
			QueryBuilder<Subscription, Integer> qb = mSubscriptionDao
					.queryBuilder();
			qb.where().eq("isPurchased", true);
			return qb.query();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * When no subscription is purchased, get(0) on the empty result throws, and the catch turns
	 * that into a null return. With several purchased rows, only the first is returned.
	 */
	public Subscription getAllPayedSubscribtion() {
		mSubscriptionDao = getRunTimeExceptionSubscription();
		Subscription subscription = null;
		try {
			QueryBuilder<Subscription, Integer> qb = mSubscriptionDao
					.queryBuilder();
			qb.where().eq("isPurchased", true);
			subscription = qb.query().get(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return subscription;
	}

}
