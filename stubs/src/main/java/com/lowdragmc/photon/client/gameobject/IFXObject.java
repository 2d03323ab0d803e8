// Stand-in for Photon's IFXObject: an object of a running FX that can be placed, turned and scaled.
package com.lowdragmc.photon.client.gameobject;

import org.joml.Vector3f;

public interface IFXObject {
    void updatePos(Vector3f pos);

    void updateRotation(Vector3f rotation);

    void updateScale(Vector3f scale);
}
