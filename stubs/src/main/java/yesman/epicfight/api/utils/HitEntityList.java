// Stand-in skeleton for yesman.epicfight.api.utils.HitEntityList (to be completed).
package yesman.epicfight.api.utils;

public class HitEntityList {
}
