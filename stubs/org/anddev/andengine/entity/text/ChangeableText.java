/* Stand-in for the engine's changeable text (org.anddev.andengine), which no registry serves. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class ChangeableText extends Text {
	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pCharactersMaximum) {
		super(pX, pY, pFont, pText, HorizontalAlign.LEFT, pCharactersMaximum);
	}

	public void setText(final String pText) {
		this.updateText(pText);
	}
}
