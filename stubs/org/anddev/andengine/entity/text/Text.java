/* Stand-in for the engine's text (org.anddev.andengine), which no registry serves: its size comes
 * from the font's size and the characters of its longest line; nothing is drawn. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

public class Text extends Shape {
	private static final float CHARACTER_WIDTH_PER_SIZE = 0.6f;

	private final Font mFont;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign) {
		this(pX, pY, pFont, pText, pHorizontalAlign, pText.length());
	}

	public Text(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign,
			final int pCharactersMaximum) {
		// Alignment goes unused; the engine aligns shorter lines within the widest one.
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.updateText(pText);
	}

	public String getText() {
		return this.mText;
	}

	protected void updateText(final String pText) {
		this.mText = pText;
		final String[] lines = pText.split("\n", -1);
		int longest = 0;
		for (final String line : lines) {
			longest = Math.max(longest, line.length());
		}
		this.mWidth = longest * this.mFont.getSize() * CHARACTER_WIDTH_PER_SIZE;
		this.mHeight = lines.length * this.mFont.getSize();
	}
}
