// Stand-in skeleton for yesman.epicfight.api.utils.TimePairList (to be completed).
package yesman.epicfight.api.utils;

public class TimePairList {
}
