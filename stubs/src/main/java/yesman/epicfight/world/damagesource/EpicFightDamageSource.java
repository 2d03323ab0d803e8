// Stand-in for Epic Fight's EpicFightDamageSource: a damage source that also carries stun type, impact, armor negation, damage modifier and animation.
package yesman.epicfight.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import yesman.epicfight.api.animation.AnimationManager;
import yesman.epicfight.api.animation.types.StaticAnimation;

public class EpicFightDamageSource extends DamageSource {
    private StunType stunType = StunType.SHORT;
    private float impact = 0.5F;
    private float armorNegation = 0.0F;
    private float damageModifier = 1.0F;
    private AnimationManager.AnimationAccessor<? extends StaticAnimation> animation;

    // Copies the type and entities of a plain damage source.
    public EpicFightDamageSource(DamageSource source) {
        super(source.m_269150_(), source.m_7640_(), source.m_7639_());
    }

    public EpicFightDamageSource(Holder<DamageType> damageType, @Nullable Entity directEntity, @Nullable Entity causingEntity, @Nullable Vec3 initialPosition) {
        super(damageType, directEntity, causingEntity, initialPosition);
    }

    public StunType getStunType() { return stunType; }
    public EpicFightDamageSource setStunType(StunType stunType) { this.stunType = stunType; return this; }

    public float getImpact() { return impact; }
    public EpicFightDamageSource setImpact(float impact) { this.impact = impact; return this; }

    // Share of the target's armor ignored, 0..100.
    public float getArmorNegation() { return armorNegation; }
    public EpicFightDamageSource setArmorNegation(float armorNegation) { this.armorNegation = armorNegation; return this; }

    // Multiplies the attacker's damage when the hit is dealt.
    public float getDamageModifier() { return damageModifier; }
    public EpicFightDamageSource setDamageModifier(float damageModifier) { this.damageModifier = damageModifier; return this; }

    public AnimationManager.AnimationAccessor<? extends StaticAnimation> getAnimation() { return animation; }

    public EpicFightDamageSource setAnimation(AnimationManager.AnimationAccessor<? extends StaticAnimation> animation) {
        this.animation = animation;
        return this;
    }
}
