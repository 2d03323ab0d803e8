// Stand-in skeleton for yesman.epicfight.world.capabilities.skill.CapabilitySkill (to be completed).
package yesman.epicfight.world.capabilities.skill;

public class CapabilitySkill {
}
