/* Stand-in for the engine's tiled texture region (org.anddev.andengine), which no registry
 * serves: it knows the size of one tile. */
package org.anddev.andengine.opengl.texture.region;

public class TiledTextureRegion {
	private final int mTileWidth;
	private final int mTileHeight;

	TiledTextureRegion(final int pTileWidth, final int pTileHeight) {
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
	}

	public int getTileWidth() {
		return this.mTileWidth;
	}

	public int getTileHeight() {
		return this.mTileHeight;
	}
}
