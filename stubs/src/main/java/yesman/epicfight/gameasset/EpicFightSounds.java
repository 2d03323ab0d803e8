// Stand-in skeleton for yesman.epicfight.gameasset.EpicFightSounds (to be completed).
package yesman.epicfight.gameasset;

public class EpicFightSounds {
}
