/* Stand-in for the engine's ease function (org.anddev.andengine), which no registry serves. */
package org.anddev.andengine.entity.shape.modifier.ease;

public interface IEaseFunction {
	/** Maps the part of the time that is done (0 to 1) to the part of the way that is done. */
	float getPercentageDone(float pPercentageDone);
}
