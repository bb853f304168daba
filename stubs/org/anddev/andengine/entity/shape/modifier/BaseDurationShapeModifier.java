/* Stand-in for the engine's timed shape modifier (org.anddev.andengine), which no registry
 * serves: it runs for its duration and sets the shape's values for the part that is done. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public abstract class BaseDurationShapeModifier implements IShapeModifier {
	private final float mDuration;
	private float mSecondsElapsed;

	protected BaseDurationShapeModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		this.onSetValues(pShape, this.mSecondsElapsed / this.mDuration);
		return pSecondsElapsed - used;
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	protected abstract void onSetValues(IShape pShape, float pPercentageDone);

	protected static float interpolate(final float pFrom, final float pTo, final float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
