/* Stand-in for the engine's colour modifier (org.anddev.andengine), which no registry serves. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class ColorModifier extends BaseDurationShapeModifier {
	private final float mFromRed, mToRed, mFromGreen, mToGreen, mFromBlue, mToBlue;

	public ColorModifier(final float pDuration, final float pFromRed, final float pToRed,
			final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
		super(pDuration);
		this.mFromRed = pFromRed;
		this.mToRed = pToRed;
		this.mFromGreen = pFromGreen;
		this.mToGreen = pToGreen;
		this.mFromBlue = pFromBlue;
		this.mToBlue = pToBlue;
	}

	@Override
	protected void onSetValues(final IShape pShape, final float pPercentageDone) {
		pShape.setColor(interpolate(this.mFromRed, this.mToRed, pPercentageDone),
				interpolate(this.mFromGreen, this.mToGreen, pPercentageDone),
				interpolate(this.mFromBlue, this.mToBlue, pPercentageDone));
	}
}
