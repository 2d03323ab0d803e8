// Stand-in skeleton for yesman.epicfight.api.utils.AttackResult (to be completed).
package yesman.epicfight.api.utils;

public class AttackResult {
}
