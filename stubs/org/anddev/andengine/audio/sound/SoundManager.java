/* Stand-in for the engine's sound manager (org.anddev.andengine), which no registry serves: this
 * stand-in has no audio device to manage. */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
