/*
 * Checks the first start: the main menu shown over level 20 running behind it, the settings flag
 * and last level both saved as 1, the HUD texts hidden, and all 33 balls of level 20 in the main
 * scene's top layer.
 */
package com.selsaria.funnydog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartShowsTheMainMenuOverLevel20() {
		final MainActivity activity = GameDriver.start();

		assertSame(activity.mMainMenu, activity.mMainScene.getChildScene());
		assertEquals(MainActivity.GAME_MENU, activity.mCurrentState);
		final SharedPreferences settings = activity.getSharedPreferences(MainActivity.SETTING_NAME, Context.MODE_PRIVATE);
		assertEquals(1, settings.getInt(MainActivity.SETTING_FLAG, -1));
		assertEquals(1, settings.getInt(MainActivity.SETTING_LASTLEVEL, -1));

		final List<Shape> shapes = GameDriver.shapes(activity.mMainScene);
		for (final Shape shape : shapes) {
			if (shape instanceof ChangeableText) {
				assertFalse(shape.isVisible());
			}
		}
		// Level 20 runs behind the menu even though only level 1 is open.
		assertEquals(20, activity.levelDef.defLevel);
		assertEquals(33, activity.arrayBallLength);
		for (int i = 0; i < activity.arrayBallLength; i++) {
			assertTrue(shapes.contains(activity.arrayBall[i]));
		}
	}
}
