/* Stand-in for the engine's shape type (org.anddev.andengine), which no registry serves. */
package org.anddev.andengine.entity.shape;

public interface IShape {
	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);

	void setScale(float pScale);

	void setColor(float pRed, float pGreen, float pBlue);

	void onUpdate(float pSecondsElapsed);
}
