// Stand-in for Epic Fight's LivingMotion: an extendable enum of what a living entity is doing.
package yesman.epicfight.api.animation;

import yesman.epicfight.api.utils.ExtendableEnumManager;

public interface LivingMotion {
    ExtendableEnumManager<LivingMotion> ENUM_MANAGER = new ExtendableEnumManager<>("living_motion");

    int universalOrdinal();
}
