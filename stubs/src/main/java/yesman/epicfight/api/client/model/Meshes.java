// Stand-in skeleton for yesman.epicfight.api.client.model.Meshes (to be completed).
package yesman.epicfight.api.client.model;

public class Meshes {
}
