// Stand-in for Epic Fight's SkillSlots: the built-in slots, each bound to its category (the mod adds its own enum).
package yesman.epicfight.skill;

public enum SkillSlots implements SkillSlot {
    DODGE(SkillCategories.DODGE);

    private final SkillCategory category;
    private final int id;

    SkillSlots(SkillCategory category) {
        this.category = category;
        this.id = ENUM_MANAGER.assign(this);
    }

    @Override public SkillCategory category() { return category; }
    @Override public int universalOrdinal() { return id; }
}
