// Stand-in skeleton for yesman.epicfight.skill.SkillDataManager (to be completed).
package yesman.epicfight.skill;

public class SkillDataManager {
}
