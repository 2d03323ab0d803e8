// Stand-in for Epic Fight's PlayerPatch: a player's patch with its skill capability, event listener and action timer.
package yesman.epicfight.world.capabilities.entitypatch.player;

import java.util.ArrayList;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.gameasset.Armatures;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.skill.CapabilitySkill;
import yesman.epicfight.world.entity.eventlistener.AnimationEndEvent;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;

public abstract class PlayerPatch<T extends Player> extends LivingEntityPatch<T> {
    protected CapabilitySkill skillCapability;
    protected PlayerEventListener eventListener;
    protected int tickSinceLastAction;
    private AssetAccessor<? extends StaticAnimation> lastPlaying;
    private float lastElapsedTime;

    @Override
    public void onConstructed(T entity) {
        this.armature = Armatures.BIPED.get();
        this.skillCapability = new CapabilitySkill(this);
        this.eventListener = new PlayerEventListener(this);
        super.onConstructed(entity);
    }

    // Counts the ticks since the last action (only while the state allows a basic attack), tells the
    // listeners when the animation that played last tick is no longer playing (or a one-shot one
    // began again), and ticks every skill container.
    @Override
    public void tick(LivingEvent.LivingTickEvent event) {
        super.tick(event);
        if (state.canBasicAttack()) tickSinceLastAction++;
        AssetAccessor<? extends StaticAnimation> playing = animator.getPlayingAnimation();
        boolean restarted = playing == lastPlaying && playing != null && playing.get() != null
                && !playing.get().isRepeat() && animator.getElapsedTime() < lastElapsedTime;
        if (lastPlaying != null && (playing != lastPlaying || restarted)) {
            eventListener.triggerEvents(PlayerEventListener.EventType.ANIMATION_END_EVENT, new AnimationEndEvent(this, lastPlaying));
        }
        lastPlaying = playing;
        lastElapsedTime = animator.getElapsedTime();
        // A copy: a skill may open containers of other slots while it updates.
        for (SkillContainer container : new ArrayList<>(skillCapability.listSkillContainers())) container.update();
    }

    // A player's motion: sprinting makes a walk RUN; crouching (the sneak key held) makes it SNEAK,
    // and KNEEL when standing still out of an action.
    @Override
    public void updateMotion(boolean considerInaction) {
        super.updateMotion(considerInaction);
        if (currentLivingMotion == LivingMotions.WALK) {
            if (original.m_6144_()) currentLivingMotion = LivingMotions.SNEAK;
            else if (original.isSprinting()) currentLivingMotion = LivingMotions.RUN;
        } else if (currentLivingMotion == LivingMotions.IDLE && !(state.inaction() && considerInaction) && original.m_6144_()) {
            currentLivingMotion = LivingMotions.KNEEL;
        }
        currentCompositeMotion = currentLivingMotion;
    }

    public CapabilitySkill getSkillCapability() { return skillCapability; }

    public SkillContainer getSkill(SkillSlot slot) { return skillCapability.getSkillContainer(slot); }

    public SkillContainer getSkill(Skill skill) { return skillCapability.getSkillContainer(skill); }

    public PlayerEventListener getEventListener() { return eventListener; }

    public int getTickSinceLastAction() { return tickSinceLastAction; }

    public boolean isInAir() { return !original.m_20096_(); }

    // The body yaw the model is drawn with.
    public float getModelYRot() { return original.f_20883_; }

    // Re-reads the living animations for the items now held: the animator's go back to the defaults
    // (the held items here add no living-motion modifiers of their own).
    public void modifyLivingMotionByCurrentItem(boolean onStartTracking) {
        animator.resetLivingAnimations();
    }
}
