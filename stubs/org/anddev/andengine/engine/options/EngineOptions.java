/* Stand-in for the engine's options (org.anddev.andengine), which no registry serves. */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation {
		LANDSCAPE
	}

	private final Camera mCamera;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		// Only the camera is kept; the engine's options keep all four arguments.
		this.mCamera = pCamera;
	}

	/** Sounds are always loaded by this stand-in. */
	public EngineOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}

	public Camera getCamera() {
		return this.mCamera;
	}
}
