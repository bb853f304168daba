/* Stand-in for the engine's resolution policy (org.anddev.andengine), which no registry serves:
 * nothing is drawn, so the ratio is not applied. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
