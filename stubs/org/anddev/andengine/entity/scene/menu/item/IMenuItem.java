/* Stand-in for the engine's menu item (org.anddev.andengine), which no registry serves. */
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;

public interface IMenuItem extends IShape, Scene.ITouchArea {
	int getID();

	void onSelected();

	void onUnselected();
}
