// Stand-in skeleton for yesman.epicfight.network.EpicFightNetworkManager (to be completed).
package yesman.epicfight.network;

public class EpicFightNetworkManager {
}
