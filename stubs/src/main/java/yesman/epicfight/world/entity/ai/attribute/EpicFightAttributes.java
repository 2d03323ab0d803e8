// Stand-in skeleton for yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes (to be completed).
package yesman.epicfight.world.entity.ai.attribute;

public class EpicFightAttributes {
}
