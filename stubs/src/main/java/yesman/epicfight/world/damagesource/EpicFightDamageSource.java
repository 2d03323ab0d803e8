// Stand-in skeleton for yesman.epicfight.world.damagesource.EpicFightDamageSource (to be completed).
package yesman.epicfight.world.damagesource;

public class EpicFightDamageSource {
}
