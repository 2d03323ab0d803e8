// Stand-in skeleton for yesman.epicfight.world.entity.eventlistener.SkillConsumeEvent (to be completed).
package yesman.epicfight.world.entity.eventlistener;

public class SkillConsumeEvent {
}
