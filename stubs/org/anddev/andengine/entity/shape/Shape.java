/* Stand-in for the engine's shape (org.anddev.andengine), which no registry serves: position,
 * size, scale about the centre, colour, visibility, velocity and modifiers; nothing is drawn. */
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape implements IShape, Scene.ITouchArea {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScale = 1;
	private final float[] mColor = { 1, 1, 1 };
	private boolean mVisible = true;
	private float mVelocityX;
	private float mVelocityY;
	private final ArrayList<IShapeModifier> mShapeModifiers = new ArrayList<IShapeModifier>();

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getScale() {
		return this.mScale;
	}

	@Override
	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public float[] getColor() {
		return this.mColor.clone();
	}

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mColor[0] = pRed;
		this.mColor[1] = pGreen;
		this.mColor[2] = pBlue;
	}

	/** Nothing is drawn by this stand-in, so there is nothing to blend. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public float getVelocityX() {
		return this.mVelocityX;
	}

	public float getVelocityY() {
		return this.mVelocityY;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}

	public void setVelocityX(final float pVelocityX) {
		this.mVelocityX = pVelocityX;
	}

	public void setVelocityY(final float pVelocityY) {
		this.mVelocityY = pVelocityY;
	}

	public void addShapeModifier(final IShapeModifier pShapeModifier) {
		this.mShapeModifiers.add(pShapeModifier);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	/** Moves the shape by its velocity, then advances its modifiers and drops the finished ones. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Only velocity moves the shape in this stub; the engine's shape also applies acceleration
		// and angular velocity in this step.
		this.mX += this.mVelocityX * pSecondsElapsed;
		this.mY += this.mVelocityY * pSecondsElapsed;
		for (int i = 0; i < this.mShapeModifiers.size();) {
			final IShapeModifier shapeModifier = this.mShapeModifiers.get(i);
			shapeModifier.onUpdate(pSecondsElapsed, this);
			if (shapeModifier.isFinished()) {
				this.mShapeModifiers.remove(i);
			} else {
				i++;
			}
		}
	}

	/** Compares the bounds of both shapes, each scaled about its centre. */
	public boolean collidesWith(final Shape pOtherShape) {
		// Rotation plays no part here, since this stub keeps none; the engine's collision check
		// also turns each shape's corners by its rotation.
		return Math.abs(this.getCenterX() - pOtherShape.getCenterX()) * 2 < this.mWidth * this.mScale + pOtherShape.mWidth * pOtherShape.mScale
				&& Math.abs(this.getCenterY() - pOtherShape.getCenterY()) * 2 < this.mHeight * this.mScale + pOtherShape.mHeight * pOtherShape.mScale;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return Math.abs(pX - this.getCenterX()) * 2 <= this.mWidth * this.mScale
				&& Math.abs(pY - this.getCenterY()) * 2 <= this.mHeight * this.mScale;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		// Only the position is taken off, so scale is ignored, unlike the engine, which maps the
		// point through the shape's full inverse transformation.
		return new float[] { pX - this.mX, pY - this.mY };
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	private float getCenterX() {
		return this.mX + this.mWidth / 2;
	}

	private float getCenterY() {
		return this.mY + this.mHeight / 2;
	}
}
