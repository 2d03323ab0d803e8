// Stand-in for Epic Fight's SkillCategories: the built-in categories (the mod adds its own enum).
package yesman.epicfight.skill;

/**
 * Only two constants; Epic Fight's enum also has GUARD, PASSIVE and others.
 */
public enum SkillCategories implements SkillCategory {
    BASIC_ATTACK(false, false, false),
    DODGE(true, true, true);

    private final boolean save;
    private final boolean sync;
    private final boolean learnable;
    private final int id;

    SkillCategories(boolean save, boolean sync, boolean learnable) {
        this.save = save;
        this.sync = sync;
        this.learnable = learnable;
        this.id = ENUM_MANAGER.assign(this);
    }

    @Override public boolean shouldSave() { return save; }
    @Override public boolean shouldSynchronize() { return sync; }
    @Override public boolean learnable() { return learnable; }
    @Override public int universalOrdinal() { return id; }
}
