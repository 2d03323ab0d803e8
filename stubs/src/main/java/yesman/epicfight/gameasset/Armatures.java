// Stand-in skeleton for yesman.epicfight.gameasset.Armatures (to be completed).
package yesman.epicfight.gameasset;

public class Armatures {
    public static class ArmatureAccessor {
    }
}
