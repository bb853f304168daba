/*
 * Builds the main menu scene with three text items and a title, loads a menu font and a header
 * font into the engine, and handles item clicks itself as its own listener. Play passes control to
 * the main activity's level screen; the other two items close the activity.
 */
package com.evmero.core;

import android.graphics.Color;

import com.selsaria.funnydog.MainActivity;
import com.selsaria.funnydog.R;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.ColoredTextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.util.HorizontalAlign;

public class MainMenuScene extends MenuScene implements MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================

	protected static final int MENU_PLAY = 0;
	/**
	 * IDs run consecutively from 0 and are the values onMenuItemClicked switches on, so a new item
	 * needs its own ID and its own case.
	 */
	protected static final int MENU_MORE = MENU_PLAY + 1;
	protected static final int MENU_QUIT = MENU_MORE + 1;
	
	// ===========================================================
	// Fields
	// ===========================================================
	private Engine   			mEngine;
	private Camera   		   	mCamera;
	private Texture  mFontTexture;
	private Font	 mFont;
	private Texture  mFontHeaderTexture;
	private Font	 mFontHeader;
	
	private MainActivity mMainActivity;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public MainMenuScene(final Camera _Camera, final Engine _Engine, MainActivity _MainActivity) {
		mCamera = super.mCamera = _Camera;
		mEngine = _Engine;
		mMainActivity = _MainActivity;
		
		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR);
		FontFactory.setAssetBasePath("font/");
		
		String strFontName = mMainActivity.getString(R.string.font_menu);
		String strFontSize = mMainActivity.getString(R.string.font_menu_size);
		
		// The size is kept as a string resource; a value that is not a plain integer makes
		// parseInt throw NumberFormatException, and the scene is never built.
		int iFontSize = Integer.parseInt(strFontSize);
		
		mFont = FontFactory.createFromAsset(mFontTexture, mMainActivity, strFontName, iFontSize, true, Color.WHITE);
		// Both the texture and the font are registered with the engine's managers so the glyphs
		// are available when the items are drawn.
		mEngine.getTextureManager().loadTexture(mFontTexture);
		mEngine.getFontManager().loadFont(mFont);
		
		this.addMenuItem(new ColoredTextMenuItem(MENU_PLAY, mFont, "Play", 1, 0, 0, 0, 0, 0));
		this.addMenuItem(new ColoredTextMenuItem(MENU_MORE, mFont, "More games", 1, 0, 0, 0, 0, 0));
		this.addMenuItem(new ColoredTextMenuItem(MENU_QUIT, mFont, "Quit", 1, 0, 0, 0, 0, 0));

		mFontHeaderTexture = new Texture(256, 256, TextureOptions.BILINEAR);
		FontFactory.setAssetBasePath("font/");
		mFontHeader = FontFactory.createFromAsset(mFontHeaderTexture, mMainActivity, mMainActivity.getString(R.string.font_header), Integer.parseInt(mMainActivity.getString(R.string.font_header_size)), true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(mFontHeaderTexture);
		mEngine.getFontManager().loadFont(mFontHeader);
		
		Text txtHeader = new Text(0, 20, mFontHeader, mMainActivity.getString(R.string.game_name), HorizontalAlign.CENTER);
		getTopLayer().addEntity(txtHeader);
		
		// buildAnimations lays out the items already added, so it has to follow the three
		// addMenuItem calls.
		this.buildAnimations();

		// With its background disabled, the scene does not paint over what lies beneath it.
		this.setBackgroundEnabled(false);
		
		this.setOnMenuItemClickListener(this);
	}
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		// Returning true marks the click as handled; an unknown ID returns false.
		switch(pMenuItem.getID()) {
			case MENU_PLAY:
				mMainActivity.FromMenuToLevels();
				return true;
			case MENU_MORE:
				mMainActivity.finish();
				return true;
			case MENU_QUIT:
				mMainActivity.finish();
				return true;
			default:
				return false;
		}
	}
}
