/*
 * Checks the menu flow through player-like input: the main menu's items, the level grid with its
 * open and locked levels, and what the Menu and Back keys do in each game state. Each test starts
 * a fresh activity with GameDriver.start and drives it with taps in camera coordinates, key
 * presses, and run, which idles the main Looper that the Engine stub's update loop is posted on.
 */
package com.selsaria.funnydog;

import static com.selsaria.funnydog.GameDriver.*;
import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.evmero.core.Ball;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void mainMenuOpensTheLevelGridOrQuits() {
		final MainActivity activity = start();
		tapText(activity, activity.mMainMenu, "Play");
		assertEquals(MainActivity.GAME_LEVELS, activity.mCurrentState);
		// Play lays the level grid over the main scene as its child scene, and the state becomes
		// GAME_LEVELS.
		assertSame(activity.mLevelMenu, activity.mMainScene.getChildScene());

		// Each item gets a new activity because either one finishes the activity it is tapped on.
		for (final String item : new String[] { "More games", "Quit" }) {
			final MainActivity other = start();
			tapText(other, other.mMainMenu, item);
			assertTrue(item, other.isFinishing());
		}
	}

	@Test
	public void levelGridStartsAnOpenLevelAndRefusesALockedOne() {
		final MainActivity activity = start();
		tapText(activity, activity.mMainMenu, "Play");
		// On a first start only level 1 is open, so tapping 2 raises the toast and the state stays
		// on the grid.
		tapText(activity, activity.mLevelMenu, "2");
		assertEquals("Locked. Open levels go up to 1", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.GAME_LEVELS, activity.mCurrentState);

		tapText(activity, activity.mLevelMenu, "1");
		// This lets the update loop tick before the state is checked, as GameDriver.startLevel
		// also does.
		run(0.1);
		assertEquals(MainActivity.GAME_GAME, activity.mCurrentState);
		assertFalse(activity.mMainScene.hasChildScene());
		assertEquals(activity.getString(R.string.text_level_1), ShadowToast.getTextOfLatestToast());
		int normal = 0;
		int hard = 0;
		// Level 1 must hold five balls, four normal and one hard, each with speed 60. hypot gives
		// the length of the velocity, so (36, 48) passes as 60: direction may vary, speed may not.
		for (int i = 0; i < activity.arrayBallLength; i++) {
			final Ball ball = activity.arrayBall[i];
			normal += ball.mType == MainActivity.BallType.ENEMY_NORMAL ? 1 : 0;
			hard += ball.mType == MainActivity.BallType.ENEMY_HARD ? 1 : 0;
			assertEquals(60, Math.hypot(ball.getVelocityX(), ball.getVelocityY()), 0.01);
		}
		assertEquals(4, normal);
		assertEquals(1, hard);
		final List<String> hud = new ArrayList<String>();
		for (final Shape shape : shapes(activity.mMainScene)) {
			if (shape instanceof ChangeableText) {
				assertTrue(shape.isVisible());
				hud.add(((ChangeableText) shape).getText());
			}
		}
		// The HUD texts are collected in top-layer order, so this list also fixes their order:
		// boost, then score, then level.
		assertEquals(List.of("Boost: 0/1", "Score: 0", "Level 1"), hud);
	}

	@Test
	public void menuKeyTogglesTheMenuAndBackLeadsToTheMainMenu() {
		final MainActivity activity = start();
		startLevel(activity, 1);
		// Menu toggles: the first press lays the main menu over the game, and the second takes it
		// off again.
		pressKey(activity, KeyEvent.KEYCODE_MENU);
		assertSame(activity.mMainMenu, activity.mMainScene.getChildScene());
		pressKey(activity, KeyEvent.KEYCODE_MENU);
		assertFalse(activity.mMainScene.hasChildScene());

		// Back leads to the main menu from the game, from the level grid and from the result
		// state, each time with GAME_MENU as the state.
		pressKey(activity, KeyEvent.KEYCODE_BACK);
		assertEquals(MainActivity.GAME_MENU, activity.mCurrentState);
		assertSame(activity.mMainMenu, activity.mMainScene.getChildScene());

		tapText(activity, activity.mMainMenu, "Play");
		pressKey(activity, KeyEvent.KEYCODE_BACK);
		assertEquals(MainActivity.GAME_MENU, activity.mCurrentState);
		assertSame(activity.mMainMenu, activity.mMainScene.getChildScene());

		playLevelOne(activity, false);
		assertEquals(MainActivity.GAME_WINLOSE, activity.mCurrentState);
		pressKey(activity, KeyEvent.KEYCODE_BACK);
		assertEquals(MainActivity.GAME_MENU, activity.mCurrentState);
		assertSame(activity.mMainMenu, activity.mMainScene.getChildScene());

		// Back on the main menu itself finishes the activity.
		pressKey(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
	}
}
