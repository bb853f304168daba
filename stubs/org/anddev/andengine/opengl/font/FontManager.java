/* Stand-in for the engine's font manager (org.anddev.andengine), which no registry serves. */
package org.anddev.andengine.opengl.font;

public class FontManager {
	/** Nothing is drawn by this stand-in, so no glyphs are uploaded. */
	public void loadFont(final Font pFont) {
	}
}
