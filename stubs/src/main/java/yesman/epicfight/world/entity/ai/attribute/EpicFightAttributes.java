// Stand-in for Epic Fight's EpicFightAttributes: its entity attributes, registered under "epicfight".
package yesman.epicfight.world.entity.ai.attribute;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class EpicFightAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(new ResourceLocation("minecraft", "attribute"), "epicfight");

    // How many entities one attack phase may hit.
    public static final RegistryObject<Attribute> MAX_STRIKES = ATTRIBUTES.register("max_strikes",
            () -> new RangedAttribute("attribute.name.epicfight.max_strikes", 1.0D, 1.0D, Double.MAX_VALUE));
}
