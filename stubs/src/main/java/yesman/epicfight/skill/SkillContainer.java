// Stand-in skeleton for yesman.epicfight.skill.SkillContainer (to be completed).
package yesman.epicfight.skill;

public class SkillContainer {
}
