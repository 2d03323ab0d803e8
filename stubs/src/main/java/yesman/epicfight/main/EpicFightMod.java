// Stand-in for Epic Fight's mod class: registers Epic Fight's registries and capability, attaches entity patches, ticks them and lets them judge each hurt.
package yesman.epicfight.main;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import yesman.epicfight.api.utils.AttackResult;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.particle.EpicFightParticles;
import yesman.epicfight.skill.SkillCategories;
import yesman.epicfight.skill.SkillCategory;
import yesman.epicfight.skill.SkillDataKeys;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.skill.SkillSlots;
import yesman.epicfight.world.capabilities.EpicFightCapabilities;
import yesman.epicfight.world.capabilities.entitypatch.EntityPatch;
import yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch;
import yesman.epicfight.world.capabilities.provider.EntityPatchProvider;
import yesman.epicfight.world.entity.ai.attribute.EpicFightAttributes;

// The loader constructs it before the mods that depend on Epic Fight.
@Mod(EpicFightMod.MODID)
public class EpicFightMod {
    public static final String MODID = "epicfight";
    public static final ResourceLocation ENTITY_PATCH_KEY = new ResourceLocation(MODID, "entity_cap");

    public EpicFightMod(FMLJavaModLoadingContext context) {
        SkillCategory.ENUM_MANAGER.registerEnumCls(MODID, SkillCategories.class);
        SkillSlot.ENUM_MANAGER.registerEnumCls(MODID, SkillSlots.class);
        IEventBus modBus = context.getModEventBus();
        EpicFightSounds.SOUNDS.register(modBus);
        EpicFightParticles.PARTICLES.register(modBus);
        EpicFightAttributes.ATTRIBUTES.register(modBus);
        SkillDataKeys.DATA_KEYS.register(modBus);
        modBus.addListener(EpicFightMod::registerCapabilities);
        MinecraftForge.EVENT_BUS.register(EpicFightMod.class);
    }

    private static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(EntityPatch.class);
    }

    // Each new entity whose type has a patch factory gets an EntityPatchProvider (the patch is made and constructed there).
    @SubscribeEvent
    public static void attachEntityPatch(AttachCapabilitiesEvent<Entity> event) {
        EntityPatchProvider provider = new EntityPatchProvider(event.getObject());
        if (provider.hasCapability()) event.addCapability(ENTITY_PATCH_KEY, provider);
    }

    // Each living tick: the first one in a level joins the patch to the world (mobs set up their AI on the server), then the patch ticks.
    @SubscribeEvent
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void tickEntityPatch(LivingEvent.LivingTickEvent event) {
        LivingEntityPatch patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), LivingEntityPatch.class);
        if (patch == null) return;
        if (!patch.isInitialized()) patch.onJoinWorld(event.getEntity());
        patch.tick(event);
    }

    // Every hurt of an entity with a patch: its tryHurt (a player's HURT_EVENT_PRE listeners, then its state) judges it; one that deals no damage is canceled.
    @SubscribeEvent
    public static void hurtEntityPatch(LivingAttackEvent event) {
        LivingEntityPatch<?> patch = EpicFightCapabilities.getEntityPatch(event.getEntity(), LivingEntityPatch.class);
        if (patch == null) return;
        AttackResult result = patch.tryHurt(event.getSource(), event.getAmount());
        if (!result.resultType.dealtDamage()) {
            patch.refusedHurtResult = result.resultType;
            event.setCanceled(true);
        }
    }
}
