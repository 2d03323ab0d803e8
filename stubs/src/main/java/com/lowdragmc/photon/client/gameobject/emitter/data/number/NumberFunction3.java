// Stand-in for Photon's NumberFunction3: three values, one per axis.
package com.lowdragmc.photon.client.gameobject.emitter.data.number;

public class NumberFunction3 {
    public final double x, y, z;

    public NumberFunction3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
