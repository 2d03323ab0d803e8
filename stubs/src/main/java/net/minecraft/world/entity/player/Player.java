// Stand-in for Minecraft's Player: a living entity with a name, an inventory, item cooldowns and the messages it was sent.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    /** A message the player was sent; overlay means the action bar. */
    public record Message(Component text, boolean overlay) {}

    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public AbstractContainerMenu f_36096_ = new AbstractContainerMenu();
    /** Messages sent to this player, in order. */
    public final List<Message> messages = new ArrayList<>();
    /** Game mode flags (creative, spectator); a run sets them. */
    public boolean creative, spectator;

    public Player(Level level, BlockPos pos, float yRot, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
        this.m_146922_(yRot);
        this.m_5616_(yRot);
        this.m_5618_(yRot);
    }

    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1D).m_22266_(Attributes.f_22283_);
    }

    public String getScoreboardName() {
        return name;
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_(name);
    }

    @Override
    public float m_20192_() {
        return 1.62F;
    }

    @Override
    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public boolean m_7500_() {
        return creative;
    }

    /** Whether this is the client's own player; LocalPlayer says yes. */
    public boolean m_7578_() {
        return false;
    }

    public boolean isSpectator() {
        return spectator;
    }

    public void m_5661_(Component message, boolean overlay) {
        messages.add(new Message(message, overlay));
    }

    public void displayClientMessage(Component message, boolean overlay) {
        m_5661_(message, overlay);
    }

    public void m_213846_(Component message) {
        messages.add(new Message(message, false));
    }

    /** Puts the stack into the inventory (see Inventory.m_36054_). */
    public boolean m_36356_(ItemStack stack) {
        return inventory.m_36054_(stack);
    }

    /** Throws the stack from the player's eyes along its look (0.3 per tick) as an item entity in the level. */
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
        item.pickupDelay = 40;
        Vec3 look = m_20154_();
        item.m_20256_(look.m_82490_(0.3D));
        m_9236_().m_7967_(item);
        return item;
    }

    /** Hands are the selected hotbar slot and the offhand slot; armour is the inventory's armour slots. */
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.m_36056_();
        if (slot == EquipmentSlot.OFFHAND) return inventory.f_35976_.get(0);
        return inventory.f_35975_.get(slot.m_20749_());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.f_35976_.set(0, stack);
        else inventory.f_35975_.set(slot.m_20749_(), stack);
    }

    /** A player is moved by its own client, so only a player in a client level moves itself. */
    @Override
    protected boolean isControlledByLocalInstance() {
        return m_9236_().f_46443_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
    }
}
