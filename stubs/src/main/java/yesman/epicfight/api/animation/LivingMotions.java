// Stand-in for Epic Fight's LivingMotions: the base living motions.
package yesman.epicfight.api.animation;

public enum LivingMotions implements LivingMotion {
    ALL, INACTION, IDLE, WALK, RUN, SNEAK, JUMP, FALL, FLOAT, KNEEL, CLIMB, FLY, SWIM, MOUNT, SIT, BLOCK, DEATH;

    final int id;

    LivingMotions() {
        this.id = LivingMotion.ENUM_MANAGER.assign(this);
    }

    @Override
    public int universalOrdinal() {
        return id;
    }
}
