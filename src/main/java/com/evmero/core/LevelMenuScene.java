/*
 * Builds the level-select screen: it loads three fonts, lays out a 5 by 4 grid of numbered level
 * labels, and enables those up to the last unlocked level kept in shared preferences. Each label
 * is a MenuText registered as a touch area that calls back onLevelClick. That method either starts
 * the chosen level through the main activity or shows a toast naming the highest unlocked level.
 */
package com.evmero.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Toast;

import com.selsaria.funnydog.MainActivity;
import com.selsaria.funnydog.R;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.util.HorizontalAlign;

public class LevelMenuScene extends MenuScene {
	private Engine   			mEngine;
	private Camera   		   	mCamera;
	
	private Texture  mFontActiveTexture;
	private Font	 mFontActive;
	
	private Texture  mFontPassiveTexture;
	private Font	 mFontPassive;
	
	private Texture  mFontHeaderTexture;
	private Font	 mFontHeader;
	
	private MainActivity mMainActivity;
	
	public LevelMenuScene(final Camera _Camera, final Engine _Engine, MainActivity _MainActivity) {
		mCamera = super.mCamera = _Camera;
		mEngine = _Engine;
		mMainActivity = _MainActivity;
		
		// The active and passive fonts use the same asset and size and differ only in colour:
		// white for playable levels, dark grey for locked ones.
		mFontActiveTexture = new Texture(256, 256, TextureOptions.BILINEAR);
		FontFactory.setAssetBasePath("font/");
		mFontActive = FontFactory.createFromAsset(mFontActiveTexture, mMainActivity, mMainActivity.getString(R.string.font_level), Integer.parseInt(mMainActivity.getString(R.string.font_level_size)), true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(mFontActiveTexture);
		mEngine.getFontManager().loadFont(mFontActive);
		
		mFontPassiveTexture = new Texture(256, 256, TextureOptions.BILINEAR);
		FontFactory.setAssetBasePath("font/");
		mFontPassive = FontFactory.createFromAsset(mFontPassiveTexture, mMainActivity, mMainActivity.getString(R.string.font_level), Integer.parseInt(mMainActivity.getString(R.string.font_level_size)), true, Color.DKGRAY);
		mEngine.getTextureManager().loadTexture(mFontPassiveTexture);
		mEngine.getFontManager().loadFont(mFontPassive);
		
		mFontHeaderTexture = new Texture(256, 256, TextureOptions.BILINEAR);
		FontFactory.setAssetBasePath("font/");
		mFontHeader = FontFactory.createFromAsset(mFontHeaderTexture, mMainActivity, mMainActivity.getString(R.string.font_header), Integer.parseInt(mMainActivity.getString(R.string.font_header_size)), true, Color.BLACK);
		mEngine.getTextureManager().loadTexture(mFontHeaderTexture);
		mEngine.getFontManager().loadFont(mFontHeader);
		
		final Text txtHeader = new Text(240, 20, mFontHeader, "Levels", HorizontalAlign.CENTER);
		getTopLayer().addEntity(txtHeader);		
		
		/* Reading last open level */
		int  last_level;
		SharedPreferences _setting;
		
		_setting = mMainActivity.getSharedPreferences(MainActivity.SETTING_NAME, Context.MODE_PRIVATE);
		// On first run the flag is missing, so the flag and a last level of 1 are written, leaving
		// level 1 playable on a fresh install.
		if (_setting.getInt(MainActivity.SETTING_FLAG, -1) != 1){
			final SharedPreferences.Editor prefsEditor = _setting.edit();
			
			prefsEditor.putInt(MainActivity.SETTING_FLAG, 1);
			prefsEditor.putInt(MainActivity.SETTING_LASTLEVEL, 1);
			prefsEditor.commit();
		}
		
		last_level = _setting.getInt(MainActivity.SETTING_LASTLEVEL, 1);
		
		int iLevelIndex = 0, iCellX = 0, iCellY = 0;
		String strLevel = "";
		boolean bEnabled;  
		Font fnt;
		
		// Cells sit 140 px apart across and 90 px apart down, starting at (40, 120); e.g. iIterY
		// 2, iIterX 3 gives index 13, label "14", placed at (460, 300).
		for (int iIterY = 0; iIterY < 4; iIterY++){
			for (int iIterX = 0; iIterX < 5; iIterX++){
				iCellX = iIterX * 140 + 40;
				iCellY = iIterY * 90 + 120;
				
				iLevelIndex = iIterY * 5 + iIterX;
				strLevel = String.valueOf	(iLevelIndex + 1);
				
				bEnabled = false;
				fnt = mFontPassive;
				
				// Level numbers are 1-based while iLevelIndex is 0-based, so level n is enabled
				// when n <= last_level.
				if ((iLevelIndex + 1) <= last_level ){
					bEnabled = true;
					fnt = mFontActive;
				}
				
				final MenuText txtLevel = new MenuText(iCellX, iCellY, fnt, strLevel, bEnabled);
				// The label needs this back-reference before it is touched, because its
				// onAreaTouched calls onLevelClick on it.
				txtLevel.setLevelActivity(this);
				
				getTopLayer().addEntity(txtLevel);
				
				this.registerTouchArea(txtLevel);
				this.setTouchAreaBindingEnabled(true);
				
			}
			
		}

		this.buildAnimations();
		this.setBackgroundEnabled(false);
	}	
	
	
	public void onLevelClick(String _levelCode, boolean _Enabled){
		
		// The label text is the level number, so parseInt turns "14" back into 14 for
		// ActivateLevelByCode.
		if (_Enabled) {
			
			int iLevel;
			iLevel = Integer.parseInt(_levelCode);
			
			mMainActivity.ActivateLevelByCode(iLevel);
			
		}else{
			int last_level;
			// The stored last level is read again here instead of being cached, so the toast shows
			// the value at the moment of the click.
			SharedPreferences _setting = mMainActivity.getSharedPreferences(MainActivity.SETTING_NAME, Context.MODE_PRIVATE);
			last_level = _setting.getInt(MainActivity.SETTING_LASTLEVEL, 1);
			
			Toast.makeText(mMainActivity, mMainActivity.getString(R.string.game_level_unlock) + " " + String.valueOf(last_level)  , Toast.LENGTH_LONG).show();
			
		}
	}
	
}
