// Stand-in skeleton for com.lowdragmc.photon.client.fx.FX (to be completed).
package com.lowdragmc.photon.client.fx;

public class FX {
}
