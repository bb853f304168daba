/* Stand-in for the engine's move modifier (org.anddev.andengine), which no registry serves: it
 * moves linearly, or along the ease function that it is given. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.ease.IEaseFunction;

public class MoveModifier extends BaseDurationShapeModifier {
	private final float mFromX, mToX, mFromY, mToY;
	private final IEaseFunction mEaseFunction;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY,
			final IEaseFunction pEaseFunction) {
		super(pDuration);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
		this.mEaseFunction = pEaseFunction;
	}

	@Override
	protected void onSetValues(final IShape pShape, final float pPercentageDone) {
		final float done = this.mEaseFunction == null ? pPercentageDone : this.mEaseFunction.getPercentageDone(pPercentageDone);
		pShape.setPosition(interpolate(this.mFromX, this.mToX, done), interpolate(this.mFromY, this.mToY, done));
	}
}
