/*
 * Sends the star rating chosen on the rating bar to the rating endpoint when send is clicked. It
 * closes once reported accepts the answer in setRatingResponse.
 */
package com.youcrossword;

import android.os.Bundle;
import android.widget.RatingBar;

import com.Bean.SimpleBean;
import com.CrossWordConstant.CrossWordConstant;
import com.SoldeLia.RateServiceAsynctask;

public class GameResultActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_result);
		// RatingBar.getRating returns a float, so the rating may be fractional, for example 3.5,
		// depending on the bar's step.
		onClick(R.id.send, v -> new RateServiceAsynctask(request(CrossWordConstant.RATE, "rating",
				((RatingBar) findViewById(R.id.rating)).getRating())).execute());
	}

	public void setRatingResponse(SimpleBean simpleBean) {
		if (reported(simpleBean)) {
			finish();
		}
	}
}
