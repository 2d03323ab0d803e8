// Stand-in for Epic Fight's CapabilityItem: how a held item fights (here: whether its combo is canceled by other actions).
package yesman.epicfight.world.capabilities.item;

import net.minecraft.world.item.ItemStack;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class CapabilityItem {
    private final ItemStack stack;
    private final boolean cancelComboOnOtherAction;

    public CapabilityItem(ItemStack stack, boolean cancelComboOnOtherAction) {
        this.stack = stack;
        this.cancelComboOnOtherAction = cancelComboOnOtherAction;
    }

    // The capability of a held stack: every item here cancels its combo when another action plays.
    public static CapabilityItem of(ItemStack stack) {
        return new CapabilityItem(stack, true);
    }

    // True when the player's combo should reset because an action other than this item's attacks played.
    public boolean shouldCancelCombo(PlayerPatch<?> playerpatch) {
        return cancelComboOnOtherAction;
    }
}
