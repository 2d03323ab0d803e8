// Stand-in skeleton for yesman.epicfight.gameasset.Animations (to be completed).
package yesman.epicfight.gameasset;

public class Animations {
}
