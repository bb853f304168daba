/* Stand-in for the engine's coloured text menu item (org.anddev.andengine), which no registry
 * serves: a text that takes the selected colour while touched. */
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class ColoredTextMenuItem extends Text implements IMenuItem {
	private final int mID;
	private final float[] mSelectedColor;
	private final float[] mUnselectedColor;

	public ColoredTextMenuItem(final int pID, final Font pFont, final String pText,
			final float pSelectedRed, final float pSelectedGreen, final float pSelectedBlue,
			final float pUnselectedRed, final float pUnselectedGreen, final float pUnselectedBlue) {
		super(0, 0, pFont, pText, HorizontalAlign.CENTER);
		this.mID = pID;
		this.mSelectedColor = new float[] { pSelectedRed, pSelectedGreen, pSelectedBlue };
		this.mUnselectedColor = new float[] { pUnselectedRed, pUnselectedGreen, pUnselectedBlue };
		this.onUnselected();
	}

	@Override
	public int getID() {
		return this.mID;
	}

	@Override
	public void onSelected() {
		this.setColor(this.mSelectedColor[0], this.mSelectedColor[1], this.mSelectedColor[2]);
	}

	@Override
	public void onUnselected() {
		this.setColor(this.mUnselectedColor[0], this.mUnselectedColor[1], this.mUnselectedColor[2]);
	}
}
