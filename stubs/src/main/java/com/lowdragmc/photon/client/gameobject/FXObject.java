// Stand-in for a plain Photon FX object: holds the position, rotation and scale it was given.
package com.lowdragmc.photon.client.gameobject;

import org.joml.Vector3f;

public class FXObject implements IFXObject {
    public final Vector3f position = new Vector3f();
    public final Vector3f rotation = new Vector3f();
    public final Vector3f scale = new Vector3f(1, 1, 1);

    @Override
    public void updatePos(Vector3f pos) {
        position.set(pos);
    }

    @Override
    public void updateRotation(Vector3f rotation) {
        this.rotation.set(rotation);
    }

    @Override
    public void updateScale(Vector3f scale) {
        this.scale.set(scale);
    }
}
