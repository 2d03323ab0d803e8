/*
 * Builds a 320 by 215 campfire menu of three panels and keeps planned level-ups in the added array
 * until they are confirmed. Button callbacks (add, sub, choose, confirm) change that plan or the
 * chosen slot, then call refreshLevel or refreshSkills, which redraw their texts from the player's
 * live ability values plus the plan. The player is only known once initWidget runs, so each
 * callback relies on it having run first. Souls left and costs are recomputed from level() and
 * addedTotal() on each refresh rather than stored.
 */
package com.zalnevo.tde.client.gui.campfire;

import com.lowdragmc.lowdraglib.gui.texture.IGuiTexture;
import com.lowdragmc.lowdraglib.gui.texture.ResourceBorderTexture;
import com.lowdragmc.lowdraglib.gui.texture.TextTexture;
import com.lowdragmc.lowdraglib.gui.util.ClickData;
import com.lowdragmc.lowdraglib.gui.widget.ButtonWidget;
import com.lowdragmc.lowdraglib.gui.widget.ImageWidget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.capabilitiy.player.campfiredata.CampfireManager;
import com.zalnevo.tde.client.gui.UiResource;
import com.zalnevo.tde.client.gui.campfire.levelup.LevelCostCalculator;
import com.zalnevo.tde.epicfight.gameassets.skill.SkillInfo;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.network.client.ClientAbilitySyncPacket;
import com.zalnevo.tde.util.TDEAbilityUtils;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

/**
 * Campfire menu. Left: spend souls on the six base abilities; the level is their sum and each
 * level costs LevelCostCalculator.getCostForNextLevel (rounded). Points are only planned here;
 * "confirm" sends the new values to the server, which takes their souls itself. Right: the skills
 * in the player's TDE slots, with the chosen one's info panel. Below: the campfires the player has
 * lit.
 */
public class CampfireUI extends WidgetGroup {
    // 升级可加点的六项基础属性
    private static final AbilityType[] LEVEL_ABILITIES = LevelCostCalculator.LEVEL_ABILITIES;
    /**
     * One slot button per TDESkillSlots value, laid out 14 pixels apart starting at x 5.
     */
    private static final TDESkillSlots[] SLOTS = TDESkillSlots.values();

    private final int[] added = new int[LEVEL_ABILITIES.length]; // 本次计划加的点数
    private final TextTexture levelText, soulText, costText, skillName, skillIntroduce, campfires;
    private final TextTexture[] valueTexts = new TextTexture[LEVEL_ABILITIES.length];
    private final ButtonWidget[] slotButtons = new ButtonWidget[SLOTS.length];
    private final WidgetGroup skillInfo = new WidgetGroup(0, 0, 150, 170);
    private Player player;
    /**
     * -1 means no slot is chosen, so refreshSkills shows no name, no introduction and no extra
     * info.
     */
    private int chosenSlot = -1;

    public static WidgetGroup createUI() {
        return new CampfireUI();
    }

    private CampfireUI() {
        super(0, 0, 320, 215);
        setBackground(UiResource.BACKGROUND_1);

        // 升级面板
        WidgetGroup levelPanel = new WidgetGroup(5, 5, 150, 170);
        levelPanel.setBackground(UiResource.BACKGROUND_2);
        levelText = label(levelPanel, 5, 5, 140);
        soulText = label(levelPanel, 5, 17, 140);
        costText = label(levelPanel, 5, 29, 140);
        for (int i = 0; i < LEVEL_ABILITIES.length; i++) {
            int index = i;
            // Rows sit 16 pixels apart from y 45; with six abilities the last row is at y 125,
            // clear of the confirm button at y 143.
            int y = 45 + i * 16;
            label(levelPanel, 5, y, 70).updateText(translate("gui.tde.campfire.ability." + LEVEL_ABILITIES[i].id));
            valueTexts[i] = label(levelPanel, 80, y, 36);
            levelPanel.addWidget(new ButtonWidget(118, y, 12, 12, UiResource.BUTTON_SUB, clickData -> sub(index)));
            levelPanel.addWidget(new ButtonWidget(133, y, 12, 12, UiResource.BUTTON_ADD, clickData -> add(index)));
        }
        ButtonWidget confirm = new ButtonWidget(45, 143, 60, 20, UiResource.BUTTON_1, this::confirm);
        confirm.setBackground(UiResource.BUTTON_1, new TextTexture().setWidth(60).updateText(translate("gui.tde.campfire.confirm")));
        levelPanel.addWidget(confirm);
        addWidget(levelPanel);

        // 技能面板
        WidgetGroup skillPanel = new WidgetGroup(165, 5, 150, 170);
        skillPanel.setBackground(UiResource.BACKGROUND_2);
        for (int i = 0; i < SLOTS.length; i++) {
            int index = i;
            slotButtons[i] = new ButtonWidget(5 + i * 14, 5, 12, 12, UiResource.SLOT_1_BACK, clickData -> choose(index));
            skillPanel.addWidget(slotButtons[i]);
        }
        skillName = label(skillPanel, 5, 20, 140);
        skillIntroduce = label(skillPanel, 5, 32, 140);
        skillPanel.addWidget(skillInfo);
        addWidget(skillPanel);

        // 已点亮的篝火
        WidgetGroup campfirePanel = new WidgetGroup(5, 180, 310, 30);
        campfirePanel.setBackground(UiResource.BACKGROUND_2);
        campfires = label(campfirePanel, 5, 5, 300);
        addWidget(campfirePanel);
    }

    // UI建好后才知道玩家，填入当前数值
    @Override
    public void initWidget() {
        super.initWidget();
        // Every value and skill lookup below reads this player, so the refresh calls must come
        // after this assignment.
        this.player = getGui().entityPlayer;
        refreshLevel();
        refreshSkills();
        StringBuilder unlocked = new StringBuilder(translate("gui.tde.campfire.unlocked") + ":");
        for (BlockPos pos : CampfireManager.getUnlockedCampfiresForPlayer(player)) {
            unlocked.append(" [").append(pos.m_123341_()).append(", ").append(pos.m_123342_()).append(", ").append(pos.m_123343_()).append("]");
        }
        campfires.updateText(unlocked.toString());
    }

    private void add(int index) {
        AbilityType type = LEVEL_ABILITIES[index];
        // Uses the dynamic cap from the capability when present, otherwise the type's static max.
        float max = player.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES)
                .map(abilities -> abilities.get(type).getCurrentMax()).orElse(type.max);
        // Allows a point only if the planned value stays under the cap and the souls left after
        // the plan still cover the next level. Example: an ability at 9 with cap 10 accepts one
        // point (9 + 0 < 10), then refuses a second (9 + 1 < 10 fails).
        if (value(type) + added[index] < max && value(AbilityType.SOUL) - spent() >= cost(level() + addedTotal())) {
            added[index]++;
            refreshLevel();
        }
    }

    private void sub(int index) {
        // No refund is needed, because spent() is recomputed from the smaller planned total.
        if (added[index] > 0) {
            added[index]--;
            refreshLevel();
        }
    }

    // 客户端确认：把新属性和剩余灵魂发给服务端（服务端自己扣灵魂），并同步到本地
    private void confirm(ClickData clickData) {
        // Only the click handled on the client sends anything, and an empty plan sends nothing.
        if (!clickData.isRemote || addedTotal() == 0) return;
        CompoundTag abilities = new CompoundTag();
        for (int i = 0; i < LEVEL_ABILITIES.length; i++) {
            // Absolute new values are written, not increments, in the layout
            // PlayerAbilities.loadFromNBT reads.
            abilities.m_128350_(LEVEL_ABILITIES[i].id, value(LEVEL_ABILITIES[i]) + added[i]);
        }
        // Souls are sent already reduced by the planned cost.
        abilities.m_128350_(AbilityType.SOUL.id, value(AbilityType.SOUL) - spent());
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Abilities", abilities);
        NetworkHandler.sendToServer(new ClientAbilitySyncPacket(tag));
        // The local copy is updated through loadFromNBT, so each value is clamped the same way as
        // a load. This must happen before the plan is cleared: afterwards level() already includes
        // the new points, and the displayed level stays the same once added is zeroed.
        player.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).ifPresent(playerAbilities -> playerAbilities.loadFromNBT(tag));
        Arrays.fill(added, 0);
        refreshLevel();
    }

    private void choose(int index) {
        chosenSlot = index;
        refreshSkills();
        // Rebuilds the lit-campfire line in the same way initWidget does, so the list also
        // refreshes whenever a slot is picked.
        StringBuilder unlocked = new StringBuilder(translate("gui.tde.campfire.unlocked") + ":");
        for (BlockPos pos : CampfireManager.getUnlockedCampfiresForPlayer(player)) {
            unlocked.append(" [").append(pos.m_123341_()).append(", ").append(pos.m_123342_()).append(", ").append(pos.m_123343_()).append("]");
        }
        campfires.updateText(unlocked.toString());
    }

    private void refreshLevel() {
        int level = level() + addedTotal();
        levelText.updateText(translate("gui.tde.campfire.level") + ": " + level);
        // Shows the souls left after the plan, cut to a whole number.
        soulText.updateText(translate("gui.tde.campfire.soul") + ": " + (int) (value(AbilityType.SOUL) - spent()));
        float cost = cost(level);
        // A cost equal to Float.MAX_VALUE is shown as "-" instead of a number.
        costText.updateText(translate("gui.tde.campfire.cost") + ": " + (cost == Float.MAX_VALUE ? "-" : String.valueOf((int) cost)));
        for (int i = 0; i < LEVEL_ABILITIES.length; i++) {
            // The cast binds to value() only, so the shown number is the whole part of the current
            // value plus the planned points.
            valueTexts[i].updateText(String.valueOf((int) value(LEVEL_ABILITIES[i]) + added[i]));
        }
    }

    private void refreshSkills() {
        PlayerPatch<?> patch = EpicFightCapabilities.getEntityPatch(player, PlayerPatch.class);
        Skill chosen = null;
        for (int i = 0; i < SLOTS.length; i++) {
            // Without an Epic Fight patch every slot counts as empty.
            Skill skill = patch == null ? null : patch.getSkill(SLOTS[i]).getSkill();
            // The chosen slot always gets the chosen frame, even when empty; otherwise empty slots
            // use the back frame and filled ones the up frame.
            IGuiTexture slot = i == chosenSlot ? UiResource.SLOT_1_CHOSE : skill == null ? UiResource.SLOT_1_BACK : UiResource.SLOT_1_UP;
            if (skill == null) {
                slotButtons[i].setBackground(slot);
            } else {
                // A SkillInfo supplies its own icon path; any other skill uses its skill texture
                // location.
                String icon = skill instanceof SkillInfo info ? info.getIcon() : skill.getSkillTexture().toString();
                slotButtons[i].setBackground(slot, new ResourceBorderTexture(icon, 12, 12, 0, 0));
            }
            if (i == chosenSlot) chosen = skill;
        }
        // Clears the previous slot's extra widgets so only the chosen skill's info remains.
        skillInfo.clearAllWidgets();
        skillName.updateText(chosen == null ? "" : translate(chosen.getTranslationKey()));
        // Cleared first, so a chosen skill that is not a SkillInfo shows no leftover introduction.
        skillIntroduce.updateText("");
        if (chosen instanceof SkillInfo info) {
            skillIntroduce.updateText(info.getIntroduce().getString());
            WidgetGroup moreInfo = info.getMoreInfo();
            info.setMoreInfo(moreInfo);
            skillInfo.addWidget(moreInfo);
        }
    }

    private float value(AbilityType type) {
        // Reads the live capability value on each call; nothing is cached in this screen.
        return TDEAbilityUtils.getAbility(type, player);
    }

    // 等级 = 六项基础属性之和
    private int level() {
        int level = 0;
        for (AbilityType type : LEVEL_ABILITIES) {
            // Each value is truncated before summing, so 3.7 and 2.5 count as 3 and 2, giving 5.
            level += (int) value(type);
        }
        return level;
    }

    private int addedTotal() {
        return Arrays.stream(added).sum();
    }

    // 计划加点的总花费
    private float spent() {
        // Cost of addedTotal() levels starting from the current level. Example: at level 10 with 2
        // points planned, this prices levels 10 and 11 together, and refreshLevel then asks
        // cost(12) for the next one.
        return LevelCostCalculator.getCostForLevels(level(), addedTotal());
    }

    private static float cost(int level) {
        return LevelCostCalculator.getCostForLevels(level, 1);
    }

    private static String translate(String key) {
        return Component.m_237115_(key).getString();
    }

    private static TextTexture label(WidgetGroup group, int x, int y, int width) {
        // Returns the text rather than the widget, so callers change the label later through
        // updateText.
        TextTexture text = new TextTexture().setType(TextTexture.TextType.LEFT).setWidth(width);
        ImageWidget widget = new ImageWidget();
        widget.setBackground(text);
        // Labels are one text line tall, 12 pixels, at the given width.
        widget.setSize(width, 12);
        widget.setSelfPosition(x, y);
        group.addWidget(widget);
        return text;
    }
}
