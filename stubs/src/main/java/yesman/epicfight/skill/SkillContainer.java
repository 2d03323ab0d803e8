// Stand-in for Epic Fight's SkillContainer: one slot of a player's skills, with the skill's data.
package yesman.epicfight.skill;

import net.minecraft.network.FriendlyByteBuf;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class SkillContainer {
    private final PlayerPatch<?> executor;
    private final SkillSlot slot;
    private final SkillDataManager dataManager;
    private Skill containingSkill;

    public SkillContainer(PlayerPatch<?> executor, SkillSlot slot) {
        this.executor = executor;
        this.slot = slot;
        this.dataManager = new SkillDataManager(this);
    }

    public PlayerPatch<?> getExecutor() { return executor; }

    public ServerPlayerPatch getServerExecutor() { return (ServerPlayerPatch) executor; }

    public SkillSlot getSlot() { return slot; }

    public SkillDataManager getDataManager() { return dataManager; }

    public Skill getSkill() { return containingSkill; }

    public boolean isEmpty() { return containingSkill == null; }

    // Puts a skill in this slot: the old one is removed, the data keys bound to the new one are
    // registered with their defaults, then the new skill is initiated.
    public boolean setSkill(Skill skill) {
        if (skill == containingSkill) return false;
        if (containingSkill != null) containingSkill.onRemoved(this);
        dataManager.clearData();
        containingSkill = skill;
        if (skill != null) {
            for (SkillDataKey<?> key : SkillDataKey.keys()) {
                if (key.isBoundTo(skill.getClass())) dataManager.registerData(key);
            }
            skill.onInitiate(this);
        }
        return true;
    }

    // Ticked by the player patch every tick.
    public void update() {
        if (containingSkill != null) containingSkill.updateContainer(this);
    }

    // Runs the skill of this slot for its side: on the server when the executor's state and the skill
    // allow it, on the client directly. Returns whether it ran.
    public boolean requestExecute(FriendlyByteBuf args) {
        if (containingSkill == null) return false;
        if (executor.isLogicalClient()) {
            containingSkill.executeOnClient(this, args);
            return true;
        }
        if (!containingSkill.isExecutableState(executor) || !containingSkill.canExecute(this)) return false;
        containingSkill.executeOnServer(this, args);
        return true;
    }

    // The release of a held (CHARGING) skill's key: it reaches the skill on the server whatever the
    // executor's state now, so a hold cut short (by a hit, say) still ends.
    public boolean requestRelease(FriendlyByteBuf args) {
        if (containingSkill == null || executor.isLogicalClient()) return false;
        containingSkill.executeOnServer(this, args);
        return true;
    }
}
