/*
 * Hosts the basketball game screen. It keeps the display on and binds the score, target-score and
 * timer labels that the game view's thread updates. It drives that thread's lifecycle: it pauses
 * the thread when the screen leaves the foreground or the pause dialog opens, and stops it on
 * destroy. When the thread reports the end of the clock through the handler, the score bundle is
 * forwarded to the game-over screen.
 */
package com.valtavik.basketball;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

public class GameActivity extends Activity {

	GameView gameview;
	/**
	 * Non-null from the pause tap until the closing fade ends, so a second tap on pause in that
	 * time does nothing.
	 */
	View dialog;
	
	TextView text_futurscore;
	TextView text_score;
	TextView text_timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//保持屏幕
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_game);

		gameview = findViewById(R.id.gameview);								
		text_futurscore = findViewById(R.id.text_futurscore);
		text_score = findViewById(R.id.text_score);
		text_timer = findViewById(R.id.text_timer);
	}
	
	@Override
	protected void onResume() {		
		super.onResume();
	}
	
	@Override
	protected void onPause() {				
		gameview.pauseGame(true);
		super.onPause();		
	}
	
	/**
	 * The thread waits paused since onPause; stopping it lets it end with this screen.
	 */
	@Override
	protected void onDestroy() {
		gameview.stopGame();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {		
		// Pauses without showing the pause dialog and, since super is not called, without closing
		// the screen.
		gameview.pauseGame(true);
	}
		
	public void mOnClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_pause:
			if(dialog == null)
			{
				gameview.pauseGame(true);
				dialog = findViewById(R.id.dialog_pause);				
				dialog.setVisibility(View.VISIBLE);
				ani = AnimationUtils.loadAnimation(this, R.anim.appear_dialog_pause);
				dialog.startAnimation(ani);
			}
			break;			
		}
	}
		
	void appearDialog(int id)
	{		
		
	}
	
	/**
	 * Holds the most recently loaded dialog animation, and disappearDialog replays whichever one
	 * that is.
	 */
	Animation ani;
	void disappearDialog()
	{
		dialog.startAnimation(ani);
	}
	
	void setSettingDialogImage()
	{
								
	}
	
	public void dialogClick(View v)
	{		
		switch(v.getId())
		{
		case R.id.btn_dialog_pause_resume:			
			ani = AnimationUtils.loadAnimation(this, R.anim.disappear_dialog_pause);
			ani.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// Clearing dialog only after the fade ends is what lets the pause button open
					// it again.
					dialog.setVisibility(View.GONE);
					dialog = null;
					gameview.pauseGame(false);
				}
			});
			dialog.startAnimation(ani);
			break;					
		}
	}

	/**
	 * Built on the main thread with the default constructor, so messages sent from the game thread
	 * are handled on the main thread, where the next screen is started and this one finished.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
			gameview.stopGame();
			
			Bundle data = msg.getData();
			Intent i = new Intent(GameActivity.this, GameoverActivity.class);
			i.putExtra("Data", data);			
			startActivity(i);
			finish();
		}		
	};
	
}
