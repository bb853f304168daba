/*
 * A text label that is also a touch area: it keeps its own copy of the label string and an enabled
 * flag and, when touched, passes both to the LevelMenuScene given through setLevelActivity.
 */
package com.evmero.core;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.StringUtils;

public class MenuText extends Text implements Scene.ITouchArea{

	private	LevelMenuScene    mLevelPTR;
	private String mText;
	private boolean mEnabled;
	
	
	public MenuText(float pX, float pY, Font pFont, String pText, boolean bEnabled) {
		super(pX, pY, pFont, pText, HorizontalAlign.CENTER);
		mText = pText;
		mEnabled = bEnabled;
		
	}
	
	public MenuText(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign, boolean bEnabled) {
		// The character capacity is the text length minus its newlines, so "1\n2" reserves 2
		// characters.
		super(pX, pY, pFont, pText, pHorizontalAlign, pText.length() - StringUtils.countOccurrences(pText, '\n'));
		mText = pText;
		mEnabled = bEnabled;
	}

	public String getText(){
		return mText;
	}
	
	/**
	 * Changes only the stored string sent on touch, not the text already drawn.
	 */
	public void setText(String _Text){
		mText = _Text; 
	}
	
	public void setLevelActivity(LevelMenuScene _LevelPTR){
		mLevelPTR = _LevelPTR;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// setLevelActivity must have been called first, or mLevelPTR is null and this throws.
		// Every touch is passed on and consumed, enabled or not.
		mLevelPTR.onLevelClick(mText,mEnabled);
		
		return true;
	}

}
