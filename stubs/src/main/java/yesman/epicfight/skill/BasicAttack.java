// Stand-in for Epic Fight's BasicAttack: the base of combo attack skills.
package yesman.epicfight.skill;

import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class BasicAttack extends Skill {
    public BasicAttack(SkillBuilder<? extends BasicAttack> builder) {
        super(builder);
    }

    // Basic attacks run when the player's state allows a basic attack.
    @Override
    public boolean isExecutableState(PlayerPatch<?> executor) {
        return executor.getEntityState().canBasicAttack();
    }
}
