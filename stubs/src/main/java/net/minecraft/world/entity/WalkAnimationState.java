// Stand-in for Minecraft's WalkAnimationState: a limb-swing speed that eases toward how fast the entity walks.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    /** Moves the speed toward target by the given fraction and advances the swing position. */
    public void m_267566_(float target, float factor) {
        speedOld = speed;
        speed += (target - speed) * factor;
        position += speed;
    }

    public float m_267731_() {
        return speed;
    }

    public float m_267711_(float partialTick) {
        return speedOld + (speed - speedOld) * partialTick;
    }

    public float m_267756_() {
        return position;
    }
}
