// Stand-in skeleton for yesman.epicfight.world.damagesource.StunType (to be completed).
package yesman.epicfight.world.damagesource;

public class StunType {
}
