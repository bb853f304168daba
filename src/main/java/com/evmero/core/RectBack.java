/*
 * Invisible rectangle used as a touch target. Every touch passes its text and enabled flag to the
 * LevelMenuScene set through setLevelActivity, which must be called before the first touch
 * arrives.
 */
package com.evmero.core;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class RectBack extends Rectangle implements Scene.ITouchArea
{
	//VARIABLES_______________________________________________________________________________________
	private String mText;
	private LevelMenuScene mLevelPTR;
	private boolean mEnabled;
	
	
	// Constructors
	// ===========================================================
	public RectBack(float pX, float pY, float pW, float pH, String pText, boolean bEnabled)
	{
		super(pX, pY, pW, pH);
		// Hidden, so only its bounds matter for hit testing.
		super.setVisible(false);
		mText = pText;
		mEnabled = bEnabled;
	}

	public String getText()
	{
		return mText;
	}

	/*
	 * function @setLevelActivity
	 * Sets the level menu scene notified on touch
	 * 
	 * */
	public void setLevelActivity(LevelMenuScene _LevelPTR)
	{
		mLevelPTR = _LevelPTR;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		mLevelPTR.onLevelClick(mText, mEnabled);
		// Returns true whether or not the level is enabled, so the touch is always consumed and
		// the scene decides what a disabled level does.
		return true;
	}	

}
