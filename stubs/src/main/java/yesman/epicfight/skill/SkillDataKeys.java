// Stand-in skeleton for yesman.epicfight.skill.SkillDataKeys (to be completed).
package yesman.epicfight.skill;

public class SkillDataKeys {
}
