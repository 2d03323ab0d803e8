// Stand-in for Epic Fight's ControllEngine: the local player's skill keys execute their slots' skills on the player's server-side patch (fields the mod's accessor names).
package yesman.epicfight.client.events.engine;

import net.minecraft.client.KeyMapping;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.simple.SimpleChannel;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public class ControllEngine {
    private int reserveCounter;
    private KeyMapping reservedKey;
    private SkillSlot reservedOrChargingSkillSlot;

    // A skill key went down: the slot's skill is asked to execute. A CHARGING skill that ran holds its
    // slot until its key comes up; only one slot is held at a time. Returns whether it ran.
    public boolean pressSkill(SkillSlot slot) {
        SkillContainer container = serverContainer(slot);
        if (container == null || container.isEmpty()) return false;
        boolean charging = container.getSkill().getActivateType() == Skill.ActivateType.CHARGING;
        if (charging && reservedOrChargingSkillSlot != null) return false;
        if (!container.requestExecute(new FriendlyByteBuf(io.netty.buffer.Unpooled.buffer()))) return false;
        if (charging) reservedOrChargingSkillSlot = slot;
        return true;
    }

    // The key came up: the skill held in that slot executes again, its release.
    public boolean releaseSkill(SkillSlot slot) {
        if (slot != reservedOrChargingSkillSlot) return false;
        reservedOrChargingSkillSlot = null;
        SkillContainer container = serverContainer(slot);
        return container != null && container.requestRelease(new FriendlyByteBuf(io.netty.buffer.Unpooled.buffer()));
    }

    // The slot's container on the server-side patch of this client's player (SimpleChannel.clientPlayer).
    private static SkillContainer serverContainer(SkillSlot slot) {
        ServerPlayer player = SimpleChannel.clientPlayer == null ? null : SimpleChannel.clientPlayer.get();
        ServerPlayerPatch patch = player == null ? null : EpicFightCapabilities.getEntityPatch(player, ServerPlayerPatch.class);
        return patch == null ? null : patch.getSkill(slot);
    }
}
