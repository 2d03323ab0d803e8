// Stand-in skeleton for yesman.epicfight.skill.SkillBuilder (to be completed).
package yesman.epicfight.skill;

public class SkillBuilder {
}
