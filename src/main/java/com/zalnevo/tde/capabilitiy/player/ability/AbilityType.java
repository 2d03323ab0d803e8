/*
 * Lists every player stat with its id, lower bound, default upper bound and a kind flag: base
 * stats and resources use kind 0, and modifiers use kind 1.
 */
package com.zalnevo.tde.capabilitiy.player.ability;

public enum AbilityType {
    // 基础属性
    CYCLE("cycle", 1, 5, 0),      // 命环
    VITALITY("Vitality", 0, 100, 0), //活力
    STRENGTH("strength", 0, 100, 0),  //力量

    DEXTERITY("dexterity", 0, 100, 0),//敏捷

    INTELLIGENCE("intelligence", 0, 100, 0),//智力
    STAMINA("stamina", 0, 100, 0),//耐力

    ARCANE("arcane", 0, 100, 0),          //奥术掌握度
    SOULFIRE("soulfire", 0, 9, 0),        // 魂火
    SOUL("soul", 0, 9_999_999, 0),           // 灵魂货币

    // 资源属性
    MANA("mana", 0, 100, 0),              //魔力
    ENERGY("energy", 0, 100, 0),           //能量

    // 修饰符
    ENERGY_DAMAGE_BOOST("energy_damage_boost", 0.1f,1f,1),//能量伤害加成
    ENERGY_DAMAGE_RESISTANCE("energy_damage_resistance", 0.1f,1f,1),// 能量伤害抵抗
    ENERGY_COST_EFFICIENCY("energy_cost_efficiency", 0.1f,1f,1),// 能量消耗效率
    ENERGY_RECOVERY_SPEED("energy_recovery_speed", 0.1f,1f,1), //能量恢复速度
    MANA_RECOVERY_SPEED("mana_recovery_speed", 0.1f,1f,1); //魔力恢复速度

    public final String id;
    /**
     * This value is the floor that PlayerAttribute.set and sub enforce, and it is also the
     * starting value of each new attribute.
     */
    public final float min;
    /**
     * This is only a default cap; AbilityConfig prefers a dynamic rule or a static override when
     * one exists.
     */
    public final float max;
    public final int type;

    AbilityType(String id, float min, float max,int type) {
        this.id = id;
        this.min = min;
        this.max = max;
        this.type = type;
    }
}
