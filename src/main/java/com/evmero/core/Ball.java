/*
 * A sprite that moves at a set velocity and bounces inside a view of the given size, turning back
 * on each axis when it passes an edge; initSpeed gives it its speed, and setting isDie freezes it
 * in place.
 */
package com.evmero.core;

import com.selsaria.funnydog.MainActivity;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Ball extends AnimatedSprite{
	protected float 	speedX=0;
	protected float 	speedY=0;  
	protected float 	viewWidth=0f;
	protected float 	viewHeight=0f;
	public boolean  	isAnimated;
	public boolean		isDie;
	public MainActivity.BallType		mType;

	
	public Ball(float pX, float pY, float winWidth, float winHeight, TiledTextureRegion pTextureRegion,MainActivity.BallType _ballType){
        super(pX,pY,pTextureRegion);
        
	    viewWidth  = winWidth;
	    viewHeight = winHeight;
	    
	    isAnimated = false;
	    isDie = false;
	    
	    mType = _ballType;
	}
	
	
	public void initSpeed(float nspeedx, float nspeedy){
	    speedX = nspeedx;
	    speedY = nspeedy;  
	    
	    setVelocity(speedX,speedY);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// A dead ball skips both the edge checks and the base update, so it neither moves nor
		// animates.
		if (!isDie){
		    if(mX < 0) 
		    { 
		        // The absolute speed keeps the velocity pointing inward even if the ball stays
		        // past the edge for several frames; e.g. speedX -50 at mX -3 gives +50. Without
		        // initSpeed, speedX is 0 and any edge stops the ball.
		        this.setVelocityX(Math.abs(speedX)); 
		    } 
		    else if(mX + this.getWidth() > viewWidth) 
		    { 
		        this.setVelocityX(Math.abs(speedX) * -1); 
		    } 
		    
		    if(mY < 0) 
		    { 
		        this.setVelocityY(Math.abs(speedY)); 
		    } 
		    else if(mY + this.getHeight() > viewHeight) 
		    { 
		        this.setVelocityY(Math.abs(speedY) * -1); 
		    } 
		
	    	super.onManagedUpdate(pSecondsElapsed);
		}
	}	
	
}
