// Stand-in skeleton for yesman.epicfight.api.model.Armature (to be completed).
package yesman.epicfight.api.model;

public class Armature {
}
