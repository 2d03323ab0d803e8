// Stand-in for Epic Fight's SkillDataKeys: its own skill data keys, registered under "epicfight".
package yesman.epicfight.skill;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import yesman.epicfight.api.utils.PacketBufferCodec;

public class SkillDataKeys {
    public static final DeferredRegister<SkillDataKey<?>> DATA_KEYS = DeferredRegister.create(new ResourceLocation("epicfight", "skill_data_keys"), "epicfight");

    // Attacks done in the current combo of a basic attack skill.
    public static final RegistryObject<SkillDataKey<Integer>> COMBO_COUNTER = DATA_KEYS.register("combo_counter",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.INTEGER, 0, false, BasicAttack.class));
    // Whether a basic attack animation is playing.
    public static final RegistryObject<SkillDataKey<Boolean>> BASIC_ATTACK_ACTIVATE = DATA_KEYS.register("basic_attack_activate",
            () -> SkillDataKey.createSkillDataKey(PacketBufferCodec.BOOLEAN, false, false, BasicAttack.class));
}
