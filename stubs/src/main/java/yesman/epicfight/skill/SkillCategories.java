// Stand-in skeleton for yesman.epicfight.skill.SkillCategories (to be completed).
package yesman.epicfight.skill;

public class SkillCategories {
}
