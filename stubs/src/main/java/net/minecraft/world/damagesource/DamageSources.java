// Stand-in for Minecraft's DamageSources: makes damage sources of the common types.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /** One set of types for the whole game (Level would hold it in the real game). */
    public static final DamageSources INSTANCE = new DamageSources();

    private final Holder<DamageType> generic = type("generic");
    private final Holder<DamageType> fall = type("fall");
    private final Holder<DamageType> mob = type("mob");
    private final Holder<DamageType> player = type("player");
    private final Holder<DamageType> arrow = type("arrow");
    private final Holder<DamageType> indirect = type("indirect");

    private static Holder<DamageType> type(String id) {
        return new Holder.Reference<>(new ResourceLocation("minecraft", id), new DamageType(id));
    }

    /** Damage dealt by `direct` on behalf of `causing` (e.g. a fireball and its owner). */
    public DamageSource m_269036_(Entity direct, @Nullable Entity causing) {
        return new DamageSource(indirect, direct, causing);
    }

    public DamageSource generic() {
        return new DamageSource(generic);
    }

    public DamageSource fall() {
        return new DamageSource(fall);
    }

    public DamageSource mobAttack(LivingEntity attacker) {
        return new DamageSource(mob, attacker);
    }

    public DamageSource playerAttack(Player attacker) {
        return new DamageSource(player, attacker);
    }

    public DamageSource arrow(Entity arrowEntity, @Nullable Entity shooter) {
        return new DamageSource(arrow, arrowEntity, shooter);
    }
}
