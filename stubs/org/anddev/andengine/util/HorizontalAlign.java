/* Stand-in for the engine's text alignment (org.anddev.andengine), which no registry serves. */
package org.anddev.andengine.util;

public enum HorizontalAlign {
	/**
	 * Unlike the engine's enum, this stub has no RIGHT.
	 */
	LEFT, CENTER
}
