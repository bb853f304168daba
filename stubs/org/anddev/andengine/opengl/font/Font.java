/* Stand-in for the engine's font (org.anddev.andengine), which no registry serves: it keeps the
 * typeface, size and colour that nothing draws with. */
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final Typeface mTypeface;
	private final float mSize;
	private final int mColor;

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTypeface = pTypeface;
		this.mSize = pSize;
		this.mColor = pColor;
	}

	public float getSize() {
		return this.mSize;
	}

	public int getColor() {
		return this.mColor;
	}
}
