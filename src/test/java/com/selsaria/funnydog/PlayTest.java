/*
 * Checks a round of level 1: the single tap that drops a growing ball, the chain that ball starts,
 * and how the round ends. It also checks how a win or a loss is saved and handed to the result
 * dialog. Balls are first lined up with GameDriver.lineUpBalls, so whether a tap hits depends on
 * fixed positions rather than on where the level placed them.
 */
package com.selsaria.funnydog;

import static com.selsaria.funnydog.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;

import com.evmero.core.Ball;
import com.evmero.core.LevelMenuScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void theTapDropsABallWhoseGrowthSpreadsTheChain() {
		final MainActivity activity = start();
		startLevel(activity, 1);
		lineUpBalls(activity);
		final Ball target = activity.arrayBall[0];

		// A tap on ball 0 adds a sixth ball at index 5. This dropped ball starts animated at scale
		// 0.3.
		tap(activity, target.getX() + 32, target.getY() + 32);
		final Ball dropped = activity.arrayBall[5];
		assertTrue(dropped.isAnimated);
		assertEquals(0.3f, dropped.getScale(), 0.001f);
		run(0.1);
		// After one tick the target is caught but ball 1, 130 px along the row, is not. One kill
		// gives a bonus of 100, one Sound log line and a boost of 1/1 on the HUD.
		assertTrue(target.isAnimated);
		assertFalse(activity.arrayBall[1].isAnimated);
		assertEquals(1, activity.levelDef.currentKill);
		assertEquals(100, activity.currentBonus);
		assertEquals(1, ShadowLog.getLogsForTag("Sound").size());
		findText(activity.mMainScene, "Boost: 1/1");

		// A second tap in the same level is refused with a toast.
		tap(activity, 600, 400);
		assertEquals("Sorry: One level - one tap...", ShadowToast.getTextOfLatestToast());

		// The dropped ball's scale over time: 0.8 at about 1.25 s, still 0.8 at 2.45 s, shrinking
		// by 2.95 s, and dead and hidden by 3.25 s, when the background has the win colour.
		run(1.15);
		assertEquals(0.8f, dropped.getScale(), 0.001f);
		run(1.2);
		assertEquals(0.8f, dropped.getScale(), 0.001f);
		run(0.5);
		assertTrue(dropped.getScale() < 0.8f);
		assertFalse(dropped.isDie);
		run(0.3);
		assertTrue(dropped.isDie);
		assertFalse(dropped.isVisible());
		assertArrayEquals(new float[] { MainActivity.BACK_WIN_RGB_R, MainActivity.BACK_WIN_RGB_G, MainActivity.BACK_WIN_RGB_B },
				background(activity).getColor(), 0.001f);
	}

	@Test
	public void aWinUnlocksTheNextLevelAndALossDoesNot() {
		final MainActivity activity = start();
		final LevelMenuScene grid = activity.mLevelMenu;
		playLevelOne(activity, true);
		assertEquals(MainActivity.GAME_WINLOSE, activity.mCurrentState);
		// A win saves 2 as the last open level and rebuilds the level grid, so a different
		// LevelMenuScene replaces the old one.
		assertEquals(2, lastLevel(activity));
		assertNotSame(grid, activity.mLevelMenu);
		assertResultDialog(activity, "You win!", "Boost       : 1\nExtra boost : 0");

		pressKey(activity, KeyEvent.KEYCODE_BACK);
		playLevelOne(activity, false);
		// A loss leaves the saved level at 2.
		assertEquals(2, lastLevel(activity));
		assertResultDialog(activity, "You lose", "Boost        : 0\nTarget boost : 1");
	}

	/**
	 * Header and message are read from MainActivity's static fields after the dialog activity was
	 * started for result with RESULT_WINLOSEACTIVITY.
	 */
	private static void assertResultDialog(final MainActivity pActivity, final String pHeader, final String pMessage) {
		final IntentForResult started = shadowOf(pActivity).getNextStartedActivityForResult();
		assertEquals(WinLoseDialogActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(MainActivity.RESULT_WINLOSEACTIVITY, started.requestCode);
		assertEquals(pHeader, MainActivity.currentGameResult_Header);
		assertEquals(pMessage, MainActivity.currentGameResult_Message);
	}

	private static int lastLevel(final MainActivity pActivity) {
		return pActivity.getSharedPreferences(MainActivity.SETTING_NAME, Context.MODE_PRIVATE).getInt(MainActivity.SETTING_LASTLEVEL, -1);
	}
}
