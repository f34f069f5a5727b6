/*
 * Shows the final score passed in the "Data" bundle from the game screen as four digits, and
 * offers to start a new game or to close.
 */
package com.valtavik.basketball;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GameoverActivity extends Activity {
	
	public static final int REQ_GALLERY = 1;
	boolean isChampion = false;
	
	TextView text_champion;
	TextView text_yourscore;
	ImageView img;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gameover);
		text_champion = findViewById(R.id.text_gameover_champion);
		text_yourscore=findViewById(R.id.text_gameover_yourscore);
				
		Bundle data = getIntent().getBundleExtra("Data");
		// The bundle must be present, as it is when GameActivity's handler starts this screen.
		// getInt gives 0 if the score key is absent.
		text_yourscore.setText(String.format("%04d", data.getInt("Score")));
	}
	

	
	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_retry:
			// Finishes this screen after opening a fresh game, so it is not left behind the new
			// one.
			Intent i = new Intent(this, GameActivity.class);
			startActivity(i);
			finish();
			break;
		case R.id.btn_exit:
			finish();
			break;
		}
	}

}
