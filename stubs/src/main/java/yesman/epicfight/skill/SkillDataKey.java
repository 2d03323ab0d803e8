// Stand-in skeleton for yesman.epicfight.skill.SkillDataKey (to be completed).
package yesman.epicfight.skill;

public class SkillDataKey {
}
