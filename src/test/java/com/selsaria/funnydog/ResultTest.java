/*
 * Covers what happens after a round ends: WinLoseDialogActivity with its countdown and the result
 * codes of its buttons, MainActivity's handling of those codes, ResultMenuScene with its
 * five-second wait, and RectBack as a level-grid cell. The dialog is built from the intent
 * MainActivity started. Its countdown ticks in real time, so awaitTicks polls it with short
 * sleeps, while the game itself moves only when run idles the Looper. MainActivity.AdsWasClicked
 * is static, so it is cleared after each test, which keeps one test's click from skipping another
 * test's wait.
 */
package com.selsaria.funnydog;

import static com.selsaria.funnydog.GameDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evmero.core.LevelFactory;
import com.evmero.core.RectBack;
import com.evmero.core.ResultMenuScene;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	@After
	public void forgetTheAdClick() {
		MainActivity.AdsWasClicked = false;
	}

	@Test
	public void resultDialogCountsDownThenReturnsThePick() {
		final MainActivity activity = start();
		playLevelOne(activity, true);
		WinLoseDialogActivity dialog = openDialog(startedIntent(activity));
		assertEquals("You win!", text(dialog, R.id.game_dialog_caption));
		assertEquals(MainActivity.currentGameResult_Message, text(dialog, R.id.game_dialog_info));
		final TextView counter = dialog.findViewById(R.id.game_dialog_counter);
		// While the counter shows 1 both buttons stay disabled. At 0 the counter is hidden and the
		// buttons open.
		awaitTicks(() -> "1".equals(counter.getText().toString()));
		assertFalse(dialog.findViewById(R.id.first_button).isEnabled());
		assertFalse(dialog.findViewById(R.id.second_button).isEnabled());
		awaitTicks(() -> counter.getVisibility() == View.GONE);
		assertEquals("0", counter.getText().toString());
		// On a win the first button reads Next level and returns 200.
		assertEquals(200, pick(dialog, R.id.first_button, "Next level"));

		pressKey(activity, KeyEvent.KEYCODE_BACK);
		playLevelOne(activity, false);
		final Intent loss = startedIntent(activity);
		dialog = openDialog(loss);
		// The result code is 0 until one is set. Back in the dialog is consumed and sets 300, the
		// same code Menu gives.
		assertEquals(0, shadowOf(dialog).getResultCode());
		assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(300, shadowOf(dialog).getResultCode());
		// The loss intent is reopened for each button because a pick finishes the dialog: Restart
		// gives 100 and Menu gives 300.
		assertEquals(100, pick(awaitButtons(openDialog(loss)), R.id.first_button, "Restart"));
		assertEquals(300, pick(awaitButtons(openDialog(loss)), R.id.second_button, "Menu"));
	}

	@Test
	public void aResultThatIsNeitherWinNorLoseKeepsTheFirstButtonsWord() {
		// The field is static and no intent is passed, so the dialog reads this value. The first
		// button then keeps the word OK and returns 0.
		MainActivity.currentGameResult = MainActivity.GameResult.GAMERESULT_NONE;
		final WinLoseDialogActivity dialog = awaitButtons(Robolectric.buildActivity(WinLoseDialogActivity.class).setup().get());
		assertEquals(0, pick(dialog, R.id.first_button, "OK"));
	}

	@Test
	public void theDialogsResultBringsTheGameBack() {
		final MainActivity activity = start();
		playLevelOne(activity, true);
		final Intent request = startedIntent(activity);

		// Code 0 leaves the game on the result state.
		shadowOf(activity).receiveResult(request, 0, null);
		assertEquals(MainActivity.GAME_WINLOSE, activity.mCurrentState);

		shadowOf(activity).receiveResult(request, MainActivity.RESULT_WINLOSEACTIVITY_RESTART, null);
		// run(3.1) lets the restart finish before level 1 is checked with its five balls and
		// normal background.
		run(3.1);
		assertEquals(MainActivity.GAME_GAME, activity.mCurrentState);
		assertEquals(1, activity.levelDef.defLevel);
		assertEquals(5, activity.arrayBallLength);
		assertNormalBackground(activity);
		// The toast record is cleared, so the null check below shows that the restarted level
		// takes its one tap again without the refusal toast: a miss still adds the sixth ball.
		ShadowToast.reset();
		lineUpBalls(activity);
		tap(activity, 600, 400);
		assertEquals(6, activity.arrayBallLength);
		assertNull(ShadowToast.getTextOfLatestToast());

		// The miss ends the round, and NEXT then moves to level 2.
		run(3.5);
		shadowOf(activity).receiveResult(request, MainActivity.RESULT_WINLOSEACTIVITY_NEXT, null);
		run(3.1);
		assertEquals(2, activity.levelDef.defLevel);
		assertNormalBackground(activity);
		// From level 20, the last id LevelFactory knows, NEXT keeps level 20.
		activity.levelDef = new LevelFactory().getLevelDefByID(20);
		shadowOf(activity).receiveResult(request, MainActivity.RESULT_WINLOSEACTIVITY_NEXT, null);
		run(0.1);
		assertEquals(20, activity.levelDef.defLevel);

		// Menu brings back the main menu, and no text in the main scene stays visible.
		shadowOf(activity).receiveResult(request, MainActivity.RESULT_WINLOSEACTIVITY_MENU, null);
		assertEquals(MainActivity.GAME_MENU, activity.mCurrentState);
		assertSame(activity.mMainMenu, activity.mMainScene.getChildScene());
		for (final Shape shape : shapes(activity.mMainScene)) {
			assertFalse(shape instanceof Text && shape.isVisible());
		}
	}

	@Test
	public void resultSceneWaitsFiveSecondsThenOffersNextLevelAndMenu() {
		final MainActivity activity = start();
		startLevel(activity, 1);
		final ResultMenuScene scene = showResultScene(activity, true);
		// The scene's top layer holds these six texts in this order; the second one is the wait
		// line.
		assertEquals(List.of("You win!", "Wait: 5 sec", "For playing without waiting and ads click there!", "Boost : 1",
				"NEXT LEVEL", "MENU"), texts(scene));
		// Before AnimateText starts the wait, MENU does nothing and the scene stays the child.
		tapText(activity, scene, "MENU");
		assertSame(scene, activity.mMainScene.getChildScene());

		scene.AnimateText();
		// The wait line counts down: 4 s left at about 2.05 s, 1 s at 5.05 s, and empty at 7.05 s.
		// By then the buttons have moved to the places checked next.
		run(2.05);
		assertEquals("Wait: 4 sec", texts(scene).get(1));
		run(3);
		assertEquals("Wait: 1 sec", texts(scene).get(1));
		run(2);
		assertEquals("", texts(scene).get(1));
		assertPlace(scene, "NEXT LEVEL", 170, 160);
		assertPlace(scene, "MENU", 260, 250);
		tapText(activity, scene, "NEXT LEVEL");
		run(0.1);
		assertFalse(activity.mMainScene.hasChildScene());
		assertEquals(2, activity.levelDef.defLevel);
	}

	@Test
	public void afterTheAdClickTheResultSceneIsReadyAtOnce() {
		final MainActivity activity = start();
		startLevel(activity, 1);
		// With the ad click set there is no wait: RESTART is tapped right after AnimateText with
		// no run, and the game starts at once.
		MainActivity.AdsWasClicked = true;
		ResultMenuScene scene = showResultScene(activity, false);
		assertPlace(scene, "RESTART", 220, 160);
		scene.AnimateText();
		tapText(activity, scene, "RESTART");
		assertEquals(MainActivity.GAME_GAME, activity.mCurrentState);
		assertFalse(activity.mMainScene.hasChildScene());

		scene = showResultScene(activity, true);
		scene.AnimateText();
		tapText(activity, scene, "MENU");
		assertEquals(MainActivity.GAME_MENU, activity.mCurrentState);
	}

	@Test
	public void rectBackHandsItsLevelToTheGrid() {
		final MainActivity activity = start();
		tapText(activity, activity.mMainMenu, "Play");
		// The cell covers the whole camera, so the tap at (700, 470) lands in it. Label 7 is
		// locked, so the tap raises the same toast as the grid's own cells.
		final RectBack locked = new RectBack(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, "7", false);
		locked.setLevelActivity(activity.mLevelMenu);
		activity.mLevelMenu.registerTouchArea(locked);
		tap(activity, 700, 470);
		assertEquals("Locked. Open levels go up to 1", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.GAME_LEVELS, activity.mCurrentState);

		// An open cell labelled 1 starts level 1 after one tick.
		final RectBack open = new RectBack(0, 0, MainActivity.CAMERA_WIDTH, MainActivity.CAMERA_HEIGHT, "1", true);
		open.setLevelActivity(activity.mLevelMenu);
		activity.mLevelMenu.registerTouchArea(open);
		tap(activity, 700, 470);
		run(0.1);
		assertEquals(MainActivity.GAME_GAME, activity.mCurrentState);
		assertEquals(1, activity.levelDef.defLevel);
	}

	private static ResultMenuScene showResultScene(final MainActivity pActivity, final boolean pWin) {
		final ResultMenuScene scene = new ResultMenuScene(pActivity.getEngine().getCamera(), pActivity.getEngine(), pActivity,
				pWin ? "You win!" : "You lose", "Boost : 1", pWin);
		// The scene is made a child with modal touch only, so taps go to it alone while the game
		// under it keeps updating.
		pActivity.mMainScene.setChildScene(scene, false, false, true);
		return scene;
	}

	private static List<String> texts(final ResultMenuScene pScene) {
		final List<String> texts = new ArrayList<String>();
		for (final Shape shape : shapes(pScene)) {
			// Each shape is cast to Text, which expects the result scene's top layer to hold
			// nothing else.
			texts.add(((Text) shape).getText());
		}
		return texts;
	}

	private static void assertPlace(final ResultMenuScene pScene, final String pText, final float pX, final float pY) {
		final Shape shape = findText(pScene, pText);
		assertEquals(pX, shape.getX(), 0.01f);
		assertEquals(pY, shape.getY(), 0.01f);
	}

	private static void assertNormalBackground(final MainActivity pActivity) {
		assertArrayEquals(new float[] { MainActivity.BACK_NORMAL_RGB_R, MainActivity.BACK_NORMAL_RGB_G, MainActivity.BACK_NORMAL_RGB_B },
				background(pActivity).getColor(), 0.001f);
	}

	private static Intent startedIntent(final MainActivity pActivity) {
		// Robolectric takes each started activity off its queue, so this is called once per round.
		return shadowOf(pActivity).getNextStartedActivityForResult().intent;
	}

	/** The host's part: starts the dialog from the intent that MainActivity started. */
	private static WinLoseDialogActivity openDialog(final Intent pIntent) {
		return Robolectric.buildActivity(WinLoseDialogActivity.class, pIntent).setup().get();
	}

	private static String text(final WinLoseDialogActivity pDialog, final int pId) {
		return ((TextView) pDialog.findViewById(pId)).getText().toString();
	}

	/** Clicks the button after checking its word, and returns the dialog's result. */
	private static int pick(final WinLoseDialogActivity pDialog, final int pButtonId, final String pWord) {
		final Button button = pDialog.findViewById(pButtonId);
		assertEquals(pWord, button.getText().toString());
		assertTrue(button.isEnabled());
		button.performClick();
		assertTrue(pDialog.isFinishing());
		// The dialog is finishing, so its result code is final when it is read.
		return shadowOf(pDialog).getResultCode();
	}

	private static WinLoseDialogActivity awaitButtons(final WinLoseDialogActivity pDialog) {
		// The second button opens together with the first, as the countdown test shows, so waiting
		// for it covers both.
		awaitTicks(() -> pDialog.findViewById(R.id.second_button).isEnabled());
		return pDialog;
	}

	/** Lets the dialog's countdown thread tick in real time until the condition holds. */
	private static void awaitTicks(final java.util.function.BooleanSupplier pCondition) {
		// Five seconds covers the countdown; after that the loop fails rather than hangs.
		final long end = System.currentTimeMillis() + 5000;
		while (!pCondition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (final InterruptedException e) {
				throw new AssertionError(e);
			}
			// Each pass idles the main Looper so work posted to it, such as the counter's updates,
			// runs before the condition is checked again.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
