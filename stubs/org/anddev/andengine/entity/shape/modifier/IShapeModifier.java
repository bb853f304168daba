/* Stand-in for the engine's shape modifier (org.anddev.andengine), which no registry serves. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public interface IShapeModifier {
	/** Advances the modifier and returns the seconds that it did not use. */
	float onUpdate(float pSecondsElapsed, IShape pShape);

	boolean isFinished();

	interface IShapeModifierListener {
		void onModifierFinished(IShapeModifier pShapeModifier, IShape pShape);
	}
}
