/*
 * Checks rules apart from play: which level ids LevelFactory knows, that UnlockLevel never lowers
 * the saved level, and how a ball outside the play area is turned back.
 */
package com.selsaria.funnydog;

import static com.selsaria.funnydog.GameDriver.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import com.evmero.core.Ball;
import com.evmero.core.LevelFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void levelFactoryKnowsOnlyLevelsOneToTwenty() {
		final LevelFactory levelFactory = new LevelFactory();
		assertNull(levelFactory.getLevelDefByID(0));
		assertNull(levelFactory.getLevelDefByID(21));
		assertEquals(1, levelFactory.getLevelDefByID(1).defLevel);
		assertEquals(20, levelFactory.getLevelDefByID(20).defLevel);
	}

	@Test
	public void unlockLevelOnlyRaisesTheSavedLevel() {
		final MainActivity activity = start();
		final SharedPreferences settings = activity.getSharedPreferences(MainActivity.SETTING_NAME, Context.MODE_PRIVATE);
		settings.edit().putInt(MainActivity.SETTING_LASTLEVEL, 5).commit();

		activity.levelDef = new LevelFactory().getLevelDefByID(2);
		// With 5 saved, finishing level 2 keeps 5, while finishing level 7 saves 8, the level
		// after it.
		activity.UnlockLevel();
		assertEquals(5, settings.getInt(MainActivity.SETTING_LASTLEVEL, -1));

		activity.levelDef = new LevelFactory().getLevelDefByID(7);
		activity.UnlockLevel();
		assertEquals(8, settings.getInt(MainActivity.SETTING_LASTLEVEL, -1));
	}

	@Test
	public void aBallOutsideTheAreaHeadsBackInUntilItDies() {
		final MainActivity activity = start();
		final Ball ball = activity.arrayBall[0];
		ball.initSpeed(60, 40);

		// At (-5, 420) the ball ends up moving right and up, (60, -40); at (660, -5) it moves left
		// and down, (-60, 40). Each part of the velocity points back inward.
		ball.setPosition(-5, 420);
		run(0.02);
		assertEquals(60, ball.getVelocityX(), 0);
		assertEquals(-40, ball.getVelocityY(), 0);

		ball.setPosition(660, -5);
		run(0.02);
		assertEquals(-60, ball.getVelocityX(), 0);
		assertEquals(40, ball.getVelocityY(), 0);

		// A dead ball no longer moves, even with speed left.
		ball.isDie = true;
		final float x = ball.getX();
		run(0.1);
		assertEquals(x, ball.getX(), 0);
	}
}
