/*
 * Forge entry point for the mod. Its constructor first adds the skill category and slot enums to
 * Epic Fight, then attaches every deferred register to the mod event bus. After that it registers
 * the NPC UI factory, the ability rules and the network packets, and adds listeners on both the
 * mod and Forge buses. Handlers that only draw are registered later, from the client setup
 * listener.
 */
package com.zalnevo.tde.main;

import com.zalnevo.tde.block.FogBlockRegister;
import com.zalnevo.tde.block.respawncampfireblock.FireBlockRegister;
import com.zalnevo.tde.capabilitiy.player.TDEPlayerCapabilities;
import com.zalnevo.tde.capabilitiy.player.ability.rule.AbilityRuleInitializer;
import com.zalnevo.tde.client.hud.TDEHud;
import com.zalnevo.tde.client.sound.TDESounds;
import com.zalnevo.tde.effect.TDEMobEffects;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.boss.BossBarEventHandler;
import com.zalnevo.tde.epicfight.skill.TDEDatakeys;
import com.zalnevo.tde.epicfight.skill.TDESkillCategories;
import com.zalnevo.tde.epicfight.skill.TDESkillSlots;
import com.zalnevo.tde.events.EntityCleanerSystem;
import com.zalnevo.tde.events.ForgeModEvents;
import com.zalnevo.tde.item.TDEArmorItems;
import com.zalnevo.tde.item.TDEWeaponitems;
import com.zalnevo.tde.item.uesItem.skillbook.SkillBookItems;
import com.zalnevo.tde.ldlib.NPCEntityUIFactory;
import com.zalnevo.tde.ldlib.TDEUIFactory;
import com.zalnevo.tde.network.NetworkHandler;
import com.zalnevo.tde.particle.TDEParticles;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillSlot;

@Mod(TDEMOD.MOD_ID)
public class TDEMOD {
    public static final String MOD_ID = "tde";
    public static final Logger LOGGER = LogUtils.getLogger();
    public TDEMOD(FMLJavaModLoadingContext context) {
        // Hands this mod's skill category and slot enum classes to Epic Fight's enum managers
        // under MOD_ID, ahead of every other registration in the constructor.
        SkillCategories.ENUM_MANAGER.registerEnumCls(MOD_ID, TDESkillCategories.class);
        SkillSlot.ENUM_MANAGER.registerEnumCls(MOD_ID, TDESkillSlots.class);
        // Deferred registers must be attached to this bus during construction, before Forge fires
        // its registry events; any register left unattached would never have its entries
        // registered.
        IEventBus modEventBus = context.getModEventBus();
        //药水效果注册
        TDEMobEffects.EFFECTS.register(modEventBus);
        //武器注册
        TDEWeaponitems.ITEMS.register(modEventBus);
        // Each creative tab is its own DeferredRegister and needs attaching separately from the
        // items it shows.
        TDEWeaponitems.TDE_WEAPONITEM_TAB.register(modEventBus);
        TDEArmorItems.ITEMS.register(modEventBus);
        TDEArmorItems.TDE_ARMORITEM_TAB.register(modEventBus);
        //Data注册
        TDEDatakeys.DATA_KEYS.register(modEventBus);
        //音效注册
        TDESounds.SOUND_EVENTS.register(modEventBus);
        //粒子注册
        TDEParticles.PARTICLES.register(modEventBus);
        //实体注册
        TDEEntities.ENTITIES.register(modEventBus);
        //方块注册
        FireBlockRegister.BLOCKS.register(modEventBus);
        // Blocks, block entities, block items and the tab are four separate registers, and all
        // four must be attached for the campfire to work fully.
        FireBlockRegister.BLOCK_ENTITIES.register(modEventBus);
        FireBlockRegister.ITEMS.register(modEventBus);
        FireBlockRegister.TDE_CAMPFIRE_TAB.register(modEventBus);
        //雾门注册
        FogBlockRegister.BLOCKS.register(modEventBus);
        // Same four-register pattern as the campfire, here for the fog gate.
        FogBlockRegister.BLOCK_ENTITIES.register(modEventBus);
        FogBlockRegister.ITEMS.register(modEventBus);
        FogBlockRegister.TDE_FOG_GATE_TAB.register(modEventBus);
        //功能书注册
        SkillBookItems.ITEMS.register(modEventBus);
        // The skill book tab is attached right after the items it lists.
        SkillBookItems.TDE_SKILL_TAB.register(modEventBus);
        //ldlib实体注册
        TDEUIFactory.register(NPCEntityUIFactory.INSTANCE);
        //自定义技能规则注册
        AbilityRuleInitializer.register();
        //注册网络信道
        NetworkHandler.registerPackets();
        // Capability registration listens on the mod bus, whereas the two handlers below go on the
        // Forge game bus.
        modEventBus.addListener(TDEPlayerCapabilities::register);
        // Registering instances subscribes their non-static @SubscribeEvent methods, on both
        // physical sides.
        MinecraftForge.EVENT_BUS.register(new ForgeModEvents());
        MinecraftForge.EVENT_BUS.register(new EntityCleanerSystem());
        // client() runs only on FMLClientSetupEvent, so the handlers it adds, which only draw, exist
        // only on the physical client; server logic such as the cleaner is registered above.
        modEventBus.addListener(this::client);
    }
    /**
     * Runs once during client setup; each handler is registered a single time on the global Forge
     * bus.
     */
    private void client(final FMLClientSetupEvent event){
        MinecraftForge.EVENT_BUS.register(new TDEHud());
        MinecraftForge.EVENT_BUS.register(new BossBarEventHandler());
    }
}
