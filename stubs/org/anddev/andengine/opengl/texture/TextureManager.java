/* Stand-in for the engine's texture manager (org.anddev.andengine), which no registry serves. */
package org.anddev.andengine.opengl.texture;

public class TextureManager {
	/** Nothing is drawn by this stand-in, so no texture is uploaded. */
	public void loadTexture(final Texture pTexture) {
	}
}
