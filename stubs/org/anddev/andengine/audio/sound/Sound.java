/* Stand-in for the engine's sound (org.anddev.andengine), which no registry serves: a device
 * stand-in that plays nothing and logs the sound's file name. */
package org.anddev.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String mFileName;

	Sound(final String pFileName) {
		this.mFileName = pFileName;
	}

	public void play() {
		Log.i("Sound", this.mFileName);
	}
}
