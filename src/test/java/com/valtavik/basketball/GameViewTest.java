/*
 * Unit tests for the throw, ball and goal logic, run on a launched game whose thread is parked.
 * With the thread parked, swipe steps frames itself by calling moveAll and checkCollision, so each
 * result does not depend on timing. Ball and goal are also tested on their own, built over 20 × 20
 * bitmaps.
 */
package com.valtavik.basketball;

import static com.valtavik.basketball.GameActivityTest.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {

	GameActivity a;
	GameView v;
	GameView.GameThread t;

	@Before
	public void parkedGame() throws Exception {
		a = launch();
		v = a.gameview;
		surfaceReady(v);
		park(v);
		t = v.mThread;
	}

	@After
	public void stopGame() {
		v.stopGame();
	}

	/** A swipe from y1 to y2, then the frames of the ball's flight, stepped on the parked thread. */
	int swipe(int goalRight, float y1, float y2) {
		// Places the goal, then swipes at x = 0 and steps 50 frames, long enough for the ball to
		// land.
		v.g.gx = goalRight;
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, y1, 0));
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y2, 0));
		for (int frame = 0; frame < 50; frame++) {
			t.moveAll();
			t.checkCollision();
		}
		return t.score;
	}

	@Test
	public void throwIntoTheGoalScoresAndAMissKeepsTheScore() {
		int onBall = (int) v.b.bx + v.g.gw / 2;
		// An upward swipe (900 → 500) with the goal over the ball scores 2. A downward swipe, a
		// swipe with no length, or a goal moved away each leaves the score at 4.
		assertEquals(2, swipe(onBall, 900, 500));
		idle();
		assertEquals("0002", a.text_score.getText().toString());
		assertEquals(4, swipe(onBall, 900, 500));
		assertEquals(4, swipe(onBall, 500, 900));
		assertEquals(4, swipe(onBall, 500, 500));
		assertEquals(4, swipe(v.g.gw, 900, 500));
		assertEquals(4, swipe(v.Width, 900, 500));
	}

	@Test
	public void ballTurnsAtTheTopQuarterAndRestsAtTheBottom() {
		ball b = new ball(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), 100, 400);
		b.sy = -50;
		// From 400 at −50 a frame, six frames end at 90 with the speed turned to +50. Ten more
		// frames stop at 390 instead of 590.
		for (int frame = 0; frame < 6; frame++) b.move();
		assertEquals(90, b.by, 0);
		assertEquals(50, b.sy, 0);
		for (int frame = 0; frame < 10; frame++) b.move();
		assertEquals(390, b.by, 0);
	}

	@Test
	public void goalSlidesTwoPixelsAFrameBetweenItsEdges() {
		goal g = new goal(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), 100, 400);
		g.move();
		assertEquals(80, g.gx);
		// From 80 at −2 a frame, 31 frames would reach 18, but the goal stops at 20, and the next
		// move heads right to 22.
		for (int frame = 0; frame < 31; frame++) g.move();
		assertEquals(20, g.gx);
		g.move();
		assertEquals(22, g.gx);
	}

	@Test
	public void firstTickShows0159() {
		idle();
		assertEquals("01:59", a.text_timer.getText().toString());
	}
}
