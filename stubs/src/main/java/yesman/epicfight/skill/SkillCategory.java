// Stand-in skeleton for yesman.epicfight.skill.SkillCategory (to be completed).
package yesman.epicfight.skill;

public class SkillCategory {
}
