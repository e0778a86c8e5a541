/*
 * Submits an entry for one competition, with the name, phone and address typed on the form. The
 * answer returns through setEntrySubmitResponse, and the screen finishes only if reported accepts
 * it.
 */
package com.youcrossword;

import android.os.Bundle;

import com.Bean.SimpleBean;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.EntryCompetitionFormAsynctask;

public class CompetitionEntryFormActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.competition_entry);
		// The competitionId is read from the intent at click time, so it is null if the screen was
		// opened without that extra.
		onClick(R.id.send, v -> new EntryCompetitionFormAsynctask(request(CrossWordConstant.COMPETITION_ENTRY,
				"competitionId", getIntent().getStringExtra("competitionId"), "name", text(R.id.name), "phone",
				text(R.id.phone), "address", text(R.id.address))).execute());
	}

	public void setEntrySubmitResponse(SimpleBean simpleBean) {
		if (reported(simpleBean)) {
			finish();
		}
	}
}
