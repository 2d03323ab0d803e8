/*
 * Base class for skills held in the five cycle slots, where the player's CYCLE ability value picks
 * the active slot. Each updateContainer call counts the cooldown down. It fires cycleInEvent or
 * cycleOutEvent when this skill's slot starts or stops matching that value, and moves to the next
 * slot when the default SkillInfo checks fail. While the slot is active with no cooldown, it runs
 * tickEvent and the timed use phase. Cooldown, use ticks and the two active flags are stored per
 * slot in the skill container's data manager under TDEDatakeys, so every accessor first finds the
 * slot through getSlot. executeOnServer calls the uesServerEvent hook only for the active slot
 * when it has no cooldown.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.cycle;

import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.texture.TextTexture;
import com.lowdragmc.lowdraglib.gui.widget.ImageWidget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.epicfight.gameassets.skill.SkillInfo;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;
import com.zalnevo.tde.epicfight.skill.TDESkillCategories;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.util.TDEAbilityUtils;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillCategory;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;

public abstract class CycleSkill extends Skill implements SkillInfo {
    public CycleSkill(Builder builder) {
        super(builder);
    }

    @Override
    public String getMoreText() {
        // The key joins "skill", the parts from getRegistryName().m_135827_() and m_135815_(), and
        // ".more". For parts a and b that gives "skill.a.b.more", and getString() returns the
        // text.
        return Component.m_237115_(String.format("%s.%s.%s","skill",getRegistryName().m_135827_(),getRegistryName().m_135815_()) + ".more").getString();
    }

    @Override
    public void setMoreInfo(WidgetGroup widgetGroup) {
        // The inherited default makes the panel 140x120 at (5,45). The text widget at (5,5) with
        // width 130 leaves 5 units on each side (5+130+5=140), and its height of 100 fits inside
        // the 120.
        SkillInfo.super.setMoreInfo(widgetGroup);
        ImageWidget moreInfo = new ImageWidget();
        TextTexture moreInfoText = new TextTexture().setType(TextTexture.TextType.LEFT);
        moreInfoText.setWidth(130);
        moreInfoText.updateText(getMoreText());
        moreInfo.setBackground(new IGuiTexture[]{moreInfoText});
        moreInfo.setSize(130,100);
        moreInfo.setSelfPosition(5,5);
        widgetGroup.addWidget(moreInfo);
    }

    public static Builder createCycleBuilder(){
        // Cycle skills get the CYCLE category and no resource.
        return new Builder().setCategory(TDESkillCategories.CYCLE).setResource(Skill.Resource.NONE);
    }

    /**
     * Runs from executeOnServer only after its cooldown and slot checks pass; it does nothing
     * here.
     */
    public void uesServerEvent(ServerPlayerPatch playerPatch) {

    }
    public void cycleInEvent(PlayerPatch<?> playerPatch){
        // A failed check sets a cooldown of 100, and updateContainer lowers it by one per call.
        // Until it reaches 0, tickEvent, the use phase and uesServerEvent stay blocked.
        if (!this.validatePlayer(playerPatch.getOriginal())){
            this.setCoolDown(playerPatch,100);
        }
    }
    /**
     * Fires once when this slot stops matching CYCLE; it does nothing here.
     */
    public void cycleOutEvent(PlayerPatch<?> playerPatch){

    }

    /**
     * Runs on every updateContainer call while the slot is active with no cooldown, before the use
     * phase.
     */
    public void tickEvent(PlayerPatch<?> playerPatch){

    }

    public void uesStartEvent(PlayerPatch<?> playerPatch){

    }

    public void uesEndEvent(PlayerPatch<?> playerPatch){

    }

    public void uesTickEvent(PlayerPatch<?> playerPatch){

    }

    @Override
    public boolean validatePlayer(Player player) {
        // 验证武器
        if (!this.validatePlayerWeapons(player)) {
            player.m_5661_(Component.m_237115_("gui.tde.cycle.warn_1"), true);
            return false;
        }
        // 验证能力值
        if (!this.validatePlayerAbilities(player)){
            player.m_5661_(Component.m_237115_("gui.tde.cycle.warn_2"), true);
            return false;
        }

        return SkillInfo.super.validatePlayer(player);
    }

    public int getMaxCoolDown(){
        return 100;
    }

    public boolean canExecute(SkillContainer container) {
        PlayerPatch<?> executor = container.getExecutor();
        // True as soon as any one of the four conditions holds. The last two read the executor's
        // entity state.
        return executor.getOriginal().m_20096_() || executor.getOriginal().m_7500_() || !container.getExecutor().getEntityState().inaction() || container.getExecutor().getEntityState().canUseSkill();
    }

    @Override
    public void executeOnServer(SkillContainer container, FriendlyByteBuf args) {
        // The parent method runs first, even when the checks below return early.
        super.executeOnServer(container, args);
        ServerPlayerPatch executor = container.getServerExecutor();
        if (getCoolDown(container.getExecutor()) > 0){
            return;
        }
        // Only the slot whose getCycle() equals the CYCLE ability cut to an int acts. For example,
        // an ability of 3.0 selects the slot numbered 3.
        if (getSlotNumber(executor) != (int) TDEAbilityUtils.getAbility(AbilityType.CYCLE,executor.getOriginal())){
            return;
        }
        this.uesServerEvent(executor);
    }

    @Override
    public void updateContainer(SkillContainer container) {
        super.updateContainer(container);
        PlayerPatch<?> playerPatch = container.getExecutor();
        // Decrementing first means a cooldown of 1 becomes 0, and the checks below already see 0
        // in this same call.
        if (getCoolDown(container.getExecutor()) > 0){
            setCoolDown(container.getExecutor(),getCoolDown(container.getExecutor()) - 1);
        }
        // 循环开始

        if (getSlotNumber(playerPatch) == TDEAbilityUtils.getAbility(AbilityType.CYCLE,playerPatch.getOriginal()) && !cycleNow(playerPatch)){
            setCycleNow(playerPatch,true);
            cycleInEvent(playerPatch);
        } else if (getSlotNumber(playerPatch) != TDEAbilityUtils.getAbility(AbilityType.CYCLE, playerPatch.getOriginal()) && cycleNow(playerPatch)){
            setCycleNow(playerPatch,false);
            cycleOutEvent(playerPatch);
        }

        // This uses the SkillInfo default check, so no warning is sent and overrides of
        // validatePlayer are bypassed. toNext only changes the ability, so CYCLE_NOW stays true.
        // The block below still runs in this call, and cycleOutEvent follows on the next one.
        if (getCoolDown(playerPatch) == 0 && cycleNow(playerPatch) && !SkillInfo.super.validatePlayer(playerPatch.getOriginal())){
            this.toNext(playerPatch);
        }


        if (cycleNow(playerPatch) && getCoolDown(playerPatch) == 0){
            tickEvent(playerPatch);

            // Use phase with UES_TICK set to 3: the first call runs uesStartEvent and uesTickEvent
            // (tick becomes 2). The next two calls run uesTickEvent (1, then 0). The fourth call
            // runs uesEndEvent and clears UES_NOW.
            if (getUesTick(playerPatch) > 0){
                if (!uesNow(playerPatch)){
                    uesStartEvent(playerPatch);
                    setUesNow(playerPatch,true);
                }
                uesTickEvent(playerPatch);
                setUesTick(playerPatch,getUesTick(playerPatch) - 1);
            } else if (getUesTick(playerPatch) == 0 && uesNow(playerPatch)) {
                uesEndEvent(playerPatch);
                setUesNow(playerPatch,false);
            }
        }
    }

    public void toNext(PlayerPatch<?> playerPatch){
        // Writes the next slot's cycle number into the CYCLE ability. Each cycle skill's next
        // updateContainer call compares that number with its own slot.
        TDEAbilityUtils.setAbility(AbilityType.CYCLE,playerPatch.getOriginal(),getNextSlot(playerPatch).getCycle());
    }

    public void toPrevious(PlayerPatch<?> playerPatch){
        TDEAbilityUtils.setAbility(AbilityType.CYCLE,playerPatch.getOriginal(),getPreviousSlot(playerPatch).getCycle());
    }

    public TDESkillSlots getNextSlot(PlayerPatch<?> playerPatch){
        // Steps forward through the five slots and wraps from 5 back to 1. getPreviousSlot does
        // the reverse and wraps from 1 to 5.
        return switch (getSlot(playerPatch).getCycle()){
            case 1 -> TDESkillSlots.CYCLE_2;
            case 2 -> TDESkillSlots.CYCLE_3;
            case 3 -> TDESkillSlots.CYCLE_4;
            case 4 -> TDESkillSlots.CYCLE_5;
            case 5 -> TDESkillSlots.CYCLE_1;
            default -> null;
        };
    }

    public TDESkillSlots getPreviousSlot(PlayerPatch<?> playerPatch){
        return switch (getSlot(playerPatch).getCycle()){
            case 1 -> TDESkillSlots.CYCLE_5;
            case 2 -> TDESkillSlots.CYCLE_1;
            case 3 -> TDESkillSlots.CYCLE_2;
            case 4 -> TDESkillSlots.CYCLE_3;
            case 5 -> TDESkillSlots.CYCLE_4;
            default -> null;
        };
    }

    public boolean uesNow(PlayerPatch<?> playerPatch){
        // The flag is read from this skill's own slot container, so each slot keeps its own value.
        return playerPatch.getSkill(getSlot(playerPatch)).getDataManager().getDataValue(TDEDatakeys.UES_NOW.get());
    }

    public void setUesNow(PlayerPatch<?> playerPatch,boolean now){
        // Only a ServerPlayer or a LocalPlayer is written; any other player type leaves the value
        // unchanged. ServerPlayer is tested first, so a dedicated server never loads LocalPlayer.
        if (playerPatch.getOriginal() instanceof ServerPlayer serverPlayer){
            playerPatch.getSkill(getSlot(playerPatch)).getDataManager().setDataSync(TDEDatakeys.UES_NOW.get(),now,serverPlayer);
        } else if (playerPatch.getOriginal() instanceof LocalPlayer localPlayer){
            playerPatch.getSkill(getSlot(playerPatch)).getDataManager().setDataSync(TDEDatakeys.UES_NOW.get(),now,localPlayer);
        }
    }

    public boolean cycleNow(PlayerPatch<?> playerPatch){
        return playerPatch.getSkill(getSlot(playerPatch)).getDataManager().getDataValue(TDEDatakeys.CYCLE_NOW.get());
    }

    public void setCycleNow(PlayerPatch<?> playerPatch,boolean now){
        if (playerPatch.getOriginal() instanceof ServerPlayer serverPlayer){
            // Follows the same write rule as setUesNow.
            playerPatch.getSkill(getSlot(playerPatch)).getDataManager().setDataSync(TDEDatakeys.CYCLE_NOW.get(),now,serverPlayer);
        } else if (playerPatch.getOriginal() instanceof LocalPlayer localPlayer){
            playerPatch.getSkill(getSlot(playerPatch)).getDataManager().setDataSync(TDEDatakeys.CYCLE_NOW.get(),now,localPlayer);
        }
    }


    public int getUesTick(PlayerPatch<?> playerPatch){
        return playerPatch.getSkill(getSlot(playerPatch)).getDataManager().getDataValue(TDEDatakeys.UES_TICK.get());
    }

    public void setUesTick(PlayerPatch<?> playerPatch,int tick){
        if (playerPatch.getOriginal() instanceof ServerPlayer serverPlayer){
            playerPatch.getSkill(getSlot(playerPatch)).getDataManager().setDataSync(TDEDatakeys.UES_TICK.get(),tick,serverPlayer);
        } else if (playerPatch.getOriginal() instanceof LocalPlayer localPlayer){
            playerPatch.getSkill(getSlot(playerPatch)).getDataManager().setDataSync(TDEDatakeys.UES_TICK.get(),tick,localPlayer);
        }
    }

    public int getCoolDown(PlayerPatch<?> playerPatch){
        // The value counts down by one per updateContainer call; zero means no cooldown.
        return playerPatch.getSkill(getSlot(playerPatch)).getDataManager().getDataValue(TDEDatakeys.CYCLE_COOLDOWN.get());
    }

    public void setCoolDown(PlayerPatch<?> playerPatch,int tick){
        if (playerPatch.getOriginal() instanceof ServerPlayer serverPlayer){
            playerPatch.getSkill(getSlot(playerPatch)).getDataManager().setDataSync(TDEDatakeys.CYCLE_COOLDOWN.get(),tick,serverPlayer);
        } else if (playerPatch.getOriginal() instanceof LocalPlayer localPlayer){
            playerPatch.getSkill(getSlot(playerPatch)).getDataManager().setDataSync(TDEDatakeys.CYCLE_COOLDOWN.get(),tick,localPlayer);
        }
    }

    public int getSlotNumber(PlayerPatch<?> playerPatch){
        return getSlot(playerPatch).getCycle();
    }

    public TDESkillSlots getSlot(PlayerPatch<?> playerPatch){
        // Returns the first of the five cycle slots whose equipped skill is this exact instance,
        // compared by reference. It returns null when the skill is in none of them. Every data
        // accessor above depends on this lookup.
        for (TDESkillSlots slot : List.of(TDESkillSlots.CYCLE_1,TDESkillSlots.CYCLE_2,TDESkillSlots.CYCLE_3,TDESkillSlots.CYCLE_4,TDESkillSlots.CYCLE_5)) {
            Skill skill = playerPatch.getSkill(slot).getSkill();
            if (skill == this){
                return slot;
            }
        }
        return null;
    }

    public static class Builder extends SkillBuilder<CycleSkill> {
        /**
         * Each setter returns Builder, so chained calls such as the one in createCycleBuilder keep
         * this type.
         */
        @Override
        public Builder setCategory(SkillCategory category) {
            this.category = category;
            return this;
        }

        @Override
        public Builder setActivateType(Skill.ActivateType activateType) {
            this.activateType = activateType;
            return this;
        }

        @Override
        public Builder setResource(Skill.Resource resource) {
            this.resource = resource;
            return this;
        }

        @Override
        public Builder setCreativeTab(CreativeModeTab tab) {
            this.tab = tab;
            return this;
        }
    }
}
