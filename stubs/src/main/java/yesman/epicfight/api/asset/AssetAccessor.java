// Stand-in skeleton for yesman.epicfight.api.asset.AssetAccessor (to be completed).
package yesman.epicfight.api.asset;

public class AssetAccessor {
}
