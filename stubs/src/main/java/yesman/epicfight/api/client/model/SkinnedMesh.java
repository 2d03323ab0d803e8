// Stand-in skeleton for yesman.epicfight.api.client.model.SkinnedMesh (to be completed).
package yesman.epicfight.api.client.model;

public class SkinnedMesh {
}
