// Stand-in skeleton for yesman.epicfight.skill.Skill (to be completed).
package yesman.epicfight.skill;

public class Skill {
}
