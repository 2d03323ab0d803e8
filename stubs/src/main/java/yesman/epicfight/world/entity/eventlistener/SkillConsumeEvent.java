// Stand-in for Epic Fight's SkillConsumeEvent: a skill is about to spend its resource; listeners may change or cancel it.
package yesman.epicfight.world.entity.eventlistener;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class SkillConsumeEvent extends PlayerEvent<PlayerPatch<?>> {
    private final Skill skill;
    private Skill.Resource resourceType;
    private float amount;

    public SkillConsumeEvent(PlayerPatch<?> playerpatch, Skill skill, Skill.Resource resourceType) {
        super(playerpatch, true);
        this.skill = skill;
        this.resourceType = resourceType;
        this.amount = skill.getDefaultConsumptionAmount(playerpatch);
    }

    public Skill getSkill() { return skill; }
    public Skill.Resource getResourceType() { return resourceType; }
    public void setResourceType(Skill.Resource resourceType) { this.resourceType = resourceType; }
    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }
}
