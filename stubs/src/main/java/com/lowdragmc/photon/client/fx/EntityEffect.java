// Stand-in skeleton for com.lowdragmc.photon.client.fx.EntityEffect (to be completed).
package com.lowdragmc.photon.client.fx;

public class EntityEffect {
}
