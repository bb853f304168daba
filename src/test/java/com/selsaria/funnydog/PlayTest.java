package com.selsaria.funnydog;

import static com.selsaria.funnydog.GameDriver.*;
import static org.junit.Assert.*;

import com.evmero.core.Ball;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void theTapStartsAChainThatWinsLevelOne() {
		final MainActivity activity = start();
		startLevel(activity, 1);
		assertEquals(MainActivity.GAME_GAME, activity.mCurrentState);
		assertEquals(5, activity.arrayBallLenght);
		lineUpBalls(activity);
		final Ball target = activity.arrayBall[0];

		tap(activity, target.getX() + 32, target.getY() + 32);
		run(0.1);
		assertEquals(6, activity.arrayBallLenght);
		assertTrue(target.isAnimated);
		assertEquals(1, activity.levelDef.currentKill);
		assertEquals(100, activity.currentBonus);
		assertEquals(1, ShadowLog.getLogsForTag("Sound").size());

		tap(activity, 600, 400);
		assertEquals("Sorry: One level - one tap...", ShadowToast.getTextOfLatestToast());

		run(3.5);
		assertTrue(target.isDie);
		assertFalse(target.isVisible());
		assertEquals(MainActivity.GAME_WINLOSE, activity.mCurrentState);
		assertEquals("You win!", MainActivity.currentGameResult_Header);
	}
}
