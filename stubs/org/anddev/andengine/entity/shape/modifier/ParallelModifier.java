/* Stand-in for the engine's parallel modifier (org.anddev.andengine), which no registry serves:
 * its parts run together until the longest ends. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ParallelModifier implements IShapeModifier {
	private final IShapeModifier[] mShapeModifiers;

	public ParallelModifier(final IShapeModifier... pShapeModifiers) {
		this.mShapeModifiers = pShapeModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		float secondsLeft = pSecondsElapsed;
		for (final IShapeModifier shapeModifier : this.mShapeModifiers) {
			if (!shapeModifier.isFinished()) {
				secondsLeft = Math.min(secondsLeft, shapeModifier.onUpdate(pSecondsElapsed, pShape));
			}
		}
		return secondsLeft;
	}

	@Override
	public boolean isFinished() {
		for (final IShapeModifier shapeModifier : this.mShapeModifiers) {
			if (!shapeModifier.isFinished()) {
				return false;
			}
		}
		return true;
	}
}
