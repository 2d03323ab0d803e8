// Stand-in skeleton for com.lowdragmc.photon.client.fx.FXHelper (to be completed).
package com.lowdragmc.photon.client.fx;

public class FXHelper {
}
