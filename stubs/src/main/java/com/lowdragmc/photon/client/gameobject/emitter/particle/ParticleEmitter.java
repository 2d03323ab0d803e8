// Stand-in skeleton for com.lowdragmc.photon.client.gameobject.emitter.particle.ParticleEmitter (to be completed).
package com.lowdragmc.photon.client.gameobject.emitter.particle;

public class ParticleEmitter {
}
