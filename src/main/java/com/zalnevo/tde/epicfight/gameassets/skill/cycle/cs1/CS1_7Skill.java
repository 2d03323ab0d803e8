/*
 * A cycle-skill stage that, on the server, waits until its cooldown reads zero, then applies a
 * heal and calls toNext to hand over to the following stage. It also sends an after-image particle
 * on every server tick. It asks for 15 vitality and has a max weight of 30.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.cycle.cs1;

import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.CycleSkill;
import com.zalnevo.tde.item.weapon.TDEWeaponType;
import com.zalnevo.tde.particle.TDEParticles;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class CS1_7Skill extends CS1Skill {


    public CS1_7Skill(CycleSkill.Builder builder) {
        super(builder);
    }

    @Override
    public String getIcon() {
        return "tde:textures/skill/cycle/cs1_7.png";
    }

    @Override
    public void tickEvent(PlayerPatch<?> playerPatch) {
        Player player = playerPatch.getOriginal();
        // Client-side calls fall through this check, so the heal, the stage change and the
        // particles only happen on the server.
        if(player instanceof ServerPlayer serverPlayer){
            // once the cooldown runs out, heal 15% of max health and move on
            if(getCoolDown(playerPatch)==0){
                playerPatch.getOriginal().m_5634_(playerPatch.getOriginal().m_21233_()*0.15F);
                toNext(playerPatch);
            }
            // This sits outside the cooldown check, so the particle is sent on every server tick,
            // including the tick where the stage advances.
            serverPlayer.m_284548_().m_8767_(TDEParticles.TDE_SCALE_ENTITY_AFTER_IMAGE.get(),serverPlayer.m_20185_(),serverPlayer.m_20186_(),serverPlayer.m_20189_(),1,serverPlayer.m_19879_(),1.030,5,serverPlayer.m_19879_());

        }
    }

    @Override
    public Map<AbilityType, Float> getAbilityRequirements() {
        // A new map is built on each call, so changing the returned map does not affect later
        // calls.
        Map<AbilityType,Float> map = new HashMap<>();
        map.put(AbilityType.VITALITY,15.0F);
        return map;
    }

    @Override
    public float getMaxWeight() {
        return 30;
    }

    @Override
    public Set<TDEWeaponType> getMainAllowed() {
        // Both weapon-set getters return null rather than an empty set, so callers must handle
        // null.
        return null;
    }

    @Override
    public Set<TDEWeaponType> getOffAllowed() {
        return null;
    }

}
