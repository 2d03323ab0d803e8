// Stand-in for Epic Fight's Skill: built from a SkillBuilder, held in a SkillContainer, executed from its slot.
package yesman.epicfight.skill;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public abstract class Skill {
    protected final ResourceLocation registryName;
    protected final SkillCategory category;
    protected final ActivateType activateType;
    protected final Resource resource;
    protected final CreativeModeTab creativeTab;
    protected float consumption;

    public Skill(SkillBuilder<? extends Skill> builder) {
        this.registryName = builder.registryName;
        this.category = builder.category;
        this.activateType = builder.activateType;
        this.resource = builder.resource;
        this.creativeTab = builder.tab;
    }

    public ResourceLocation getRegistryName() { return registryName; }

    public String getTranslationKey() {
        return "skill." + registryName.getNamespace() + "." + registryName.getPath();
    }

    public SkillCategory getCategory() { return category; }
    public ActivateType getActivateType() { return activateType; }
    public Resource getResourceType() { return resource; }
    public CreativeModeTab getCreativeTab() { return creativeTab; }
    public void setConsumption(float consumption) { this.consumption = consumption; }

    // The resource amount one execution spends (see SkillConsumeEvent).
    public float getDefaultConsumptionAmount(PlayerPatch<?> executor) { return consumption; }

    // Called when the skill is put into a container / taken out of it.
    public void onInitiate(SkillContainer container) {}
    public void onRemoved(SkillContainer container) {}

    // Called by the container every tick of its player.
    public void updateContainer(SkillContainer container) {}

    public boolean isExecutableState(PlayerPatch<?> executor) {
        return executor.getEntityState().canUseSkill();
    }

    public boolean canExecute(SkillContainer container) {
        return true;
    }

    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {}

    public void executeOnClient(SkillContainer container, FriendlyByteBuf args) {}

    @Override
    public String toString() { return "Skill[" + registryName + "]"; }

    public enum ActivateType {
        ONE_SHOT, CHARGING
    }

    @FunctionalInterface
    public interface ResourceConsumer {
        void consume(SkillContainer container, ServerPlayerPatch executor, float amount);
    }

    public enum Resource {
        // No cost: consuming spends nothing.
        NONE((container, executor, amount) -> {});

        public final ResourceConsumer consumer;

        Resource(ResourceConsumer consumer) { this.consumer = consumer; }
    }

    // The skill's icon: textures/gui/skills/<path>.png in the skill's namespace.
    public ResourceLocation getSkillTexture() {
        return new ResourceLocation(registryName.getNamespace(), "textures/gui/skills/" + registryName.getPath() + ".png");
    }
}
