/*
 * Touchable text item that reports its MenuTextType to a ResultMenuScene when touched, but only
 * while enabled. ResultMenuScene creates it disabled and turns it on with setEnabled once its
 * entrance animation is done.
 */
package com.evmero.core;

import com.selsaria.funnydog.MainActivity;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.StringUtils;

public class WinLoseText extends Text implements Scene.ITouchArea
{
	//VARIABLES_______________________________________________________________________________________
	private MainActivity.MenuTextType mType;
	private ResultMenuScene mCallback;
	private boolean mEnabled;

	// Constructors
	// ===========================================================
	public WinLoseText(float pX, float pY, Font pFont, String pText, MainActivity.MenuTextType _Type, boolean bEnabled, ResultMenuScene _Callback)
	{
		super(pX, pY, pFont, pText, HorizontalAlign.CENTER);
		mType = _Type;
		mEnabled = bEnabled;
		mCallback = _Callback;
	}	
	
	  public WinLoseText(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign, MainActivity.MenuTextType _Type, boolean bEnabled, ResultMenuScene _Callback)
	  {
	    // Capacity is the character count minus newlines; for example, "NEXT LEVEL" gives 10.
	    super(pX, pY, pFont, pText, pHorizontalAlign, pText.length() - StringUtils.countOccurrences(pText, '\n'));
	    mType = _Type;
		mEnabled = bEnabled;	    
		mCallback = _Callback;
	  }

	  public void setEnabled(boolean _Enabled)
	  {
		  mEnabled = _Enabled;
	  }


	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) 
	{
		if (mEnabled)
		{
			mCallback.onMenuClick(mType);
		}
		// Returns true even when disabled, so touches before enabling are swallowed rather than
		// passed on.
		return true;
	}
	
}
