/*
 * Runs the game on a SurfaceView through one background GameThread, created the first time the
 * surface reports its size. Each frame, the thread counts down the clock, moves the ball and the
 * sliding goal, and scores a basket when the ball turns at the top within the goal's span. It also
 * holds 25 frames per second and draws the scene. Touch input sets the ball's vertical speed from
 * a swipe. The activity pauses, resumes or stops the thread through pauseGame and stopGame, which
 * wake it from its wait on the thread object.
 */
package com.valtavik.basketball;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements 
	SurfaceHolder.Callback {
	
	Context mContext;
	SurfaceHolder mHolder;
	GameThread mThread;

	ball b;
	goal g;
	
	int Width, Height;
	
	public GameView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mContext = context;
		// SurfaceView surface holder
		mHolder = getHolder();
		mHolder.addCallback(this);
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if (mThread == null) {
			// The size must be set before the thread is built, because its constructor scales the
			// bitmaps and places the ball and goal from Width and Height.
			Width = getWidth();
			Height = getHeight();
			
			mThread = new GameThread();	
			mThread.start();
		} else {
			// A later size change, such as the surface coming back after a pause, wakes the
			// waiting thread instead of starting another.
			mThread.pauseThread(false);
		}		
	}
			
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {}

	// Before the first surfaceChanged there is no thread yet to stop or pause.
	void stopGame() {
		if (mThread != null) mThread.stopThread();
	}

	void pauseGame(boolean wait) {
		if (mThread != null) mThread.pauseThread(wait);
	}
		
	class GameThread extends Thread {
		
		/**
		 * Gives a frame budget of 40 ms by integer division.
		 */
		final int FPS = 25;
		int frameTime = 1000 / FPS;
		long lastTime;
		long thisTime;
		long sleepTime;
		int skippedFrame;
		long timeGap;
		
		boolean isRun = true;
		boolean isWait = false;
		
		int min = 2;
		int sec;
		/**
		 * Starting at or above FPS makes the first frame tick at once: sec 0 rolls to 59 and min 2
		 * drops to 1, so the clock reads 01:59.
		 */
		int millis = 360000;
		
		Bitmap imgBack; 
		Bitmap imggoal;
		Bitmap imgball;
		int pos_back = 0;
		float scale = 1.0f;
		
		int loop = 0;
		int score = 0;
		int futurscore = 0;
		boolean shot = false;
		
		public GameThread() {
			makeBitmap();
			
			b = new ball(imgball, Width, Height);
			g = new goal(imggoal, Width, Height);
			
			setTextValue();
		}
		
		void setTextValue()
		{
			// Labels may only change on the UI thread, so the update is posted to this view. The
			// values are read when the runnable runs, not when it is posted, and mContext must be
			// a GameActivity.
			post(new Runnable() {
				
				@Override
				public void run() {					
					
					GameActivity ac = (GameActivity) mContext;
					
					String s = String.format("%04d", score);
					ac.text_score.setText(s);
					
					s = String.format("%04d", futurscore);
					ac.text_futurscore.setText(s);
					
					s = String.format("%02d:%02d", min, sec);
					ac.text_timer.setText(s);
				}
			});
		}
		
		void makeBitmap() {
			
			Resources res = mContext.getResources();
			
			// back
			Bitmap img; 
			img = BitmapFactory.decodeResource(res, R.drawable.background01);
			// The background fills the view, the goal is scaled to a fifth of each side, and the
			// ball becomes a square a third of the width wide.
			imgBack = Bitmap.createScaledBitmap(img, Width, Height, true);
			img.recycle();
			
			//goal
			img = BitmapFactory.decodeResource(res, R.drawable.goal);
			imggoal = Bitmap.createScaledBitmap(img, Width/5, Height/5, true);
			img.recycle();
			
			//ball
			img = BitmapFactory.decodeResource(res, R.drawable.ball_01);
			imgball = Bitmap.createScaledBitmap(img, Width/3, Width/3, true);
			img.recycle();
		}
		
		void removeResources() {
			imgball.recycle();
			imgball = null;
		}
				
		void drawAll(Canvas canvas) {
			//背景
			canvas.drawBitmap(imgBack, pos_back, 0, null);
			//球框
			canvas.drawBitmap(g.img, g.gx - g.gw, g.gy, null);
			
			canvas.save();
			// bx and by are the ball's centre, so scaling about them and offsetting by the half
			// sizes keeps the ball centred at any scale.
			canvas.scale(scale, scale, b.bx, b.by);
			canvas.drawBitmap(b.img, b.bx - b.bw,b.by - b.bh, null);
			canvas.restore();
		}
	
		void makeAll() {
					
		}
		
		void moveAll() {
			b.move();
			g.move();
			ball();
		}
		
		void ball()
		{
		}
		
		void checkCollision() {		
			// Once min drops below zero, resetting it to 1 keeps the end message from being sent
			// again on the following frames.
			if(min <= -1)
			{
				min = 1;
				
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putInt("Score", score);
				msg.setData(data);
				
				((GameActivity)mContext).handler.sendMessage(msg);
			}
			
			// A throw is judged once, in the frame in which the ball turns back at the top.
			if(b.sy <= 0 || b.by > Height/4) return;
			// gx is the goal's right edge, so a basket has the ball's centre within gw of it.
			if((b.bx >= g.gx - g.gw) && (b.bx <= g.gx))
			{
				shot = true;
			}
			else
				shot = false;
				
			if(shot)
			{
				score +=2;
				setTextValue();
			}
			
		}
		
		void adjustFPS() {
			thisTime = System.currentTimeMillis();
			timeGap = thisTime - lastTime;
			
			lastTime = thisTime;
			// Example: a frame that took 15 ms sleeps 25 ms. One that took 130 ms gives -90, so
			// the loop below runs three extra updates (-90, -50, -10) before sleepTime reaches 30.
			// Those extra updates do not advance the clock.
			sleepTime = frameTime - timeGap;
			// ahead of schedule: sleep the rest of the frame
			if (sleepTime > 0) {
				try {
					Thread.sleep(sleepTime);
					// the next frame starts when this sleep ends
					lastTime += sleepTime;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			// behind schedule: update without drawing, at most 5 frames
			skippedFrame = 0;
			while (sleepTime < 0 && skippedFrame < 5) {
				makeAll();
				moveAll();
				checkCollision();
				sleepTime += frameTime;
				skippedFrame ++; 
			}
		}
		
		@Override
		public void run() {
			lastTime = System.currentTimeMillis();				
			while (isRun) {				
				// lockCanvas returns null when the surface is unavailable; the frame still
				// updates, and only drawing is skipped.
				Canvas canvas = mHolder.lockCanvas();
				try {
					// making time
					millis++;
					if(millis>=FPS)
					{
						millis = 0;
						sec--;
						if(sec<0)
						{
							sec = 59;
							if(min>=0) min--;							
						}
						setTextValue();
					}
					// game core
					synchronized (mHolder) {
						makeAll();
						moveAll();
						checkCollision();
						adjustFPS();
						if (canvas != null) drawAll(canvas);
					}
				} finally {
					if (canvas != null) {
						mHolder.unlockCanvasAndPost(canvas);
					}
				}
		
				// Waiting happens only between frames, after the canvas is posted. pauseThread and
				// stopThread notify on this same object to end the wait.
				synchronized (this) {
					//while waiting
					if (isWait) {
						try {
							wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
			// Runs once stopThread ends the loop; only the ball bitmap is released here.
			removeResources();
		}
		
		void stopThread() {
			isRun = false;
			synchronized (this) { 
				notify();
			}
		}
		
		void pauseThread(boolean wait) {
			isWait = wait;
			synchronized (this) {
				notify();
			}
		}
		
	}	//end GameThread class

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		int action = event.getAction();
		float y = event.getY();		
		switch(action)
		{
			case MotionEvent.ACTION_DOWN:
				b.y1 = y;
			break;
			
			case MotionEvent.ACTION_UP:
				// Example: pressing at y 900 and lifting at 600 gives sy -30, so the ball rises 30
				// pixels a frame.
				b.sy = (y - b.y1)/10.0f;
			break;
		}
		
		return true;
	}
}	// end GameView class
