// Stand-in skeleton for yesman.epicfight.api.forgeevent.SkillBuildEvent (to be completed).
package yesman.epicfight.api.forgeevent;

public class SkillBuildEvent {
}
