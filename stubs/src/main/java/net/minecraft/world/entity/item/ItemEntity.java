// Stand-in for Minecraft's ItemEntity: an item stack lying in (or thrown into) the world.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    public static final EntityType<ItemEntity> TYPE = EntityType.Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("item");
    private ItemStack item = ItemStack.f_41583_;
    /** Ticks before a player may pick it up. */
    public int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(TYPE, level);
        this.m_6034_(x, y, z);
        this.item = stack;
    }

    public ItemStack m_32055_() {
        return item;
    }

    /** Falls (0.04 per tick, drag 0.98) and lands on blocks; vanishes after 6000 ticks. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0) pickupDelay--;
        Vec3 d = m_20184_();
        if (!m_20068_()) d = d.m_82520_(0.0D, -0.04D, 0.0D);
        m_20256_(d);
        m_6478_(MoverType.SELF, d);
        m_20256_(m_20184_().m_82490_(0.98D));
        if (f_19797_ >= 6000) m_146870_();
    }
}
