/* Stand-in for the engine's update handler (org.anddev.andengine), which no registry serves. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
