/*
 * Base for NPC mobs that open a dialogue UI. A server-side openUI call hands the entity and player
 * to NPCEntityUIFactory, and createUI(Player) wraps the widget group from the no-argument createUI
 * in a ModularUI bound to this entity. The entity pairs with NPCPatch, which reads
 * getIdleAnimation when it builds its animator, so subclasses override that method together with
 * the mesh methods. Incoming damage calls are refused outright.
 */
package com.zalnevo.tde.entity.npc;

import com.lowdragmc.lowdraglib.gui.modular.ModularUI;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.zalnevo.tde.client.gui.npc.NPCDialogueUI;
import com.zalnevo.tde.entity.TDEMeshEntity;
import com.zalnevo.tde.ldlib.NPCEntityUIFactory;
import com.zalnevo.tde.ldlib.TDEIUIHolder;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;

public class NPCEntity extends Mob implements TDEIUIHolder.EntityUI, TDEMeshEntity {
    protected NPCEntity(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    /**
     * This only acts for a ServerPlayer. On the client the instanceof check fails and nothing
     * opens, so opening must be started from server-side code.
     */
    public void openUI(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            NPCEntityUIFactory.INSTANCE.openUI(this, serverPlayer);
        }
    }

    /**
     * Starts from the attribute builder returned by Animal.m_21552_, sets three attributes to 500
     * each and builds the supplier.
     */
    public static AttributeSupplier getDefaultAttribute() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 500)
                .m_22268_(Attributes.f_22284_, 500)
                .m_22268_(Attributes.f_22278_, 500)
                .m_22265_();
    }

    /**
     * Returns the NPCPatch found through the EpicFightCapabilities lookup, so the result depends
     * on a patch of that class being attached to this entity.
     */
    public NPCPatch getPatch() {
        return EpicFightCapabilities.getEntityPatch(this, NPCPatch.class);
    }

    /**
     * NPCPatch registers whatever this returns as the IDLE living animation. The base returns null
     * and subclasses such as N1Entity override it.
     */
    public AssetAccessor<? extends StaticAnimation> getIdleAnimation() {
        return null;
    }

    @Override
    public ModularUI createUI(Player player) {
        // Pairs the widget tree from createUI() with this entity as holder, so overriding the
        // no-argument createUI changes the content without touching this wiring.
        return new ModularUI(createUI(), this, player);
    }

    public WidgetGroup createUI() {
        return NPCDialogueUI.createUI();
    }

    /**
     * These are fixed answers for the UI holder contract: the holder never reports itself invalid
     * or remote, and dirty marks are ignored.
     */
    @Override
    public boolean isInvalid() {
        return false;
    }

    @Override
    public boolean isRemote() {
        return false;
    }

    @Override
    public void markAsDirty() {

    }

    @Override
    public boolean m_142559_() {
        return super.m_142559_();
    }

    @Override
    public LivingEntity self() {
        return super.self();
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    /**
     * Refuses every hit by returning false without calling super, so none of Mob's damage handling
     * runs for an NPC.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }
}
