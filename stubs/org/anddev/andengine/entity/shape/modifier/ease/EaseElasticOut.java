/* Stand-in for the engine's elastic-out ease (org.anddev.andengine), which no registry serves:
 * it overshoots the end and settles on it in shrinking swings. */
package org.anddev.andengine.entity.shape.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentageDone(final float pPercentageDone) {
		if (pPercentageDone <= 0 || pPercentageDone >= 1) {
			return pPercentageDone;
		}
		return (float) (Math.pow(2, -10 * pPercentageDone) * Math.sin((pPercentageDone * 10 - 0.75) * 2 * Math.PI / 3) + 1);
	}
}
