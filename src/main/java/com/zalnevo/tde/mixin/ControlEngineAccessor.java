/*
 * Mixin accessor that exposes setters for three private ControllEngine fields: the reserve
 * counter, the reserved key and the reserved-or-charging skill slot. Other code can cast the
 * engine to this interface to write them. remap is false because these are Epic Fight's own field
 * names.
 */
package com.zalnevo.tde.mixin;

import net.minecraft.client.KeyMapping;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import yesman.epicfight.client.events.engine.ControllEngine;
import yesman.epicfight.skill.SkillSlot;

@Mixin(value = ControllEngine.class, remap = false)
public interface ControlEngineAccessor {
    @Accessor("reserveCounter")
    void setReserveCounter(int value);

    @Accessor("reservedKey")
    void setReservedKey(KeyMapping key);

    @Accessor("reservedOrChargingSkillSlot")
    void setReservedOrChargingSkillSlot(SkillSlot slot);
}
