// Stand-in skeleton for yesman.epicfight.client.renderer.patched.item.RenderItemBase (to be completed).
package yesman.epicfight.client.renderer.patched.item;

public class RenderItemBase {
}
