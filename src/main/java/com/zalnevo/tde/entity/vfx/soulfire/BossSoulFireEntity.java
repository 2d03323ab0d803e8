package com.zalnevo.tde.entity.vfx.soulfire;

import com.lowdragmc.photon.client.fx.BlockEffect;
import com.lowdragmc.photon.client.fx.FX;
import com.lowdragmc.photon.client.fx.FXHelper;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.client.hud.TDEHud;
import com.zalnevo.tde.entity.player.TDELocalPlayerPatch;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.util.TDEAbilityUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import yesman.epicfight.api.data.reloader.SkillManager;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.skill.CapabilitySkill;

public class BossSoulFireEntity extends SoulFireEntity {
    public BossSoulFireEntity(EntityType<? extends Mob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public BossSoulFireEntity(EntityType<? extends Mob> pEntityType, Level pLevel, Float soulFireAmount) {
        super(pEntityType, pLevel, "photon:soulfire/soulfire_3", soulFireAmount);
    }

    public BossSoulFireEntity(EntityType<? extends Mob> pEntityType, Level pLevel, Float soulFireAmount, String skillId) {
        super(pEntityType, pLevel, "photon:soulfire/soulfire_3", soulFireAmount);
        // The skill id is kept in synced data, so giveSkill on either side looks up the same
        // skill.
        this.f_19804_.m_135381_(SKILL_ID, skillId);
    }

    private int deathTick = 0;
    protected static final EntityDataAccessor<String> SKILL_ID = SynchedEntityData.m_135353_(BossSoulFireEntity.class, EntityDataSerializers.f_135030_);

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.m_20088_().m_135372_(SKILL_ID, "");
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("skillId", this.f_19804_.m_135370_(SKILL_ID));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without skillId leaves the current value untouched.
        if (tag.m_128441_("skillId")) {
            this.f_19804_.m_135381_(SKILL_ID, tag.m_128461_("skillId"));
        }
    }

    /**
     * Grants the stored skill on whichever side this runs. The client adds it to the local player
     * patch and shows the HUD notice when the local player reaves (another player's reave does
     * nothing here), and the server adds it to the server patch. An id that SkillManager cannot
     * resolve grants nothing.
     */
    public void giveSkill(Player player){
        System.out.println(player.m_9236_());
        if (player.m_9236_().f_46443_) {
            if (player.m_7578_() && SkillManager.getSkill(this.f_19804_.m_135370_(SKILL_ID)) != null) {
                Skill skill = SkillManager.getSkill(this.f_19804_.m_135370_(SKILL_ID));
                TDELocalPlayerPatch tdeLocalPlayerPatch = EpicFightCapabilities.getEntityPatch(player, TDELocalPlayerPatch.class);
                CapabilitySkill skills = tdeLocalPlayerPatch.getSkillCapability();
                skills.addLearnedSkill(skill);
                // With no HUD instance the notice is skipped, but the skill is still learned.
                if (TDEHud.instance != null) {
                    TDEHud.instance.showLearnSkill(skill);
                }
            }
        } else if (SkillManager.getSkill(this.f_19804_.m_135370_(SKILL_ID)) != null) {
            Skill skill = SkillManager.getSkill(this.f_19804_.m_135370_(SKILL_ID));
            TDEServerPlayerPatch tdeServerPlayerPatch = EpicFightCapabilities.getEntityPatch(player, TDEServerPlayerPatch.class);
            CapabilitySkill skills = tdeServerPlayerPatch.getSkillCapability();
            skills.addLearnedSkill(skill);
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Once the soul has been absorbed, discard the entity a couple of ticks later
        if (this.f_19804_.m_135370_(SOUL_AMOUNT) == 0.0F) {
            this.deathTick++;
            // Equality fires once, on the second update after the amount becomes 0.0.
            if (this.deathTick == 2) {
                this.m_146870_();
            }
        }

    }

    /**
     * The parent's update calls this for the nearest player. With an empty body, a boss fire
     * neither moves toward players nor absorbs on contact.
     */
    public void flyToPlayer(Player player) {
    }

    /**
     * The server gives the souls; the client shows the boom. Zeroing the amount last starts the
     * deathTick countdown, so the entity is discarded two updates later rather than here.
     */
    public void transferSoulFire(Player player) {
        float amount = this.f_19804_.m_135370_(SOUL_AMOUNT);
        if (!player.m_9236_().f_46443_) {
            TDEAbilityUtils.addAbility(AbilityType.SOUL, player, amount);
            this.f_19804_.m_135381_(SOUL_AMOUNT, 0.0F);
        } else {
            FX fx = FXHelper.getFX(new ResourceLocation("photon:soulfire/soulfire_3_boom"));
            BlockEffect blockEffect = new BlockEffect(fx, m_9236_(), m_20097_());
            blockEffect.setForcedDeath(true);
            blockEffect.setAllowMulti(true);
            blockEffect.start();
        }

    }
}
