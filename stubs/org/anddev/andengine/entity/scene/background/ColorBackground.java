/* Stand-in for the engine's colour background (org.anddev.andengine), which no registry serves:
 * nothing is drawn, so the colour is not kept. */
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
	}
}
