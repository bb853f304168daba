/* Stand-in for the engine's layer (org.anddev.andengine), which no registry serves: it holds
 * entities and updates them in the order they were added. */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.shape.IShape;

public class Layer {
	private final ArrayList<IShape> mEntities = new ArrayList<IShape>();

	public void addEntity(final IShape pEntity) {
		this.mEntities.add(pEntity);
	}

	public boolean removeEntity(final IShape pEntity) {
		return this.mEntities.remove(pEntity);
	}

	public int getEntityCount() {
		return this.mEntities.size();
	}

	public IShape getEntity(final int pIndex) {
		return this.mEntities.get(pIndex);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for (int i = 0; i < this.mEntities.size(); i++) {
			this.mEntities.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
