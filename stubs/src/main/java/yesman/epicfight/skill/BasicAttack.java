// Stand-in skeleton for yesman.epicfight.skill.BasicAttack (to be completed).
package yesman.epicfight.skill;

public class BasicAttack {
}
