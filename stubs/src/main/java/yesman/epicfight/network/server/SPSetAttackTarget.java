// Stand-in for Epic Fight's SPSetAttackTarget: server-to-client message telling a mob's attack target (-1 for none).
package yesman.epicfight.network.server;

public class SPSetAttackTarget {
    private final int entityId;
    private final int targetEntityId;

    public SPSetAttackTarget(int entityId, int targetEntityId) {
        this.entityId = entityId;
        this.targetEntityId = targetEntityId;
    }

    public int getEntityId() { return entityId; }
    public int getTargetEntityId() { return targetEntityId; }

    @Override
    public String toString() { return "SPSetAttackTarget[" + entityId + " -> " + targetEntityId + "]"; }
}
