// Stand-in for Epic Fight's ControllEngine: client input state for reserved skill keys (fields the mod's accessor names).
package yesman.epicfight.client.events.engine;

import net.minecraft.client.KeyMapping;
import yesman.epicfight.skill.SkillSlot;

public class ControllEngine {
    private int reserveCounter;
    private KeyMapping reservedKey;
    private SkillSlot reservedOrChargingSkillSlot;
}
