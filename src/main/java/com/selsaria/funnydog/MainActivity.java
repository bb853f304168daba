/*
 * Runs a one-tap chain-reaction game on AndEngine: balls drift around a fixed 720x480 scene, the
 * player's single tap drops a ball that grows and then shrinks, and any moving ball it touches
 * does the same, so the reaction can spread. The engine callbacks load textures, font and sounds,
 * then build one Scene whose full-screen rectangle is both the touch area and the tinted
 * background. Menus are attached as child scenes, and mCurrentState records which screen is
 * active. GameLoop runs on every engine update but acts only in GAME_GAME, where it spreads the
 * reaction and, once no ball is still animating, judges win or lose. The result is then shown by
 * WinLoseDialogActivity, and onActivityResult routes the player to restart, the next level or the
 * menu.
 */
package com.selsaria.funnydog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES10;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.evmero.core.Ball;
import com.evmero.core.LevelDef;
import com.evmero.core.LevelFactory;
import com.evmero.core.LevelMenuScene;
import com.evmero.core.MainMenuScene;
import com.evmero.core.ResultMenuScene;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.ColorModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.ParallelModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceModifier;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class MainActivity extends BaseGameActivity {

	// game States constants
	protected static final int GAME_MENU = 0;
	protected static final int GAME_LEVELS = 1;
	protected static final int GAME_GAME = 2;
	protected static final int GAME_WINLOSE = 3;

	/**
	 * Request code passed to startActivityForResult for the win/lose dialog; onActivityResult acts
	 * only on this code.
	 */
	public static final int RESULT_WINLOSEACTIVITY = 1;
	/**
	 * Result codes that onActivityResult dispatches to FromWinToRestart, FromWinToNext and
	 * FromWinToMenu; any other result code does nothing.
	 */
	public static final int RESULT_WINLOSEACTIVITY_RESTART = 100;

	public static final int RESULT_WINLOSEACTIVITY_NEXT = 200;

	public static final int RESULT_WINLOSEACTIVITY_MENU = 300;

	// Game settings
	public static final String SETTING_NAME = "BOOSTTHECAT_SETTING";
	public static final String SETTING_FLAG = "BOOSTTHECAT_SETTINGFLAG";
	/**
	 * Key under the SETTING_NAME preferences file that holds the highest unlocked level number,
	 * raised by UnlockLevel.
	 */
	public static final String SETTING_LASTLEVEL = "BOOSTTHECAT_SETTINGLASTLEVEL";

	// Camera
	public static final int CAMERA_WIDTH = 720;
	/**
	 * Logical coordinate space for the camera, the touch rectangle, the spawn ranges and the Ball
	 * bounds.
	 */
	public static final int CAMERA_HEIGHT = 480;

	// Texture & Font Text.
	private Texture mTextureActor_Normal;
	private TiledTextureRegion mTextureRegion_Normal;
	private Texture mTextureActor_Hard;
	private TiledTextureRegion mTextureRegion_Hard;
	private Texture mTextureActor_Original;
	private TiledTextureRegion mTextureRegion_Original;
	private Texture mTextureActor_Friend;
	private TiledTextureRegion mTextureRegion_Friend;

	private Texture mFontTexture;
	private Font mFont;

	/**
	 * Colour components run from 0 to 1, the range that ColorBackground and setColor take.
	 */
	public static final float BACK_NORMAL_RGB_R = 0.09804f;
	public static final float BACK_NORMAL_RGB_G = 0.6274f;
	public static final float BACK_NORMAL_RGB_B = 0.8784f;

	public static final float BACK_WIN_RGB_R = 0.149f;
	public static final float BACK_WIN_RGB_G = 0.7254f;
	public static final float BACK_WIN_RGB_B = 0.4431f;

	public static final float BACK_LOSE_RGB_R = 0.7254f;
	public static final float BACK_LOSE_RGB_G = 0.4862f;
	public static final float BACK_LOSE_RGB_B = 0.749f;

	private Camera mCamera;
	protected Scene mMainScene;

	/**
	 * Holds one of the four GAME_ constants; GameLoop acts only in GAME_GAME, and the BACK key
	 * dispatches on this value.
	 */
	protected int mCurrentState;

	protected MainActivity mMainActivity;

	private Sound mSound_01;
	private Sound mSound_02;
	private Sound mSound_03;
	private Sound mSound_04;
	private Sound mSound_05;
	private Sound mSound_06;
	private Sound mSound_07;
	private Sound mSound_08;
	private Sound mSound_09;
	private Sound mSound_10;
	private Sound mSound_11;
	private Sound mSound_12;

	/**
	 * Serves as both the only registered touch area and the visible background colour, which
	 * RecolorBackgroundTo and ClearRecolor animate or reset.
	 */
	private Rectangle rectBack;

	// Actors
	protected int arrayBallLength;
	/**
	 * Slots 0 to arrayBallLength-1 hold the live level's balls; every loop stops at
	 * arrayBallLength, so slots past it are ignored.
	 */
	protected Ball[] arrayBall;

	// Menu states
	protected ResultMenuScene mWinMenu;
	protected MainMenuScene mMainMenu;
	protected LevelMenuScene mLevelMenu;

	protected LevelDef levelDef;

	private ChangeableText hudKill;

	private ChangeableText hudScore;
	private ChangeableText hudLevel;
	// Animation parameters
	protected final float fExpand = 1.2f;
	/**
	 * Along with fExpand, these are durations in seconds: a ball grows from scale 0.3 to 0.8 in
	 * 1.2 s, holds for 1.3 s, then shrinks to 0.1 in 0.7 s, 3.2 s in all.
	 */
	protected final float fPause = 1.3f;
	protected final float fCollapse = 0.7f;
	protected final float fScaleFrom = .3f;
	protected final float fScaleTo = .8f;

	/**
	 * BACK_NORMAL is set at level start and BACK_WIN once the kill target is reached.
	 */
	public enum BackgroundType {
		BACK_NORMAL, BACK_WIN, BACK_LOSE
	}

	public enum GameResult {
		GAMERESULT_NONE, GAMERESULT_FAIL, GAMERESULT_WIN
	}

	/**
	 * Static, so the header, message and result are set before WinLoseDialogActivity is started;
	 * CreateLevelByDefinition resets the result to GAMERESULT_NONE.
	 */
	public static String currentGameResult_Header;
	public static String currentGameResult_Message;
	public static GameResult currentGameResult;
	public static boolean AdsWasClicked = false;
	public static int AdsWasClickedRequest = 0;

	public enum BallType {
		ENEMY_NORMAL, ENEMY_HARD, ENEMY_ORIGINAL, FRIEND
	}

	public enum MenuTextType {
		MENUTEXT_RESTART, MENUTEXT_NEXT, MENUTEXT_MENU
	}

	/**
	 * Target of the last recolour request; RecolorBackgroundTo ignores a request for the state
	 * already held here.
	 */
	protected BackgroundType mCurrentBackgroundState;

	/**
	 * Colour the last recolour animation ends on, used as the start colour of the next
	 * ColorModifier.
	 */
	private float mCurrentBackcolor_R;
	private float mCurrentBackcolor_G;
	private float mCurrentBackcolor_B;

	/**
	 * Adds 100 per ball caught by the chain reaction; CreateLevelByDefinition does not reset it,
	 * so it carries over between levels.
	 */
	public int currentBonus;

	/**
	 * Set by the first touch of a level, which lets GameLoop judge the result;
	 * ActivateLevelByCode, FromWinToNext and FromWinToRestart clear it.
	 */
	private boolean isUserClick;

	/**
	 * Runs first among the engine callbacks: a full-screen landscape engine with sound, starting
	 * in the menu state.
	 */
	@Override
	public Engine onLoadEngine() {
		currentBonus = 0;

		// create camera
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		this.mCurrentState = GAME_MENU;
		// RatioResolutionPolicy keeps the 720:480 (3:2) aspect ratio on any screen.
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);

		// Required before onLoadResources can create sounds through the engine's SoundManager.
		engineOptions.setNeedsSound(true);
		return new Engine(engineOptions);
	}

	/**
	 * Each actor sprite gets its own 64x64 texture holding one tile, and the font gets a 256x256
	 * atlas for 32px bold black glyphs.
	 */
	@Override
	public void onLoadResources() {

		// textures for actors
		this.mTextureActor_Normal = new Texture(64, 64,
				TextureOptions.BILINEAR);
		// The 1,1 arguments make a one-column, one-row tiled region, so the whole image is the
		// single frame.
		this.mTextureRegion_Normal = TextureRegionFactory.createTiledFromAsset(
				this.mTextureActor_Normal, this,
				"gfx/cats1.png", 0, 0, 1, 1);
		this.mEngine.getTextureManager().loadTexture(this.mTextureActor_Normal);

		this.mTextureActor_Hard = new Texture(64, 64, TextureOptions.BILINEAR);
		this.mTextureRegion_Hard = TextureRegionFactory.createTiledFromAsset(
				this.mTextureActor_Hard, this,
				"gfx/cats2.png", 0, 0, 1, 1);
		this.mEngine.getTextureManager().loadTexture(this.mTextureActor_Hard);

		this.mTextureActor_Original = new Texture(64, 64,
				TextureOptions.BILINEAR);
		this.mTextureRegion_Original = TextureRegionFactory
				.createTiledFromAsset(this.mTextureActor_Original, this,
						"gfx/cats3.png", 0, 0, 1, 1);
		this.mEngine.getTextureManager().loadTexture(
				this.mTextureActor_Original);

		this.mTextureActor_Friend = new Texture(64, 64,
				TextureOptions.BILINEAR);
		this.mTextureRegion_Friend = TextureRegionFactory.createTiledFromAsset(
				this.mTextureActor_Friend, this, "gfx/panda.png", 0, 0, 1, 1);
		this.mEngine.getTextureManager().loadTexture(this.mTextureActor_Friend);

		// Font textures
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR);
		// The font texture and the font are both registered with the engine before any
		// ChangeableText draws with them.
		mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT,
				Typeface.BOLD), 32, true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(mFont);

		// load sounds
		SoundFactory.setAssetBasePath("mfx/"); // set folder
		// All twelve loads share one try block, so an IOException on any file is logged and the
		// files after it are not loaded.
		try {
			mSound_01 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "sound_01.ogg");
			mSound_02 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "sound_02.ogg");
			mSound_03 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "sound_03.ogg");
			mSound_04 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "sound_04.ogg");
			mSound_05 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "sound_05.ogg");
			mSound_06 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "sound_06.ogg");
			mSound_07 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "sound_07.ogg");
			mSound_08 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "sound_08.ogg");
			mSound_09 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "sound_09.ogg");
			mSound_10 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "sound_10.ogg");
			mSound_11 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "sound_11.ogg");
			mSound_12 = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "sound_12.ogg");

		} catch (final IOException e) {
			Debug.e("Error", e);
		}

	}

	/**
	 * createMenuScene must run first because it sets mMainActivity, which CreateLevelByDefinition
	 * uses to read the level's popup string.
	 */
	@Override
	public Scene onLoadScene() {

		this.mEngine.registerUpdateHandler(new FPSLogger());
		this.createMenuScene();

		// new scene
		mMainScene = new Scene(1);

		// set background
		mMainScene.setBackground(new ColorBackground(BACK_NORMAL_RGB_R,
				BACK_NORMAL_RGB_G, BACK_NORMAL_RGB_B));

		// create back rect
		rectBack = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				// Only the finger-down action counts, so a drag or a lift never spends the level's
				// single tap.
				if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {

					// The first tap places the animated ball and consumes the event; later taps
					// only show a notice on the UI thread, because Toast needs it.
					if (!isUserClick) {
						isUserClick = true;
						AddBeginningExtension(pTouchAreaLocalX, pTouchAreaLocalY, false);
						return true;
					} else {
						// only one tap per level
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(
										MainActivity.this,
										"Sorry: One level - one tap...",
										50).show();
							}
						});
					}

				}

				// Non-down actions and rejected taps report the event as not handled.
				return false;
			}
		};
		rectBack.setColor(BACK_NORMAL_RGB_R, BACK_NORMAL_RGB_G,
				BACK_NORMAL_RGB_B);
		// Standard alpha blending, so the rectangle's alpha mixes with the ColorBackground behind
		// it.
		rectBack.setBlendFunction(GLES10.GL_SRC_ALPHA,
				GLES10.GL_ONE_MINUS_SRC_ALPHA);
		mMainScene.getTopLayer().addEntity(rectBack);
		// The rectangle covers the whole camera, so any point on screen reaches onAreaTouched.
		mMainScene.registerTouchArea(rectBack);
		// With binding on, the move and up events of a touch go to the area that took the down
		// event.
		mMainScene.setTouchAreaBindingEnabled(true);

		// Max 100 object
		arrayBall = new Ball[100];

		// create HUD
		hudKill = new ChangeableText(0, 10, mFont, "Boost:", "Boost: XX/XX".length());
		// Each ChangeableText gets a fixed character capacity from its sample string's length: 12
		// for Boost, 14 for Score (seven digits), 8 for Level.
		hudScore = new ChangeableText(500, 10, mFont, "Score:", "Score: XXXXXXX".length());
		hudLevel = new ChangeableText(+300, 10, mFont, "Level 1", "Level XX".length());

		mMainScene.getTopLayer().addEntity(hudKill);
		mMainScene.getTopLayer().addEntity(hudScore);
		mMainScene.getTopLayer().addEntity(hudLevel);

		// Now create Level
		CreateLevelByDefinition(20, false);

		// Level 20 is built just above with its popup suppressed, so levelDef and arrayBall are
		// filled before the first update; this handler calls GameLoop on every engine update.
		mMainScene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				MainActivity.this.GameLoop();
			}
		});

		return mMainScene;
	}

	/**
	 * Appends the player's ball as the chain's seed and starts its grow, hold and shrink sequence
	 * at once; unlike balls caught later, it adds nothing to currentKill.
	 */
	protected void AddBeginningExtension(float pTouchAreaLocalX, float pTouchAreaLocalY, boolean b) {
		// The 32-pixel offset is half the 64-pixel sprite, so the ball is centred on the touch
		// point; its speed is zero.
		AddElement(arrayBallLength, BallType.ENEMY_NORMAL, (int) pTouchAreaLocalX - 32,
				(int) pTouchAreaLocalY - 32, 0, 0);
		arrayBallLength++;

		// Init animation effect
		final IShapeModifier ismExpand = new ScaleModifier(fExpand, fScaleFrom, fScaleTo);
		final IShapeModifier ismPause = new ScaleModifier(fPause, fScaleTo, fScaleTo);
		final IShapeModifier ismCollapse = new ScaleModifier(fCollapse, fScaleTo, .1f);

		// Captured as final so the listener can reach this exact ball after the array slot index
		// has moved on.
		final Ball _ball = arrayBall[arrayBallLength - 1];
		_ball.isAnimated = true;
		_ball.setVelocity(0, 0);

		// Listener
		IShapeModifier.IShapeModifierListener ismListener = new IShapeModifier.IShapeModifierListener() {
			public void onModifierFinished(IShapeModifier pShapeModifier,
					IShape pShape) {
				// Удаляем эту сущность
				_ball.setVisible(false);
				_ball.isDie = true;
				_ball.isAnimated = false;
			}
		};

		// The listener fires when the whole sequence ends, hiding the ball and marking it dead so
		// that collision checks and IsAnimatedExist skip it.
		final IShapeModifier ismFull = new SequenceModifier(ismListener,
				ismExpand, ismPause, ismCollapse);

		arrayBall[arrayBallLength - 1].addShapeModifier(ismFull);

	}

	@Override
	public void onLoadComplete() {
		// Runs after the scene exists, so the main menu can be attached as a child scene.
		StartToMenu();
	}

	protected void createMenuScene() {
		// Self-reference used later by CreateLevelByDefinition for getString and the Toast
		// context.
		mMainActivity = this;
		mMainMenu = new MainMenuScene(this.mCamera, this.mEngine, this);
		mLevelMenu = new LevelMenuScene(this.mCamera, this.mEngine, this);
	}

	/**
	 * MENU toggles the main menu over the scene; BACK walks back one screen according to
	 * mCurrentState and always consumes the key, even in a state not listed.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Menu
		if (pKeyCode == KeyEvent.KEYCODE_MENU
				&& pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// If any child scene is showing, the main menu's back() is called; otherwise the main
			// menu is attached.
			if (this.mMainScene.hasChildScene()) {
				// Remove the menu and reset it.
				this.mMainMenu.back();
			} else {
				// Attach the menu.
				this.mMainScene.setChildScene(this.mMainMenu, false, false, true);
			}
			return true;
		} else if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			// In GAME_MENU, BACK closes the activity; in every other state it returns to the main
			// menu.
			switch (this.mCurrentState) {
			case GAME_MENU:
				this.finish();
				return true;
			case GAME_LEVELS:
				FromLevelsToMenu();
				return true;
			case GAME_GAME:
				FromGameToMenu();
				return true;
			case GAME_WINLOSE:
				FromWinToMenu();
				return true;
			}
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	/*************************************************************
	 *** GameLoop Function
	 *************************************************************/

	public void GameLoop() {
		// Does nothing outside GAME_GAME. Phase 1 judges the level once the player has tapped and
		// every animation has ended; phase 2 spreads the reaction from each animating ball to
		// moving balls it touches.
		if (mCurrentState == GAME_GAME) {
			IShapeModifier ismExpand = null;
			IShapeModifier ismPause = null;
			IShapeModifier ismCollapse = null;

			/* Общая часть: Контроль управления */
			if (mCurrentState == GAME_GAME) {
				/* 1: Проверка на валидность завершения */
				if (mCurrentState == GAME_GAME && isUserClick) {
					// The result is judged only after every ball's animation has finished, so the
					// chain has fully stopped.
					if (IsAnimatedExist() == false) {
						// Win when kills reach the target; the else-if branch below covers every
						// other case.
						if (this.levelDef.currentKill >= this.levelDef.cntEnemyDieToComplete) {

							String current_kill = String
									.valueOf(this.levelDef.currentKill);
							// Kills beyond the target: for example, 7 kills against a target of 5
							// gives an extra of 2.
							String current_extra = String
									.valueOf(this.levelDef.currentKill
											- this.levelDef.cntEnemyDieToComplete);
							String strMessage = "";

							strMessage += "Boost       : " + current_kill
									+ "\n";

							strMessage += "Extra boost : " + current_extra;

							// Moves the state to GAME_WINLOSE, so later frames skip the loop; in
							// this frame no ball is animating, so phase 2 finds no pair to
							// trigger.
							FromGameToWinLose(true, strMessage);

						} else if (this.levelDef.currentKill < this.levelDef.cntEnemyDieToComplete) {

							String current_kill = String
									.valueOf(this.levelDef.currentKill);
							String current_target = String
									.valueOf(this.levelDef.cntEnemyDieToComplete);

							String strMessage = "";

							strMessage += "Boost        : " + current_kill
									+ "\n";

							strMessage += "Target boost : " + current_target;

							// A loss shows the kill count next to the target it missed.
							FromGameToWinLose(false, strMessage);
						}
					}
				}

				/* 2: Проверка на коллизии */
				for (int iIterActor = 0; iIterActor < arrayBallLength; iIterActor++) {

					// Pairs are checked only when both balls are still alive; a dead ball stays in
					// the array but is hidden.
					if (!arrayBall[iIterActor].isDie) {
						// Starting at iIterActor+1 visits each unordered pair once.
						for (int iIterActor2 = iIterActor + 1; iIterActor2 < arrayBallLength; iIterActor2++) {

							// Есть ли смысл проверять этот кружок ?
							// Не умер и есть перевес по статусу исчезновения
							if (!arrayBall[iIterActor2].isDie) {

								int iExpandIndex;
								// Only a pair with exactly one animating ball matters: the moving
								// one becomes the next to expand, and pairs where both or neither
								// are animating are skipped.
								if (arrayBall[iIterActor].isAnimated
										&& !arrayBall[iIterActor2].isAnimated) {
									iExpandIndex = iIterActor2;
								} else if (!arrayBall[iIterActor].isAnimated
										&& arrayBall[iIterActor2].isAnimated) {
									iExpandIndex = iIterActor;
								} else {
									continue;
								}

								// collidesWith is called on the first ball of the pair whichever
								// one will expand, so the test is treated as symmetric.
								if (arrayBall[iIterActor]
										.collidesWith(arrayBall[iIterActor2])) {

									ismExpand = new ScaleModifier(fExpand,
											fScaleFrom, fScaleTo);
									ismPause = new ScaleModifier(fPause,
											fScaleTo, fScaleTo);
									ismCollapse = new ScaleModifier(fCollapse,
											fScaleTo, .1f);

									// Each caught ball gets its own fresh modifiers and listener;
									// the outer-loop ball catches at most one ball per frame
									// because of the break below.
									final Ball _ball = arrayBall[iExpandIndex];
									_ball.isAnimated = true;
									_ball.setVelocity(0, 0);

									// Listener
									IShapeModifier.IShapeModifierListener ismListener = new IShapeModifier.IShapeModifierListener() {
										public void onModifierFinished(
												IShapeModifier pShapeModifier,
												IShape pShape) {
											// Удаляем эту сущность
											_ball.setVisible(false);
											_ball.isDie = true;
											_ball.isAnimated = false;
										}
									};

									final IShapeModifier ismFull = new SequenceModifier(
											ismListener, ismExpand, ismPause,
											ismCollapse);

									arrayBall[iExpandIndex]
											.addShapeModifier(ismFull);

									// Обновляем значение "убитых" и очков
									this.levelDef.currentKill += 1;
									// Each caught ball adds one kill and 100 points.
									this.currentBonus += 100;

									playSoundEnemy();

									// Update HUD
									UpdateHUD(this.levelDef.currentKill,
											this.levelDef.cntEnemyDieToComplete,
											this.levelDef.defLevel,
											this.currentBonus);

									// Выходим из цикла
									break;

								}

							}

						}

						// Проверим, не настало ли время перекрасить фон
						if (mCurrentBackgroundState == BackgroundType.BACK_NORMAL
								&& this.levelDef.currentKill >= this.levelDef.cntEnemyDieToComplete) {
							// Checked for each live outer ball, but the BACK_NORMAL guard lets the
							// green recolour start only once per level.
							this.RecolorBackgroundTo(BackgroundType.BACK_WIN);
						}

					}
				}
			}
		}
	}

	/**
	 * Returns true on the first animating ball found; an empty array gives false.
	 */
	public boolean IsAnimatedExist() {
		boolean bResult = false;
		for (int iIterActor = 0; iIterActor < arrayBallLength; iIterActor++) {
			if (arrayBall[iIterActor].isAnimated == true) {
				bResult = true;
				break;
			}
		}
		return bResult;
	}

	/**
	 * Shows the main menu over the game scene and hides the HUD; the current level's balls stay in
	 * the scene underneath.
	 */
	public void StartToMenu() {
		// Переходим в меню
		this.mMainScene.setChildScene(this.mMainMenu, false, false, true);
		VisibleHUD(false);
		this.mCurrentState = GAME_MENU;
	}

	/**
	 * Receives the button chosen in WinLoseDialogActivity.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {

		if (requestCode == RESULT_WINLOSEACTIVITY) {
			switch (resultCode) {
			case RESULT_WINLOSEACTIVITY_RESTART:
				FromWinToRestart();
				break;
			case RESULT_WINLOSEACTIVITY_NEXT:
				FromWinToNext();
				break;
			case RESULT_WINLOSEACTIVITY_MENU:
				FromWinToMenu();
				break;
			}
		}

	}

	/*************************************************************
	 *** Internal functions.
	 *************************************************************/

	public void FromMenuToLevels() {
		// Clears the current child scene and resets the main menu before the level menu is
		// attached.
		this.mMainScene.clearChildScene();
		this.mMainMenu.reset();
		this.mMainScene.setChildScene(this.mLevelMenu, false, false, true);
		this.mCurrentState = GAME_LEVELS;
	}

	public void FromLevelsToMenu() {
		this.mMainScene.clearChildScene();
		this.mLevelMenu.reset();
		this.mMainScene.setChildScene(this.mMainMenu, false, false, true);
		this.mCurrentState = GAME_MENU;
	}

	/**
	 * Only removes the level menu and shows the HUD; ActivateLevelByCode builds the chosen level
	 * afterwards.
	 */
	public void FromLevelsToGame() {
		this.mMainScene.clearChildScene();
		this.mLevelMenu.reset();
		VisibleHUD(true);
		this.mCurrentState = GAME_GAME;
	}

	/**
	 * Returns to the menu without resetting the background colour or the level.
	 */
	public void FromGameToMenu() {
		StartToMenu();
	}

	/**
	 * On a win the next level is unlocked first; then the state, the static result fields and the
	 * dialog activity are set up in that order.
	 */
	public void FromGameToWinLose(boolean bWinMode,
			final String strInfo) {

		String _Header;

		if (bWinMode) {
			UnlockLevel();
			_Header = getString(R.string.game_win);
		} else {
			_Header = getString(R.string.game_lose);
		}

		// The HUD stays visible behind the dialog.
		VisibleHUD(true);

		this.mCurrentState = GAME_WINLOSE;


		if (bWinMode) {
			currentGameResult = GameResult.GAMERESULT_WIN;
		} else {
			currentGameResult = GameResult.GAMERESULT_FAIL;
		}
		currentGameResult_Header = _Header;
		currentGameResult_Message = strInfo;

		Intent intent = new Intent();
		intent.setClass(this, WinLoseDialogActivity.class);
		// The dialog's answer comes back through onActivityResult with request code
		// RESULT_WINLOSEACTIVITY.
		startActivityForResult(intent, RESULT_WINLOSEACTIVITY);

	}

	/**
	 * Raises the stored unlock level to defLevel+1 when the stored value is not already higher,
	 * then rebuilds the level menu after the write.
	 */
	public void UnlockLevel() {

		SharedPreferences _setting = getSharedPreferences(SETTING_NAME,
				Context.MODE_PRIVATE);

		// Достаем максимальное значение
		int iCurrUnlockLevel = _setting.getInt(SETTING_LASTLEVEL, -1);

		// A missing value reads as -1, so the first win always writes. For example, stored 3 and
		// winning level 3 stores 4, while stored 4 and winning level 2 leaves 4.
		if (iCurrUnlockLevel <= this.levelDef.defLevel) {
			// Поднимаем уровень
			SharedPreferences.Editor prefsEditor = _setting.edit();
			prefsEditor.putInt(SETTING_LASTLEVEL, this.levelDef.defLevel + 1);
			// commit writes synchronously, so the value is saved before the level menu is rebuilt.
			prefsEditor.commit();
		}

		// Update menu page
		this.mLevelMenu = new LevelMenuScene(this.mCamera, this.mEngine, this);

	}

	public void ActivateLevelByCode(final int ilevelCode) {

		// Обнуляем значение о клики
		isUserClick = false;
		// Clearing the tap flag before the switch lets the first touch of the new level count.
		FromLevelsToGame();
		// The level is rebuilt on the engine's update thread, so balls are removed and added
		// between frames, not while GameLoop iterates them.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				CreateLevelByDefinition(ilevelCode, true);
			}
		});
	}

	/**
	 * Dismisses the dialog and resumes play on the next level, returning the background to normal.
	 */
	public void FromWinToNext() {

		this.mMainScene.clearChildScene();
		VisibleHUD(true);
		this.mCurrentState = GAME_GAME;

		// Обнуляем значение о клики
		isUserClick = false;

		// Level numbers stop at 20: winning level 7 leads to 8, while winning level 20 replays 20.
		final int lvl = (this.levelDef.defLevel >= 20 ? 20 : this.levelDef.defLevel + 1);
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				CreateLevelByDefinition(lvl, true);
			}
		});

		// Animates from the green win colour back to normal over 3 seconds;
		// CreateLevelByDefinition's ClearRecolor also sets normal when it runs on the update
		// thread.
		RecolorBackgroundTo(BackgroundType.BACK_NORMAL);

	}

	public void FromWinToRestart() {

		this.mMainScene.clearChildScene();
		VisibleHUD(true);
		this.mCurrentState = GAME_GAME;

		// Обнуляем значение о клики
		isUserClick = false;
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// levelDef is read when the runnable runs, which still points at the level just
				// played.
				CreateLevelByDefinition(MainActivity.this.levelDef.defLevel, true);
			}
		});
		RecolorBackgroundTo(BackgroundType.BACK_NORMAL);
	}

	/**
	 * Also used by BACK in GAME_WINLOSE; the balls stay in the scene until a level is built again.
	 */
	public void FromWinToMenu() {
		this.mMainScene.clearChildScene();
		this.mMainScene.setChildScene(this.mMainMenu, false, false, true);
		VisibleHUD(false);
		this.mCurrentState = GAME_MENU;
		RecolorBackgroundTo(BackgroundType.BACK_NORMAL);
	}

	/**
	 * Rebuilds the scene's balls from the LevelFactory definition for ilevelCode, refreshes the
	 * HUD, resets the background, and shows the level popup only when _showInfo is true.
	 */
	public void CreateLevelByDefinition(final int ilevelCode, boolean _showInfo) {

		// Сброс настроек отображения win\lose окошечек
		currentGameResult = GameResult.GAMERESULT_NONE;

		// Clear
		for (int iIter = 0; iIter < arrayBallLength; iIter++) {
			// The previous level's balls are detached from the top layer before their slots are
			// reused.
			this.mMainScene.getTopLayer().removeEntity(arrayBall[iIter]);
		}
		// From here the array is refilled from slot 0, so old Ball objects in those slots are
		// replaced.
		arrayBallLength = 0;

		LevelFactory levelFactory = new LevelFactory();
		// A new LevelDef per build, so the HUD below starts from that definition's currentKill.
		this.levelDef = levelFactory.getLevelDefByID(ilevelCode);


		// ENEMY_NORMAL
		for (int iIter = 0; iIter < this.levelDef.cntEnemyNormal; iIter++) {
			// Balls are appended by type in a fixed order (normal, hard, original, friend),
			// keeping arrayBall dense from index 0.
			AddElement(arrayBallLength, BallType.ENEMY_NORMAL);
			arrayBallLength++;
		}

		// ENEMY_HARD
		for (int iIter = 0; iIter < this.levelDef.cntEnemyHard; iIter++) {
			AddElement(arrayBallLength, BallType.ENEMY_HARD);
			arrayBallLength++;
		}

		// ENEMY_ORIGINAL
		for (int iIter = 0; iIter < this.levelDef.cntEnemyOriginal; iIter++) {
			AddElement(arrayBallLength, BallType.ENEMY_ORIGINAL);
			arrayBallLength++;
		}

		// FRIEND
		for (int iIter = 0; iIter < this.levelDef.cntFriend; iIter++) {
			AddElement(arrayBallLength, BallType.FRIEND);
			arrayBallLength++;
		}

		// Init HUD
		UpdateHUD(this.levelDef.currentKill, this.levelDef.cntEnemyDieToComplete,
				this.levelDef.defLevel, this.currentBonus);

		// Init background
		ClearRecolor();

		// Post popup
		final String str = mMainActivity.getString(this.levelDef.msgText);
		final int delay = this.levelDef.msgDelay;
		final MainActivity cont = mMainActivity;
		// Startup passes false, so the first build in onLoadScene never shows a popup.
		if (str != null && str.length() > 1 && _showInfo) {
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(cont, str, delay).show();
				}
			});
		}

	}

	private void AddElement(final int iIndex, final BallType iType) {

		// Start coord eqals 30px
		int centerX = (int) (30 + Math.random() * (CAMERA_WIDTH - 60));
		// Random centre with a 30-pixel margin: X falls in [30, 690) and Y in [30, 450).
		int centerY = (int) (30 + Math.random() * (CAMERA_HEIGHT - 60));


		// Скорость объекта
		float vMaxSpeed = Float.parseFloat(getString(R.string.actor_speed));


		// Получаем программную составляющую скорости
		float vAngle = (float) (Math.random() * 360);
		// Since cos² + sin² = 1, the velocity's length is always vMaxSpeed and only its direction
		// is random; vMaxSpeed is parsed from a string resource.
		float vX = (float) (vMaxSpeed * Math.cos(vAngle));
		float vY = (float) (vMaxSpeed * Math.sin(vAngle));

		// Hands off to the full overload, which builds and adds the Ball.
		AddElement(iIndex, iType, centerX, centerY, vX, vY);

	}

	/**
	 * Creates the Ball at slot iIndex with the texture for its type and the camera size as its
	 * bounds, then adds it to the scene's top layer; the caller advances arrayBallLength.
	 */
	private void AddElement(final int iIndex, final BallType iType,
			final int iX, final int iY, final float vX, final float vY) {

		TiledTextureRegion _textureRegion = null;

		// A type not listed would leave the region null.
		if (iType == BallType.ENEMY_NORMAL) {
			_textureRegion = mTextureRegion_Normal;
		} else if (iType == BallType.ENEMY_HARD) {
			_textureRegion = mTextureRegion_Hard;
		} else if (iType == BallType.ENEMY_ORIGINAL) {
			_textureRegion = mTextureRegion_Original;
		} else if (iType == BallType.FRIEND) {
			_textureRegion = mTextureRegion_Friend;
		}

		arrayBall[iIndex] = new Ball(iX, iY, CAMERA_WIDTH, CAMERA_HEIGHT,
				_textureRegion, iType);

		arrayBall[iIndex].initSpeed(vX, vY);
		// Starting at scale 0.3 matches fScaleFrom, so an expanding ball grows from its resting
		// size.
		arrayBall[iIndex].setScale(.3f);

		// Added after rectBack, so balls are drawn above the background rectangle.
		mMainScene.getTopLayer().addEntity(arrayBall[iIndex]);
	}

	/**
	 * Shows or hides the three HUD texts together.
	 */
	private void VisibleHUD(boolean _Visible) {

		hudKill.setVisible(_Visible);
		hudLevel.setVisible(_Visible);
		hudScore.setVisible(_Visible);

		return;
	}

	/**
	 * Text lengths must fit the capacities set in onLoadScene: for example, "Boost: 12/34" is
	 * exactly 12 characters.
	 */
	private void UpdateHUD(final int _Kill, final int _KillTarget,
			final int _Level, final int _Bonus) {

		hudKill.setText("Boost: " + String.valueOf(_Kill) + "/"
				+ String.valueOf(_KillTarget));
		hudLevel.setText("Level " + String.valueOf(_Level));
		hudScore.setText("Score: " + String.valueOf(_Bonus));

		return;
	}

	/**
	 * Snaps to the normal colour with no animation and records it as the start of the next
	 * recolour.
	 */
	private void ClearRecolor() {
		// Set background
		mCurrentBackcolor_R = BACK_NORMAL_RGB_R;
		mCurrentBackcolor_G = BACK_NORMAL_RGB_G;
		mCurrentBackcolor_B = BACK_NORMAL_RGB_B;
		mCurrentBackgroundState = BackgroundType.BACK_NORMAL;

		// Sets the rectangle's colour at once; RecolorBackgroundTo animates later changes from
		// this value.
		rectBack.setColor(BACK_NORMAL_RGB_R, BACK_NORMAL_RGB_G,
				BACK_NORMAL_RGB_B);

		return;
	}

	/**
	 * Starts a 3-second colour fade from the last target colour to the requested one; a request
	 * for the state already held does nothing.
	 */
	private void RecolorBackgroundTo(final BackgroundType _toColor) {
		float _r = 0f, _g = 0f, _b = 0f;

		// For example, a second request for BACK_WIN in the same level is ignored, so the fade is
		// not restarted each frame.
		if (_toColor != mCurrentBackgroundState) {
			if (_toColor == BackgroundType.BACK_WIN) {
				_r = BACK_WIN_RGB_R;
				_g = BACK_WIN_RGB_G;
				_b = BACK_WIN_RGB_B;
				mCurrentBackgroundState = BackgroundType.BACK_WIN;
			} else if (_toColor == BackgroundType.BACK_LOSE) {
				_r = BACK_LOSE_RGB_R;
				_g = BACK_LOSE_RGB_G;
				_b = BACK_LOSE_RGB_B;
				mCurrentBackgroundState = BackgroundType.BACK_LOSE;
			} else if (_toColor == BackgroundType.BACK_NORMAL) {
				_r = BACK_NORMAL_RGB_R;
				_g = BACK_NORMAL_RGB_G;
				_b = BACK_NORMAL_RGB_B;
				mCurrentBackgroundState = BackgroundType.BACK_NORMAL;
			}

			// ColorModifier takes the duration, then the from and to value for red, green and blue
			// in turn.
			IShapeModifier shapeModifier = new ParallelModifier(
					new ColorModifier(3, mCurrentBackcolor_R, _r,
							mCurrentBackcolor_G, _g, mCurrentBackcolor_B, _b));
			rectBack.addShapeModifier(shapeModifier);

			// The stored colour becomes the new target right away, even while the fade is still
			// running.
			mCurrentBackcolor_R = _r;
			mCurrentBackcolor_G = _g;
			mCurrentBackcolor_B = _b;

		}

		return;
	}

	/**
	 * Plays one of the twelve loaded sounds, chosen at random, each time a ball is caught.
	 */
	private void playSoundEnemy() {
		// Play a random sound
		int iRnd = (int) (Math.random() * 12);
		// iRnd falls in 0 to 11; values 1 to 11 play the matching sound.
		switch (iRnd) {
		case 1:
			mSound_01.play();
			break;
		case 2:
			mSound_02.play();
			break;
		case 3:
			mSound_03.play();
			break;

		case 4:
			mSound_04.play();
			break;
		case 5:
			mSound_05.play();
			break;
		case 6:
			mSound_06.play();
			break;
		case 7:
			mSound_07.play();
			break;
		case 8:
			mSound_08.play();
			break;
		case 9:
			mSound_09.play();
			break;
		case 10:
			mSound_10.play();
			break;
		case 11:
			mSound_11.play();
			break;
		case 12:
			mSound_12.play();
			break;
		// A value of 0 lands here and plays sound 12.
		default:
			mSound_12.play();
			break;

		}
	}

}
