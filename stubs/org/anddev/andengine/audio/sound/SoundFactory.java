/* Stand-in for the engine's sound loader (org.anddev.andengine), which no registry serves: it
 * opens the asset, so that a missing file throws, and makes a Sound of its name. */
package org.anddev.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		final String fileName = sAssetBasePath + pAssetPath;
		pContext.getAssets().open(fileName).close();
		return new Sound(fileName);
	}
}
