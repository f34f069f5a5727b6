/*
 * Robolectric tests that launch the game from the manifest's launcher intent and drive it through
 * its screens: running, pausing, timing out to the game-over screen, and retry or exit from there.
 * The game runs on its own thread, so the helpers give the surface its size to start it, park it
 * with pauseGame(true) before reading views, and run queued main-looper work so score and timer
 * text catch up. The static controller holds the launched activity so that stopGame can end its
 * thread after every test, including tests in other classes that call launch().
 */
package com.valtavik.basketball;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	static ActivityController<GameActivity> controller;

	/** Opens the launcher activity that the manifest names. */
	static GameActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent i = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher is not the game screen.
		assertEquals(GameActivity.class.getName(), i.getComponent().getClassName());
		controller = Robolectric.buildActivity(GameActivity.class, i).setup();
		return controller.get();
	}

	/** Fires the surface callbacks as a device does once the surface has its size. */
	static void surfaceReady(GameView v) {
		ShadowSurfaceView.FakeSurfaceHolder h = shadowOf(v).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback c : h.getCallbacks()) {
			c.surfaceChanged(h, PixelFormat.RGBA_8888, v.getWidth(), v.getHeight());
		}
	}

	static void park(GameView v) throws InterruptedException {
		v.pauseGame(true);
		// Gives the game thread time to reach its wait before the test reads any state.
		Thread.sleep(100);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertParked(GameView v, boolean parked) throws InterruptedException {
		// The thread needs time to act on a pause or resume; a parked thread shows as WAITING.
		Thread.sleep(100);
		assertEquals(parked, v.mThread.getState() == Thread.State.WAITING);
	}

	@After
	public void stopGame() {
		if (controller != null) controller.get().gameview.stopGame();
		controller = null;
	}

	@Test
	public void launchRunsTheGame() throws Exception {
		GameActivity a = launch();
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		GameView v = a.gameview;
		surfaceReady(v);
		park(v);
		idle();
		// Once the surface has its size, the score already shows four zero-padded digits and at
		// least one second has left the two-minute clock.
		assertEquals("0000", a.text_score.getText().toString());
		String timer = a.text_timer.getText().toString();
		assertTrue(timer, timer.matches("01:5\\d"));

		int gx = v.g.gx;
		v.pauseGame(false);
		// Polls for up to one second (100 × 10 ms) until the goal moves, which proves frames are
		// running again.
		for (int n = 0; n < 100 && v.g.gx == gx; n++) Thread.sleep(10);
		assertNotEquals(gx, v.g.gx);
		// 25 frames a second: the clock keeps time, about two seconds in two
		Thread.sleep(2000);
		park(v);
		idle();
		timer = a.text_timer.getText().toString();
		assertTrue(timer, timer.matches("01:5[678]"));
	}

	@Test
	public void pauseParksTheGameUntilResumed() throws Exception {
		GameActivity a = launch();
		controller.pause().resume();
		GameView v = a.gameview;
		surfaceReady(v);
		View pause = a.findViewById(R.id.btn_pause);
		pause.performClick();
		View dialog = a.findViewById(R.id.dialog_pause);
		assertEquals(View.VISIBLE, dialog.getVisibility());
		assertParked(v, true);
		Object shown = a.ani;
		pause.performClick();
		// A second press while paused leaves the shown dialog animation in place.
		assertSame(shown, a.ani);

		a.findViewById(R.id.btn_dialog_pause_resume).performClick();
		// Lets the dialog's hiding animation finish before its visibility is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, dialog.getVisibility());
		assertParked(v, false);

		a.onBackPressed();
		// Back pauses the game rather than closing the screen.
		assertFalse(a.isFinishing());
		assertParked(v, true);
		surfaceReady(v);
		assertParked(v, false);
		controller.pause();
		assertParked(v, true);
	}

	@Test
	public void timeOutShowsTheScoreOnGameOver() throws Exception {
		GameActivity a = launch();
		GameView v = a.gameview;
		surfaceReady(v);
		park(v);
		// Runs the clock down to its last frame count, so time runs out within the 500 ms sleep
		// below.
		v.mThread.min = 0;
		v.mThread.sec = 0;
		v.mThread.millis = v.mThread.FPS;
		v.mThread.score = 6;
		v.pauseGame(false);
		Thread.sleep(500);
		idle();
		assertTrue(a.isFinishing());
		Intent over = shadowOf(a).getNextStartedActivity();
		assertEquals(GameoverActivity.class.getName(), over.getComponent().getClassName());
		assertEquals(6, over.getBundleExtra("Data").getInt("Score"));
		// Only one activity is started when time runs out.
		assertNull(shadowOf(a).getNextStartedActivity());

		GameoverActivity g = Robolectric.buildActivity(GameoverActivity.class, over).setup().get();
		assertEquals("0006", g.text_yourscore.getText().toString());
	}

	@Test
	public void retryStartsANewGameAndExitOnlyCloses() {
		Bundle data = new Bundle();
		// An empty bundle is enough, since neither button reads a score.
		Intent i = new Intent().putExtra("Data", data);
		GameoverActivity retry = Robolectric.buildActivity(GameoverActivity.class, i).setup().get();
		retry.findViewById(R.id.btn_retry).performClick();
		assertTrue(retry.isFinishing());
		assertEquals(GameActivity.class.getName(),
				shadowOf(retry).getNextStartedActivity().getComponent().getClassName());

		GameoverActivity exit = Robolectric.buildActivity(GameoverActivity.class, i).setup().get();
		exit.findViewById(R.id.btn_exit).performClick();
		assertTrue(exit.isFinishing());
		assertNull(shadowOf(exit).getNextStartedActivity());
	}
}
