// Stand-in skeleton for yesman.epicfight.main.EpicFightSharedConstants (to be completed).
package yesman.epicfight.main;

public class EpicFightSharedConstants {
}
