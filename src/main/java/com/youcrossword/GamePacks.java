/*
 * Shows the stored packs of the type chosen by the selection extra and the level picked in the
 * spinner, refreshing them from the server. Each spinner change and each successful server answer
 * call showPacks, which rebuilds mPacks and the list from the database. Clicking a row either
 * opens the pack's games or starts the payment page for a result. onActivityResult then asks for
 * the packs again with the stored transaction id.
 */
package com.youcrossword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.Bean.GamePackBean;
import com.Bean.GamePackResponse;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.GamePackAsynctask;

import java.util.ArrayList;
import java.util.List;

/**
 * The packs of one level and type. A free or purchased pack opens its games; another opens the
 * payment page, and only the server's answer after it marks the pack purchased.
 */
public class GamePacks extends BaseActivity {

	/**
	 * "1" when the selection extra is true or absent, "2" when it is false; it is passed as the
	 * type to the database query.
	 */
	private String mType;
	/**
	 * Holds the packs behind the rows currently shown, so a clicked position maps to its pack;
	 * showPacks replaces the whole list each time.
	 */
	private List<GamePackBean> mPacks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_with_spinner);
		mType = getIntent().getBooleanExtra("selection", true) ? "1" : "2";
		Spinner level = findViewById(R.id.spinner);
		// Three fixed levels; spinner position 0 stands for level 1, as showPacks adds one to the
		// position.
		level.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
				new String[] { "1", "2", "3" }));
		level.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Any selection, including the spinner's first one, redraws the list for the new
				// level.
				showPacks();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// The first request carries no transaction id, unlike the one sent after a payment.
		new GamePackAsynctask(request(CrossWordConstant.GAME_PACKS)).execute();
	}

	private void showPacks() {
		// For example, picking "3" gives position 2 and level 3.
		int level = ((Spinner) findViewById(R.id.spinner)).getSelectedItemPosition() + 1;
		mPacks = database().getGamesPackDetailByLevelAndType(level, mType);
		List<String> rows = new ArrayList<String>();
		for (GamePackBean pack : mPacks) {
			rows.add(pack.getPackName());
		}
		showList(R.id.list, rows, (parent, view, position, id) -> {
			GamePackBean pack = mPacks.get(position);
			// A pack opens its games when it is purchased or when its purchase status is exactly
			// "free"; any other pack goes to payment.
			if (pack.isPurchaged() || "free".equals(pack.getPurchaseStatus())) {
				open(GameListByPack.class, "packId", pack.getPackId());
			} else {
				// Request code 25 marks the payment page, though onActivityResult tests the result
				// code, not this one.
				startActivityForResult(new Intent(this, GamePackPurchageWebView.class).putExtra("packId",
						pack.getPackId()), 25);
			}
		});
	}

	public void setGetGamePackResponse(GamePackResponse response) {
		if (succeeded(response)) {
			// The answer is saved before redrawing, so showPacks reads the updated purchase state
			// for the current level.
			database().checkAndSaveAllPacksDetails(response.getPacks());
			showPacks();
		}
	}

	/** After a payment the server is asked again, with the transaction, which packs are purchased. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the result code 25 and the static PURCHASE_SUCCESS flag are needed; the flag is
		// cleared first, so a later return does not ask the server again.
		if (resultCode == 25 && CrossWordConstant.PURCHASE_SUCCESS) {
			CrossWordConstant.PURCHASE_SUCCESS = false;
			new GamePackAsynctask(request(CrossWordConstant.GAME_PACKS, "transactionId",
					preference().getTransactionId())).execute();
		}
	}
}
