// Stand-in for Photon's ParticleEmitter: an FX object with a particle config (nothing is emitted).
package com.lowdragmc.photon.client.gameobject.emitter.particle;

import com.lowdragmc.photon.client.gameobject.FXObject;
import com.lowdragmc.photon.client.gameobject.emitter.data.number.NumberFunction3;

public class ParticleEmitter extends FXObject {
    public static class Config {
        public NumberFunction3 startRotation;

        public void setStartRotation(NumberFunction3 startRotation) {
            this.startRotation = startRotation;
        }
    }

    public final Config config = new Config();
}
