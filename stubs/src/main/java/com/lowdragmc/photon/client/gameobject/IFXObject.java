// Stand-in skeleton for com.lowdragmc.photon.client.gameobject.IFXObject (to be completed).
package com.lowdragmc.photon.client.gameobject;

public class IFXObject {
}
