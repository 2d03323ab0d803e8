/*
 * Defines extra living-motion keys for Epic Fight's motion system; each constant takes a shared id
 * from LivingMotion.ENUM_MANAGER when the enum is initialized.
 */
package com.zalnevo.tde.epicfight.api.animation;

import yesman.epicfight.api.animation.LivingMotion;

public enum TDELivingMotions implements LivingMotion {

    WONDER_R,
    WONDER_L,

    TDE_BLOCK,
    TDE_IDLE,
    TDE_DIG,
    TDE_CLIMB,
    TDE_FALL,
    TDE_WALK,
    TDE_RUN,
    TDE_DEATH,
    TDE_CREATIVE_IDLE,
    TDE_CREATIVE_FLY,
    TDE_FLOAT,
    TDE_SNEAK,

    TDE_JUMP_WALK,
    TDE_JUMP_RUN,

    TDE_WALK_BACKWARD,

    TDE_WALK_LEFT,
    TDE_WALK_RIGHT,
    TDE_KNEEL;

    final int id;

    TDELivingMotions(){
        // The id comes from the shared manager rather than ordinal(), and universalOrdinal returns
        // that id.
        this.id = LivingMotion.ENUM_MANAGER.assign(this);
    }

    @Override
    public int universalOrdinal() {
        return id;
    }
}
