package com.zalnevo.tde.client.hud;

import com.github.leawind.thirdperson.ThirdPerson;
import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.capabilitiy.player.ability.PlayerAbilities;
import com.zalnevo.tde.entity.enemy.EnemyEntity;
import com.zalnevo.tde.entity.player.TDELocalPlayerPatch;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.util.TDEAbilityUtils;
import com.zalnevo.tde.util.TDEUIUtils;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import yesman.epicfight.skill.Skill;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

/**
 * The player's HUD: health, energy and mana bars with a trailing layer, soul fire and souls, the
 * lock-on mark, the five cycle slots and the notice of a skill just learned.
 */
public class TDEHud {
    public static TDEHud instance;
    private static final List<TDESkillSlots> CYCLE_SLOTS = List.of(TDESkillSlots.CYCLE_1, TDESkillSlots.CYCLE_2, TDESkillSlots.CYCLE_3, TDESkillSlots.CYCLE_4, TDESkillSlots.CYCLE_5);
    // Ticks the learned skill stays on screen.
    private static final int LEARN_TIME = 60;

    private float renderHealth;
    private float renderEnergy;
    private float renderMana;
    private Skill learnedSkill;
    private int learnTick;

    public TDEHud() {
        instance = this;
    }

    public void showLearnSkill(Skill skill) {
        this.learnedSkill = skill;
        this.learnTick = LEARN_TIME;
    }

    /**
     * The trailing values step toward the real ones at the speeds EnemyEntity uses (health 1,
     * energy 0.5), so a loss shows for a moment.
     */
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (event.phase != TickEvent.Phase.END || player == null) return;
        this.renderHealth = step(this.renderHealth, player.m_21223_(), 1.0F);
        this.renderEnergy = step(this.renderEnergy, TDEAbilityUtils.getAbility(AbilityType.ENERGY, player), 0.5F);
        this.renderMana = step(this.renderMana, TDEAbilityUtils.getAbility(AbilityType.MANA, player), 0.5F);
        if (this.learnTick > 0) this.learnTick--;
    }

    private static float step(float render, float value, float speed) {
        return render > value ? Math.max(value, render - speed) : Math.min(value, render + speed);
    }

    @SubscribeEvent
    public void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null) return;
        GuiGraphics graphics = event.getGuiGraphics();
        int width = minecraft.m_91268_().m_85445_();
        int height = minecraft.m_91268_().m_85446_();
        // Bars grow past their texture width as the dynamic max passes the type's default max.
        PlayerAbilities abilities = player.getCapability(TDEPlayerCapabilities.PLAYER_ABILITIES).orElse(null);
        float maxEnergy = abilities == null ? AbilityType.ENERGY.max : abilities.get(AbilityType.ENERGY).getCurrentMax();
        float maxMana = abilities == null ? AbilityType.MANA.max : abilities.get(AbilityType.MANA).getCurrentMax();
        TDEUIUtils.drawDoubleTDEBar(this.renderHealth, player.m_21223_(), player.m_21233_(), height - 64, TDEHudID.BAR_LONG, TDEHudID.BAR_HEALTH, TDEHudID.BAR_HEALTH_B, graphics, 256, 16, 250, 16);
        TDEUIUtils.drawDoubleTDEGrowBar(this.renderEnergy, TDEAbilityUtils.getAbility(AbilityType.ENERGY, player), maxEnergy, AbilityType.ENERGY.max, height - 47, TDEHudID.BAR_SHORT, TDEHudID.BAR_ENERGY, TDEHudID.BAR_ENERGY_B, graphics, 128, 8, 126, 8);
        TDEUIUtils.drawDoubleTDEGrowBar(this.renderMana, TDEAbilityUtils.getAbility(AbilityType.MANA, player), maxMana, AbilityType.MANA.max, height - 38, TDEHudID.BAR_SHORT, TDEHudID.BAR_MANA, TDEHudID.BAR_MANA_B, graphics, 128, 8, 126, 8);
        // Soul fire at the bottom left, souls at the bottom right: an icon and its count.
        drawCount(graphics, TDEHudID.SOUL_FIRE, (int) TDEAbilityUtils.getAbility(AbilityType.SOULFIRE, player), 4, height - 20);
        int souls = (int) TDEAbilityUtils.getAbility(AbilityType.SOUL, player);
        drawCount(graphics, TDEHudID.SOUL, souls, width - 24 - String.valueOf(souls).length() * 8, height - 20);

        TDELocalPlayerPatch patch = EpicFightCapabilities.getEntityPatch(player, TDELocalPlayerPatch.class);
        if (patch != null) {
            drawCycleSlots(graphics, patch, (int) TDEAbilityUtils.getAbility(AbilityType.CYCLE, player), height);
            drawLockOn(graphics, patch, event.getPartialTick(), width, height);
        }
        if (this.learnTick > 0 && this.learnedSkill != null) {
            Component name = Component.m_237115_(this.learnedSkill.getTranslationKey());
            graphics.m_280163_(this.learnedSkill.getSkillTexture(), width / 2 - 16, height / 3, 0, 0, 32, 32, 32, 32);
            graphics.m_280614_(minecraft.f_91062_, name, width / 2 - minecraft.f_91062_.m_92852_(name) / 2, height / 3 + 36, 16777215, true);
        }
    }

    /**
     * A 16x16 icon, then the value in 8x10 digits cut from the number strip (0 to 9, left to
     * right).
     */
    private static void drawCount(GuiGraphics graphics, ResourceLocation icon, int value, int x, int y) {
        graphics.m_280163_(icon, x, y, 0, 0, 16, 16, 16, 16);
        String digits = String.valueOf(value);
        for (int i = 0; i < digits.length(); i++) {
            graphics.m_280163_(TDEHudID.NUMBER, x + 20 + i * 8, y + 3, (digits.charAt(i) - '0') * 8, 0, 8, 10, 80, 10);
        }
    }

    /**
     * Each slot is skill_down under the skill's icon and skill_up over it; the slot of the current
     * cycle gets skill_up_now instead.
     */
    private static void drawCycleSlots(GuiGraphics graphics, TDELocalPlayerPatch patch, int cycle, int height) {
        for (TDESkillSlots slot : CYCLE_SLOTS) {
            int x = 4 + (slot.getCycle() - 1) * 22;
            int y = height - 46;
            Skill skill = patch.getSkill(slot).getSkill();
            graphics.m_280163_(TDEHudID.SKILL_DOWN, x, y, 0, 0, 20, 20, 20, 20);
            if (skill != null) graphics.m_280163_(skill.getSkillTexture(), x + 2, y + 2, 0, 0, 16, 16, 16, 16);
            graphics.m_280163_(slot.getCycle() == cycle ? TDEHudID.SKILL_UP_NOW : TDEHudID.SKILL_UP, x, y, 0, 0, 20, 20, 20, 20);
        }
    }

    /**
     * The mark sits where the locked target's aim point (its lock position, else 0.6 of its height)
     * falls on the screen; nothing is drawn for a point behind the camera.
     */
    private static void drawLockOn(GuiGraphics graphics, TDELocalPlayerPatch patch, float partialTick, int width, int height) {
        LivingEntity target = patch.getTarget();
        Camera camera = ThirdPerson.CAMERA_AGENT.getRawCamera();
        if (!patch.isLockon() || target == null || camera == null) return;
        Vec3 aim = target instanceof EnemyEntity enemy && enemy.getLockPos() != null ? enemy.getLockPos()
                : target.m_20318_(partialTick).m_82520_(0, target.m_20206_() * 0.6, 0);
        Vec3 rel = aim.m_82546_(camera.m_90583_());
        // Yaw 0 looks along +z and a positive pitch looks down.
        double yaw = Math.toRadians(camera.m_90590_());
        double pitch = Math.toRadians(camera.m_90589_());
        Vec3 forward = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        Vec3 right = new Vec3(-Math.cos(yaw), 0, -Math.sin(yaw));
        Vec3 up = new Vec3(-Math.sin(yaw) * Math.sin(pitch), Math.cos(pitch), Math.cos(yaw) * Math.sin(pitch));
        double depth = rel.m_82526_(forward);
        if (depth < 0.05) return;
        double scale = depth * Math.tan(Math.toRadians(Minecraft.m_91087_().f_91066_.m_231837_().m_231551_()) / 2);
        int x = (int) (width / 2.0 * (1 + rel.m_82526_(right) / (scale * width / height)));
        int y = (int) (height / 2.0 * (1 - rel.m_82526_(up) / scale));
        graphics.m_280163_(TDEHudID.LOCK_ON_1, x - 8, y - 8, 0, 0, 16, 16, 16, 16);
    }
}
