// Stand-in skeleton for com.lowdragmc.photon.client.fx.BlockEffect (to be completed).
package com.lowdragmc.photon.client.fx;

public class BlockEffect {
}
