// Stand-in skeleton for yesman.epicfight.skill.SkillSlot (to be completed).
package yesman.epicfight.skill;

public class SkillSlot {
}
