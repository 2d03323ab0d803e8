/*
 * Registers Epic Fight skill data keys under the "tde" namespace through a Forge DeferredRegister.
 * Each key pairs a network codec with a default (0, 0.0F or false), passes true for
 * createSkillDataKey's flag, and names the skill class it belongs to. Skills read and write these
 * values through their container's data manager, as SoulfireSkill does with SOULFIRE_COOLDOWN.
 * Calling get() on a key only works after DATA_KEYS has been registered on the mod bus.
 */
package com.zalnevo.tde.epicfight.skill;

import com.zalnevo.tde.epicfight.gameassets.skill.ExecuteSkill;
import com.zalnevo.tde.epicfight.gameassets.skill.charge.BasicChargedAttack;
import com.zalnevo.tde.epicfight.gameassets.skill.cycle.CycleSkill;
import com.zalnevo.tde.epicfight.gameassets.skill.dodge.BasicDodge;
import com.zalnevo.tde.epicfight.gameassets.skill.guard.BasicGuard;
import com.zalnevo.tde.epicfight.gameassets.skill.soulfire.SoulfireSkill;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import yesman.epicfight.api.utils.PacketBufferCodec;
import yesman.epicfight.skill.SkillDataKey;

public class TDEDatakeys {
    /**
     * Targets Epic Fight's own skill_data_keys registry, so the ids become "tde:<name>". The
     * string passed to register, not the field name, is what identifies each key.
     */
    public static final DeferredRegister<SkillDataKey<?>> DATA_KEYS = DeferredRegister.create(new ResourceLocation("epicfight", "skill_data_keys"), "tde");

    //chargedbasicattack
    public static final RegistryObject<SkillDataKey<Boolean>> IS_CHARGING = DATA_KEYS.register("is_pressing",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, BasicChargedAttack.class));
    /**
     * Like IS_CHARGING, which registers as "is_pressing", this belongs to BasicChargedAttack.
     * SOULFIRE_COOLDOWN, declared above, defaults to 0, so a player starts able to cast soulfire.
     */
    public static final RegistryObject<SkillDataKey<Float>> CHARGING_POWER = DATA_KEYS.register("charging_power",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.FLOAT, 0.0F, true, BasicChargedAttack.class));
    /**
     * Integer keys all start at 0, and changing a default changes what a new container reads
     * before anything writes to it.
     */
    public static final RegistryObject<SkillDataKey<Integer>> CHARGING_TIME = DATA_KEYS.register("charging_time",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, BasicChargedAttack.class));

    //guardskill
    public static final RegistryObject<SkillDataKey<Boolean>> IS_GUARD = DATA_KEYS.register("is_guard",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, BasicGuard.class));

    //soulfireskill
    public static final RegistryObject<SkillDataKey<Integer>> SOULFIRE_COOLDOWN = DATA_KEYS.register("soulfire_cooldown",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, SoulfireSkill.class));

    /**
     * Registered as "excute_cooldown". Renaming that string would give the key a different id.
     */
    public static final RegistryObject<SkillDataKey<Integer>> EXECUTE_COOLDOWN = DATA_KEYS.register("excute_cooldown",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, ExecuteSkill.class));

    /**
     * This and the next three keys are all tied to CycleSkill.
     */
    public static final RegistryObject<SkillDataKey<Integer>> CYCLE_COOLDOWN = DATA_KEYS.register("cycle_cooldown",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, CycleSkill.class));

    /**
     * UES_TICK and UES_NOW keep their names as written. The registry strings "ues_tick" and
     * "ues_now" are their ids.
     */
    public static final RegistryObject<SkillDataKey<Integer>> UES_TICK = DATA_KEYS.register("ues_tick",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, CycleSkill.class));

    public static final RegistryObject<SkillDataKey<Boolean>> UES_NOW = DATA_KEYS.register("ues_now",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, CycleSkill.class));

    public static final RegistryObject<SkillDataKey<Boolean>> CYCLE_NOW = DATA_KEYS.register("cycle_now",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, true, CycleSkill.class));


    /**
     * GUARD_TIME and PERFECT_GUARD_TIME belong to BasicGuard alongside IS_GUARD.
     */
    public static final RegistryObject<SkillDataKey<Integer>> GUARD_TIME = DATA_KEYS.register("guard_time",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, BasicGuard.class));

    /**
     * DODGE_TIME and PERFECT_DODGE_TIME are the only keys tied to BasicDodge.
     */
    public static final RegistryObject<SkillDataKey<Integer>> DODGE_TIME = DATA_KEYS.register("dodge_time",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, BasicDodge.class));

    public static final RegistryObject<SkillDataKey<Integer>> PERFECT_GUARD_TIME = DATA_KEYS.register("perfect_guard_time",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, BasicGuard.class));

    public static final RegistryObject<SkillDataKey<Integer>> PERFECT_DODGE_TIME = DATA_KEYS.register("perfect_dodge_time",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, true, BasicDodge.class));

}
