/* Stand-in for the engine's texture options (org.anddev.andengine), which no registry serves. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
