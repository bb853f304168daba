/* Stand-in for the engine's sequence modifier (org.anddev.andengine), which no registry serves:
 * its parts run one after another; the sub-sequence listener hears of each part's end, with the
 * part's index, and the listener of the end of the last. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class SequenceModifier implements IShapeModifier {
	private final IShapeModifierListener mShapeModifierListener;
	private final ISubSequenceModifierListener mSubSequenceModifierListener;
	private final IShapeModifier[] mShapeModifiers;
	private int mCurrentIndex;

	public SequenceModifier(final IShapeModifier... pShapeModifiers) {
		this(null, null, pShapeModifiers);
	}

	public SequenceModifier(final IShapeModifierListener pShapeModifierListener, final IShapeModifier... pShapeModifiers) {
		this(pShapeModifierListener, null, pShapeModifiers);
	}

	public SequenceModifier(final IShapeModifierListener pShapeModifierListener,
			final ISubSequenceModifierListener pSubSequenceModifierListener, final IShapeModifier... pShapeModifiers) {
		this.mShapeModifierListener = pShapeModifierListener;
		this.mSubSequenceModifierListener = pSubSequenceModifierListener;
		this.mShapeModifiers = pShapeModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		float secondsLeft = pSecondsElapsed;
		while (!this.isFinished()) {
			final IShapeModifier shapeModifier = this.mShapeModifiers[this.mCurrentIndex];
			secondsLeft = shapeModifier.onUpdate(secondsLeft, pShape);
			if (!shapeModifier.isFinished()) {
				return 0;
			}
			if (this.mSubSequenceModifierListener != null) {
				this.mSubSequenceModifierListener.onSubSequenceFinished(shapeModifier, pShape, this.mCurrentIndex);
			}
			this.mCurrentIndex++;
			if (this.isFinished() && this.mShapeModifierListener != null) {
				this.mShapeModifierListener.onModifierFinished(this, pShape);
			}
		}
		return secondsLeft;
	}

	@Override
	public boolean isFinished() {
		return this.mCurrentIndex == this.mShapeModifiers.length;
	}

	public interface ISubSequenceModifierListener {
		void onSubSequenceFinished(IShapeModifier pShapeModifier, IShape pShape, int pIndex);
	}
}
