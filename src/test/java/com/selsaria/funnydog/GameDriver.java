package com.selsaria.funnydog;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evmero.core.Ball;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Drives the game as a player does: taps on the screen in camera coordinates, and time. */
final class GameDriver {

	private GameDriver() {
	}

	static MainActivity start() {
		// setup() takes the activity through onCreate, onStart and onResume before it is returned.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static void run(final double pSeconds) {
		// Moves the paused main Looper's clock on and runs what falls due, including the stub
		// Engine's 16 ms ticks; 3.5 s gives about 218 ticks.
		ShadowLooper.idleMainLooper((long) (pSeconds * 1000), TimeUnit.MILLISECONDS);
	}

	static void tap(final Activity pActivity, final float pX, final float pY) {
		touch(pActivity, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pActivity, MotionEvent.ACTION_UP, pX, pY);
	}

	private static void touch(final Activity pActivity, final int pAction, final float pX, final float pY) {
		// The content view's first child is taken as the game's view. Camera coordinates are
		// scaled to its pixels, and the stub Engine scales them back; if the view were twice the
		// camera's width, x 100 would be sent as 200 px.
		final View view = ((ViewGroup) pActivity.findViewById(android.R.id.content)).getChildAt(0);
		final int[] origin = new int[2];
		view.getLocationInWindow(origin);
		final MotionEvent event = MotionEvent.obtain(0, 0, pAction,
				origin[0] + pX * view.getWidth() / MainActivity.CAMERA_WIDTH,
				origin[1] + pY * view.getHeight() / MainActivity.CAMERA_HEIGHT, 0);
		pActivity.dispatchTouchEvent(event);
		// The event comes from a pool, so it must not be used after recycle().
		event.recycle();
	}

	static void pressKey(final MainActivity pActivity, final int pKeyCode) {
		// The activity must report the key as handled, or the test fails here.
		assertTrue(pActivity.onKeyDown(pKeyCode, new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode)));
	}

	/** Taps the centre of the text in the scene's top layer that reads pText. */
	static void tapText(final Activity pActivity, final Scene pScene, final String pText) {
		final Shape shape = findText(pScene, pText);
		tap(pActivity, shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2);
	}

	/** The text in the scene's top layer that reads pText; fails when there is none. */
	static Shape findText(final Scene pScene, final String pText) {
		for (final Shape shape : shapes(pScene)) {
			// The first matching text wins; a later duplicate is never reached.
			if (shape instanceof Text && pText.equals(((Text) shape).getText())) {
				return shape;
			}
		}
		throw new AssertionError("no text " + pText);
	}

	static List<Shape> shapes(final Scene pScene) {
		final Layer layer = pScene.getTopLayer();
		final List<Shape> shapes = new ArrayList<Shape>();
		for (int i = 0; i < layer.getEntityCount(); i++) {
			// Every entity of the top layer must be a Shape, or this cast throws.
			shapes.add((Shape) layer.getEntity(i));
		}
		return shapes;
	}

	/** The rectangle behind the balls, whose colour is the game's background. */
	static Shape background(final MainActivity pActivity) {
		for (final Shape shape : shapes(pActivity.mMainScene)) {
			// The first Rectangle of the top layer is taken to be the background.
			if (shape instanceof Rectangle) {
				return shape;
			}
		}
		throw new AssertionError("no background");
	}

	/** Stops every ball of the level and sets them in a row along the top, 130 px apart. */
	static void lineUpBalls(final MainActivity pActivity) {
		for (int i = 0; i < pActivity.arrayBallLength; i++) {
			final Ball ball = pActivity.arrayBall[i];
			ball.initSpeed(0, 0);
			// Five balls to a row. For example, ball 7 goes to (10 + 130 * 2, 10 + 130 * 1) =
			// (270, 140).
			ball.setPosition(10 + 130 * (i % 5), 10 + 130 * (i / 5));
		}
	}

	/** Plays level 1 to its end: a tap on a ball wins it, a tap away from all balls loses it. */
	static void playLevelOne(final MainActivity pActivity, final boolean pWin) {
		startLevel(pActivity, 1);
		lineUpBalls(pActivity);
		final Ball ball = pActivity.arrayBall[0];
		if (pWin) {
			// Aims 32 px in from the ball's position. (600, 400) lies right of and below the
			// lined-up row, which ends at x 530 for five balls.
			tap(pActivity, ball.getX() + 32, ball.getY() + 32);
		} else {
			tap(pActivity, 600, 400);
		}
		// 3.5 s is long enough for the level to reach GAME_WINLOSE either way.
		run(3.5);
	}

	/** Opens the level grid from the main menu and starts the level by tapping its number. */
	static void startLevel(final MainActivity pActivity, final int pLevel) {
		tapText(pActivity, pActivity.mMainMenu, "Play");
		tapText(pActivity, pActivity.mLevelMenu, String.valueOf(pLevel));
		// 0.1 s gives the engine about six ticks, so the level has started before this returns.
		run(0.1);
	}
}
