// Stand-in for Epic Fight's SkillBuilder: the settings a Skill is constructed from.
package yesman.epicfight.skill;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;

public class SkillBuilder<T extends Skill> {
    protected ResourceLocation registryName;
    protected SkillCategory category;
    protected Skill.ActivateType activateType = Skill.ActivateType.ONE_SHOT;
    protected Skill.Resource resource = Skill.Resource.NONE;
    protected CreativeModeTab tab;

    public SkillBuilder() {}

    // Set by the skill registry worker before the skill's constructor runs.
    public SkillBuilder<T> setRegistryName(ResourceLocation registryName) {
        this.registryName = registryName;
        return this;
    }

    public SkillBuilder<T> setCategory(SkillCategory category) {
        this.category = category;
        return this;
    }

    public SkillBuilder<T> setActivateType(Skill.ActivateType activateType) {
        this.activateType = activateType;
        return this;
    }

    public SkillBuilder<T> setResource(Skill.Resource resource) {
        this.resource = resource;
        return this;
    }

    public SkillBuilder<T> setCreativeTab(CreativeModeTab tab) {
        this.tab = tab;
        return this;
    }

    public ResourceLocation getRegistryName() { return registryName; }
}
