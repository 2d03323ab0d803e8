/*
 * Declares the mod's entity types in a deferred register under the "tde" namespace. Each field
 * passes a name and a configured builder to the private register helper, which delays building the
 * type until the registry event runs. Projectiles and visual-effect types use MobCategory.MISC
 * with a tracking int of 32. Bosses, enemies and the XEntity type use MONSTER with 64. N1 is the
 * exception: it uses MISC with 64. Each builder ends with m_20717_(1).
 */
package com.zalnevo.tde.entity;

import com.zalnevo.tde.entity.boss.B1.B1Entity;
import com.zalnevo.tde.entity.boss.b2.B2Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_1.E1_1Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_3.E1_3Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_4.E1_4Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_5.E1_5Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_6.E1_6Entity;
import com.zalnevo.tde.entity.npc.n1.N1Entity;
import com.zalnevo.tde.entity.skill.other.ArrowEntity;
import com.zalnevo.tde.entity.skill.se_1.SoulFireBallEntity;
import com.zalnevo.tde.entity.skill.se_1.SoulGroundFlameEntity;
import com.zalnevo.tde.entity.vfx.soulfire.BossSoulFireEntity;
import com.zalnevo.tde.entity.vfx.soulfire.SoulFireEntity;
import com.zalnevo.tde.entity.xuan.XEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TDEEntities {
    /**
     * This register's namespace has to match the "tde" used in register(), or the built type's id
     * string and its registry key would disagree.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "tde");

    /**
     * Projectile and skill types take small or zero float sizes and a tracking int of 32, because
     * they are short-lived and only need nearby clients.
     */
    public static final RegistryObject<EntityType<SoulFireBallEntity>> SOUL_FIRE_BALL = register("soul_fire_ball",
            EntityType.Builder.m_20704_(SoulFireBallEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(32).m_20717_(1));
    /**
     * Passing 0, 0 to m_20699_ gives this type and the two soul fire types below no size at all;
     * they exist only to carry effects.
     */
    public static final RegistryObject<EntityType<SoulGroundFlameEntity>> SOUL_GROUND_FLAME = register("soul_ground_flame",
            EntityType.Builder.m_20704_(SoulGroundFlameEntity::new, MobCategory.MISC).m_20699_(0, 0).m_20702_(32).m_20717_(1));
    /**
     * ARROW_1 is the only type whose builder also calls m_20716_().
     */
    public static final RegistryObject<EntityType<ArrowEntity>> ARROW_1 = register("arrow_1",
            EntityType.Builder.m_20704_(ArrowEntity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(32).m_20717_(1).m_20716_());

    public static final RegistryObject<EntityType<SoulFireEntity>> SOUL_FIRE = register("soul_fire",
            EntityType.Builder.m_20704_(SoulFireEntity::new, MobCategory.MISC).m_20699_(0, 0).m_20702_(32).m_20717_(1));

    public static final RegistryObject<EntityType<BossSoulFireEntity>> BOSS_SOUL_FIRE = register("boss_soul_fire",
            EntityType.Builder.m_20704_(BossSoulFireEntity::new, MobCategory.MISC).m_20699_(0, 0).m_20702_(32).m_20717_(1));

    /**
     * The registry name "aaaaa_xuan" differs from the field name AAA_XUAN, so lookups by id must
     * use "tde:aaaaa_xuan".
     */
    public static final RegistryObject<EntityType<XEntity>> AAA_XUAN = register("aaaaa_xuan",
            EntityType.Builder.m_20704_(XEntity::new, MobCategory.MONSTER).m_20699_(1, 1).m_20702_(64).m_20717_(1));

    /**
     * Boss types pass larger float pairs (2.5 by 3 and 2 by 3) and a tracking int of 64, so
     * clients further away keep them.
     */
    public static final RegistryObject<EntityType<B1Entity>> B1 = register("b1",
            EntityType.Builder.m_20704_(B1Entity::new, MobCategory.MONSTER).m_20699_(2.5F, 3F).m_20702_(64).m_20717_(1));
    public static final RegistryObject<EntityType<B2Entity>> B2 = register("b2",
            EntityType.Builder.m_20704_(B2Entity::new, MobCategory.MONSTER).m_20699_(2F, 3F).m_20702_(64).m_20717_(1));

    /**
     * N1 uses MobCategory.MISC even though its builder values (1 by 2, tracking 64) match those of
     * the creature types.
     */
    public static final RegistryObject<EntityType<N1Entity>> N1 = register("n1",
            EntityType.Builder.m_20704_(N1Entity::new, MobCategory.MISC).m_20699_(1F, 2F).m_20702_(64).m_20717_(1));

    /**
     * E1_1 has the largest float pair of all types here (3 by 4); the other E1 types use 1 by 2,
     * except E1_4 at 1.5 by 3.
     */
    public static final RegistryObject<EntityType<E1_1Entity>> E1_1 = register("e1_1",
            EntityType.Builder.m_20704_(E1_1Entity::new, MobCategory.MONSTER).m_20699_(3F, 4F).m_20702_(64).m_20717_(1));
    public static final RegistryObject<EntityType<E1_2Entity>> E1_2 = register("e1_2",
            EntityType.Builder.m_20704_(E1_2Entity::new, MobCategory.MONSTER).m_20699_(1F, 2F).m_20702_(64).m_20717_(1));
    public static final RegistryObject<EntityType<E1_3Entity>> E1_3 = register("e1_3",
            EntityType.Builder.m_20704_(E1_3Entity::new, MobCategory.MONSTER).m_20699_(1F, 2F).m_20702_(64).m_20717_(1));
    public static final RegistryObject<EntityType<E1_4Entity>> E1_4 = register("e1_4",
            EntityType.Builder.m_20704_(E1_4Entity::new, MobCategory.MONSTER).m_20699_(1.5F, 3F).m_20702_(64).m_20717_(1));
    public static final RegistryObject<EntityType<E1_5Entity>> E1_5 = register("e1_5",
            EntityType.Builder.m_20704_(E1_5Entity::new, MobCategory.MONSTER).m_20699_(1F, 2F).m_20702_(64).m_20717_(1));
    public static final RegistryObject<EntityType<E1_6Entity>> E1_6 = register("e1_6",
            EntityType.Builder.m_20704_(E1_6Entity::new, MobCategory.MONSTER).m_20699_(1F, 2F).m_20702_(64).m_20717_(1));

    /**
     * The builder is captured in the supplier rather than built at once, so m_20712_ runs only
     * when the deferred register fires. Any later change to the shared builder object would show
     * up in the built type.
     */
    private static <T extends Entity>  RegistryObject<EntityType<T>> register(String name, EntityType.Builder<T> entityTypeBuilder) {
        // The id string passed to m_20712_ is the full "tde:" name; for example, register("b1", …)
        // builds with "tde:b1".
        return ENTITIES.register(name, () -> entityTypeBuilder.m_20712_(new ResourceLocation("tde", name).toString()));
    }
}
