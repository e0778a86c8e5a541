/*
 * Shows the stored name and email, refreshed on every resume, and the score and rank from one
 * server request made in onCreate. The edit button opens UpdateProfile, whose stored change
 * appears when this screen resumes.
 */
package com.youcrossword;

import android.content.Intent;
import android.os.Bundle;

import com.Bean.GetScoreRank;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.GetScoreRankAsynctask;

public class UserProfile extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_profile);
		onClick(R.id.edit, v -> startActivity(new Intent(this, UpdateProfile.class)));
		// Score and rank are fetched once per creation, not on resume.
		new GetScoreRankAsynctask(request(CrossWordConstant.SCORE_RANK)).execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read on each resume, so a name saved by UpdateProfile shows as soon as the user returns.
		setText(R.id.name, preference().getName());
		setText(R.id.email, preference().getEmail());
	}

	public void setScoreRankResponse(GetScoreRank scoreRank) {
		if (succeeded(scoreRank)) {
			// On failure the score and rank views keep what the layout shows.
			setText(R.id.score, "Score: " + scoreRank.getScore());
			setText(R.id.rank, "Rank: " + scoreRank.getRank());
		}
	}
}
