// Stand-in for Epic Fight's EntityState: what an entity may do at one moment of its animation, read from state factors.
package yesman.epicfight.api.animation.types;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.world.damagesource.DamageSource;
import yesman.epicfight.api.utils.AttackResult;

public class EntityState {
    public static final StateFactor<Boolean> TURNING_LOCKED = new StateFactor<>("turning_locked", false);
    public static final StateFactor<Boolean> MOVEMENT_LOCKED = new StateFactor<>("movement_locked", false);
    public static final StateFactor<Boolean> ATTACKING = new StateFactor<>("attacking", false);
    public static final StateFactor<Boolean> CAN_BASIC_ATTACK = new StateFactor<>("can_basic_attack", true);
    public static final StateFactor<Boolean> CAN_SKILL_EXECUTION = new StateFactor<>("can_skill_execution", true);
    public static final StateFactor<Boolean> CAN_USE_ITEM = new StateFactor<>("can_use_item", true);
    public static final StateFactor<Boolean> CAN_SWITCH_HAND_ITEM = new StateFactor<>("can_switch_hand_item", true);
    public static final StateFactor<Boolean> INACTION = new StateFactor<>("inaction", false);
    public static final StateFactor<Boolean> KNOCKDOWN = new StateFactor<>("knockdown", false);
    /** 0 outside attacks; in an attack phase 1 before contact, 2 during contact, 3 in recovery. */
    public static final StateFactor<Integer> PHASE_LEVEL = new StateFactor<>("phase_level", 0);
    public static final StateFactor<Integer> HURT_LEVEL = new StateFactor<>("hurt_level", 0);
    /** How an incoming damage source resolves; by default every hit succeeds. */
    public static final StateFactor<Function<DamageSource, AttackResult.ResultType>> ATTACK_RESULT =
            new StateFactor<>("attack_result", damagesource -> AttackResult.ResultType.SUCCESS);

    public static final EntityState DEFAULT_STATE = new EntityState(Map.of());

    private final Map<StateFactor<?>, Object> stateMap;

    public EntityState(Map<StateFactor<?>, Object> stateMap) {
        this.stateMap = stateMap;
    }

    @SuppressWarnings("unchecked")
    public <T> T getState(StateFactor<T> factor) {
        Object value = stateMap.get(factor);
        return value == null ? factor.defaultValue() : (T) value;
    }

    public boolean turningLocked() { return getState(TURNING_LOCKED); }
    public boolean movementLocked() { return getState(MOVEMENT_LOCKED); }
    public boolean attacking() { return getState(ATTACKING); }
    public boolean canBasicAttack() { return getState(CAN_BASIC_ATTACK); }
    public boolean canUseSkill() { return getState(CAN_SKILL_EXECUTION); }
    public boolean canUseItem() { return getState(CAN_USE_ITEM); }
    public boolean canSwitchHoldingItem() { return getState(CAN_SWITCH_HAND_ITEM); }
    public boolean inaction() { return getState(INACTION); }
    public boolean knockDown() { return getState(KNOCKDOWN); }
    public int getLevel() { return getState(PHASE_LEVEL); }
    public int hurtLevel() { return getState(HURT_LEVEL); }
    public AttackResult.ResultType attackResult(DamageSource damagesource) { return getState(ATTACK_RESULT).apply(damagesource); }

    @Override public String toString() { return "EntityState" + stateMap; }

    public static class StateFactor<T> {
        private final String name;
        private final T defaultValue;

        public StateFactor(String name, T defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        public T defaultValue() { return defaultValue; }

        @Override public String toString() { return name; }
    }
}
