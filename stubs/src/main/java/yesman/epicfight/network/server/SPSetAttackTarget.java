// Stand-in skeleton for yesman.epicfight.network.server.SPSetAttackTarget (to be completed).
package yesman.epicfight.network.server;

public class SPSetAttackTarget {
}
