// Stand-in for Epic Fight's MultiOBBCollider: an oriented-box collider; the count is how many boxes a swing would be split into.
package yesman.epicfight.api.collider;

public class MultiOBBCollider extends Collider {
    protected final int numberOfColliders;

    /** With no joint motion there is no swing to split, so all the boxes coincide and one is tested. */
    public MultiOBBCollider(int numberOfColliders, double vertexX, double vertexY, double vertexZ, double centerX, double centerY, double centerZ) {
        super(vertexX, vertexY, vertexZ, centerX, centerY, centerZ);
        this.numberOfColliders = numberOfColliders;
    }

    public int getNumberOfColliders() { return numberOfColliders; }
}
