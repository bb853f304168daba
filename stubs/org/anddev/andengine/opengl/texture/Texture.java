/* Stand-in for the engine's texture (org.anddev.andengine), which no registry serves: nothing is
 * drawn, so it holds no pixels. */
package org.anddev.andengine.opengl.texture;

public class Texture {
	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
