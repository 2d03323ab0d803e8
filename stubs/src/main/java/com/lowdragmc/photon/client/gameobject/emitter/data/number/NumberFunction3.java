// Stand-in skeleton for com.lowdragmc.photon.client.gameobject.emitter.data.number.NumberFunction3 (to be completed).
package com.lowdragmc.photon.client.gameobject.emitter.data.number;

public class NumberFunction3 {
}
