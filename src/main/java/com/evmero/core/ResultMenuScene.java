/*
 * Shows the end-of-level result screen and routes the player's choice back to MainActivity. The
 * constructor loads the fonts and adds the header and info text. It adds a disabled WinLoseText
 * for NEXT LEVEL (win) or RESTART (lose), plus one for MENU, and registers each as a touch area.
 * While MainActivity.AdsWasClicked is false it also shows a countdown, and AnimateText holds the
 * items at their start positions for five seconds, ticking the countdown, then slides them in and
 * enables them. Otherwise the items start at their end positions and AnimateText only enables
 * them. Item touches come back through onMenuClick.
 */
package com.evmero.core;

import android.graphics.Color;

import com.selsaria.funnydog.MainActivity;
import com.selsaria.funnydog.R;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.MoveModifier;
import org.anddev.andengine.entity.shape.modifier.SequenceModifier;
import org.anddev.andengine.entity.shape.modifier.ease.EaseElasticOut;
import org.anddev.andengine.entity.shape.modifier.ease.IEaseFunction;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.util.HorizontalAlign;

public class ResultMenuScene extends MenuScene implements MenuScene.IOnMenuItemClickListener
{
	// CONST VARIABLES__________________________________________________________________________________
	protected static final int MENU_NEXT = 0;
	protected static final int MENU_RESTART = 1;
	protected static final int MENU_MENU = 2;	
	
	/**
	 * Start and end positions of the items. The NEXT and MENU values below are offsets from
	 * RESTART's and rely on these being declared first, since field initializers run in textual
	 * order. For example, NEXT slides from (170, 510) to (170, 160) and MENU from (260, 600) to
	 * (260, 250).
	 */
	private int menuRestartStartX = 220;
	private int menuRestartStartY = 510;	
	
	private int menuRestartEndX = 220;
	private int menuRestartEndY = 160;
	
	private int menuNextStartX = menuRestartStartX-50;
	private int menuNextStartY = menuRestartStartY;
	
	private int menuNextEndX = menuRestartEndX-50;
	private int menuNextEndY = menuRestartEndY;

	private int menuMenuStartX = menuRestartStartX+40;
	private int menuMenuStartY = menuRestartStartY+90;	
	
	private int menuMenuEndX = menuRestartEndX+40;
	private int menuMenuEndY = menuRestartEndY+90;	
	
	/**
	 * Position of the countdown line; the ad hint below sits under it.
	 */
	private int waitX = 290;
	private int waitY = 330;	
	
	private int waitInfoX = 45;
	private int waitInfoY = 370;	
	
	
	//VARIABLES_______________________________________________________________________________________
	private MainActivity mMainActivity;
	private Engine mEngine;
	private Camera mCamera;
	private boolean mWinMode = false;
	/**
	 * Countdown value written on each one-second step and then decremented; it starts at 5 and is
	 * never reset.
	 */
	private int mWaitIter = 5;
    private Texture mFontTexture;
    private Font mFont;	
    
    private Texture mFontHeaderTexture;
    private Font mFontHeader; 
    
    private Texture mFontInfoTexture;
    private Font mFontInfo;     

    private Texture mFontWaitTexture;
    private Font mFontWait; 
    
    private ChangeableText mWait;     
    private ChangeableText mWaitInfo; 	
	
	private WinLoseText menuNext;
	private WinLoseText menuMenu;
	private WinLoseText menuRestart; 

	public ResultMenuScene(Camera _Camera, Engine _Engine, MainActivity _MainActivity, String _HeaderText, String _InfoText, boolean _WinMode)
	{
		mCamera = _Camera;
		super.mCamera = mCamera;
		mEngine = _Engine;
		mMainActivity = _MainActivity;
		mWinMode = _WinMode;
		

	    // Each font gets its own 256x256 texture; the texture is loaded into the engine's texture
	    // manager and the font into its font manager so text using it can render.
	    mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR);
	    FontFactory.setAssetBasePath("font/");
		// Font face and size come from string resources, and the size string is parsed with
		// Integer.parseInt, so a non-numeric value throws NumberFormatException here.
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, mMainActivity, mMainActivity.getString(R.string.font_menu), Integer.parseInt(mMainActivity.getString(R.string.font_menu_size)), true, Color.BLACK);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		this.mEngine.getFontManager().loadFont(this.mFont);

	    mFontHeaderTexture = new Texture(256, 256, TextureOptions.BILINEAR);
	    FontFactory.setAssetBasePath("font/");
		this.mFontHeader = FontFactory.createFromAsset(this.mFontHeaderTexture, mMainActivity, mMainActivity.getString(R.string.font_header), Integer.parseInt(mMainActivity.getString(R.string.font_header_size)), true, Color.GREEN);
		this.mEngine.getTextureManager().loadTexture(this.mFontHeaderTexture);
		this.mEngine.getFontManager().loadFont(this.mFontHeader);		
		
		Text txtHeader = new Text(240, 40, mFontHeader, _HeaderText, HorizontalAlign.CENTER);
		this.getTopLayer().addEntity(txtHeader); 
		
	    mFontInfoTexture = new Texture(256, 256, TextureOptions.BILINEAR);
	    FontFactory.setAssetBasePath("font/");
		this.mFontInfo = FontFactory.createFromAsset(this.mFontInfoTexture, mMainActivity, mMainActivity.getString(R.string.font_info), Integer.parseInt(mMainActivity.getString(R.string.font_info_size)), true, Color.YELLOW);
		this.mEngine.getTextureManager().loadTexture(this.mFontInfoTexture);
		this.mEngine.getFontManager().loadFont(this.mFontInfo);		
		
	    // The countdown and its hint exist only when no ad was clicked, and AnimateText writes to
	    // mWait on that path.
	    if (!MainActivity.AdsWasClicked)
	    {
		    mFontWaitTexture = new Texture(256, 256, TextureOptions.BILINEAR);
		    FontFactory.setAssetBasePath("font/");
			this.mFontWait = FontFactory.createFromAsset(this.mFontWaitTexture, mMainActivity, mMainActivity.getString(R.string.font_info), Integer.parseInt(mMainActivity.getString(R.string.font_info_size)), true, Color.YELLOW);
			this.mEngine.getTextureManager().loadTexture(this.mFontWaitTexture);
			this.mEngine.getFontManager().loadFont(this.mFontWait);							
			String strWait = "Wait: 5 sec";
			// ChangeableText's capacity is the initial length, 11 characters for "Wait: 5 sec",
			// and later texts of the form "Wait: N sec" with a one-digit N fit within it.
			mWait = new ChangeableText(waitX, waitY, this.mFontWait,  strWait, strWait.length());
			this.getTopLayer().addEntity(mWait);
			
			String strWaitInfo = "For playing without waiting and ads click there!";
			mWaitInfo = new ChangeableText(waitInfoX, waitInfoY, this.mFontWait,  strWaitInfo, strWaitInfo.length());
			this.getTopLayer().addEntity(mWaitInfo);			
	    }
	    else
	    {
	    	// With the ad clicked, each start equals its end, so the items are built already in
	    	// place and need no slide.
	    	menuRestartStartX = menuRestartEndX;
	    	menuRestartStartY = menuRestartEndY;
	    	
	    	menuNextStartX = menuNextEndX;
	    	menuNextStartY = menuNextEndY;

	    	menuMenuStartX = menuMenuEndX;
	    	menuMenuStartY = menuMenuEndY;	    	
	    }
	    
		Text txtInfo = new Text(260, 100, mFontInfo, _InfoText, HorizontalAlign.CENTER);
		this.getTopLayer().addEntity(txtInfo); 		
		
		if (mWinMode)
		{
		    // Items start disabled, and touches are ignored until enableMenu runs.
		    menuNext = new WinLoseText(menuNextStartX, menuNextStartY, this.mFont, "NEXT LEVEL", HorizontalAlign.CENTER, MainActivity.MenuTextType.MENUTEXT_NEXT, false, this);
		    this.getTopLayer().addEntity(menuNext);
		    this.registerTouchArea(menuNext);	
		}
		else
		{
		    // This constructor takes no alignment and centers the text itself.
		    menuRestart = new WinLoseText(menuRestartStartX, menuRestartStartY, this.mFont, "RESTART", MainActivity.MenuTextType.MENUTEXT_RESTART, false, this);
		    this.getTopLayer().addEntity(menuRestart);
		    this.registerTouchArea(menuRestart);				
		}

	    menuMenu = new WinLoseText(menuMenuStartX, menuMenuStartY, this.mFont, "MENU", HorizontalAlign.CENTER, MainActivity.MenuTextType.MENUTEXT_MENU, false, this);
	    this.getTopLayer().addEntity(menuMenu);
	    this.registerTouchArea(menuMenu);

	    // Binding keeps the later events of a gesture going to the touch area that took the down
	    // event.
	    this.setTouchAreaBindingEnabled(true);
	    
	    this.buildAnimations();    
	    this.setBackgroundEnabled(false);
	    // This listener only sees IMenuItem entries; the WinLoseText items report through
	    // onMenuClick instead.
	    this.setOnMenuItemClickListener(this);      
	}
	
	/**
	 * Starts the entrance of the items and must follow construction. It reads the ad flag again,
	 * so the flag has to match what the constructor saw, because the wait path writes to mWait.
	 */
	public void AnimateText()
	{
		if (MainActivity.AdsWasClicked)
		{
			enableMenu();
		}
		else
		{
			// NEXT or RESTART waits 5 seconds and then slides for 2, so it arrives with MENU,
			// whose five 1-second steps also add up to 5 seconds before its slide.
			float pause = 5;
			float pause1 = 1;
			float show = 2;
	        IEaseFunction pEaseFunction = EaseElasticOut.getInstance();
			
			// five one-second steps in place drive the countdown before the menu slides in
			IShapeModifier pShapeModifierMenuWait1 = new MoveModifier(pause1, menuMenuStartX, menuMenuStartX, menuMenuStartY, menuMenuStartY);
			IShapeModifier pShapeModifierMenuWait2 = new MoveModifier(pause1, menuMenuStartX, menuMenuStartX, menuMenuStartY, menuMenuStartY);
			IShapeModifier pShapeModifierMenuWait3 = new MoveModifier(pause1, menuMenuStartX, menuMenuStartX, menuMenuStartY, menuMenuStartY);
			IShapeModifier pShapeModifierMenuWait4 = new MoveModifier(pause1, menuMenuStartX, menuMenuStartX, menuMenuStartY, menuMenuStartY);
			IShapeModifier pShapeModifierMenuWait5 = new MoveModifier(pause1, menuMenuStartX, menuMenuStartX, menuMenuStartY, menuMenuStartY);
			// After the five steps, MENU slides from start to end over 2 seconds with an elastic
			// ease-out.
			IShapeModifier pShapeModifierMenu = new MoveModifier(show, menuMenuStartX, menuMenuEndX, menuMenuStartY, menuMenuEndY, pEaseFunction);

			// Runs once the whole MENU sequence ends, about 7 seconds in, enabling every item and
			// clearing the countdown text.
			IShapeModifier.IShapeModifierListener pShapeModifierMenuListener = 
					new IShapeModifier.IShapeModifierListener() 
				{
					@Override
					public void onModifierFinished(
							IShapeModifier pShapeModifier, IShape pShape) {
						enableMenu();
						mWait.setText("");
					}
			};
			
			
			// Called as each sub-modifier finishes. The first step writes "Wait: 5 sec" again and
			// drops the counter to 4, so the second step shows 4, the third 3, and so on.
			SequenceModifier.ISubSequenceModifierListener pStepListener = new SequenceModifier.ISubSequenceModifierListener(){
				@Override
				public void onSubSequenceFinished(IShapeModifier pShapeModifier, IShape pShape,
						int pIndex) {
					String strWait = String.valueOf(mWaitIter);
					mWait.setText("Wait: " + strWait + " sec");
					mWaitIter--;
				}};
				
			IShapeModifier fullModifierMenu = new SequenceModifier(pShapeModifierMenuListener, pStepListener,
			        pShapeModifierMenuWait1, 
			        pShapeModifierMenuWait2,
			        pShapeModifierMenuWait3, 
			        pShapeModifierMenuWait4, 
			        pShapeModifierMenuWait5, 
			        pShapeModifierMenu
					);				
																	
			// Only MENU carries the listeners, so the end of its sequence also governs enabling
			// for NEXT and RESTART.
			menuMenu.addShapeModifier(fullModifierMenu);					

			if (mWinMode)
			{
				IShapeModifier pShapeModifierNext = new MoveModifier(show, menuNextStartX, menuNextEndX, menuNextStartY, menuNextEndY, pEaseFunction);								
				// A MoveModifier from the start point to itself acts as a 5-second pause before
				// the 2-second slide.
				IShapeModifier fullModifierNext = new SequenceModifier(new MoveModifier(pause, menuNextStartX, menuNextStartX, menuNextStartY, menuNextStartY), pShapeModifierNext);				
				menuNext.addShapeModifier(fullModifierNext);				
			}
			else
			{
				IShapeModifier pShapeModifierRestart = new MoveModifier(show, menuRestartStartX, menuRestartEndX, menuRestartStartY, menuRestartEndY, pEaseFunction);
				IShapeModifier fullModifierRestart = new SequenceModifier(new MoveModifier(pause, menuRestartStartX, menuRestartStartX, menuRestartStartY, menuRestartStartY), pShapeModifierRestart);
				menuRestart.addShapeModifier(fullModifierRestart);			
			}
		}
	}


	/**
	 * Only one of NEXT or RESTART exists in each mode, hence the null checks.
	 */
	public void enableMenu()
	{
		if (menuMenu != null)
		{
			menuMenu.setEnabled(true);
		}
		
		if (menuNext != null)
		{
			menuNext.setEnabled(true);
		}
		
		if (menuRestart != null)
		{
			menuRestart.setEnabled(true);
		}		
	}
	

	/**
	 * Maps menu item ids 0 to 2 to the matching MainActivity transition; any other id returns
	 * false, so the click counts as unhandled.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,	float pMenuItemLocalX, float pMenuItemLocalY) 
	{
		switch(pMenuItem.getID()) 
		{
			case MENU_NEXT:
				mMainActivity.FromWinToNext();
				return true;			
			case MENU_RESTART:
				mMainActivity.FromWinToRestart();
				return true;
			case MENU_MENU:
				mMainActivity.FromWinToMenu();
				return true;
			default:
				return false;
		}
	}

	/**
	 * Called by an enabled WinLoseText with its type; a type outside the three handled ones does
	 * nothing.
	 */
	public void onMenuClick(MainActivity.MenuTextType _Type)
	{
		if (_Type==MainActivity.MenuTextType.MENUTEXT_RESTART)
		{
			mMainActivity.FromWinToRestart();
		}
		else if (_Type==MainActivity.MenuTextType.MENUTEXT_NEXT)
		{
			mMainActivity.FromWinToNext();
		}
		else if (_Type==MainActivity.MenuTextType.MENUTEXT_MENU)
		{
			mMainActivity.FromWinToMenu();
		}
	}
	
}
