/*
 * Sets up a guess-you-like screen: a visible back button, a titled bar, a change button and a list
 * backed by a GuessAdapter. Analytics is paused and resumed along with the activity.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;

/**
 * 猜你喜欢
 * 
 *
 */
public class GuessActivity extends BaseActivity {

	LayoutInflater inflater;

	Context activityContext;

	private Button backButton;

	private TextView titleView;

	private Button changeButton;

	private ListView guessList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guess);

		activityContext = this;

		inflater = LayoutInflater.from(activityContext);

		backButton = (Button) findViewById(R.id.backbutton);
		backButton.setVisibility(View.VISIBLE);
		// The back and change buttons each get a listener built with this activity.
		backButton.setOnClickListener(new GuessMoreClickListener(this));

		titleView = (TextView) findViewById(R.id.mag);
		titleView.setText(R.string.cainixihuan);

		changeButton = (Button) findViewById(R.id.change);
		changeButton.setOnClickListener(new GuessEmptyClickListener(this));

		guessList = (ListView) findViewById(R.id.guessList);

		// The adapter is created once here and is not replaced anywhere in this class.
		guessList.setAdapter(new GuessAdapter(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
