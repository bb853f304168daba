/* Stand-in for the engine's font (org.anddev.andengine), which no registry serves: nothing is
 * drawn with it, so it keeps only the size that texts are measured by. */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final float mSize;

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mSize = pSize;
	}

	public float getSize() {
		return this.mSize;
	}
}
