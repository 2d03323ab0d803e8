// Stand-in for Forge's CapabilityToken: `new CapabilityToken<X>(){}` captures the type X for CapabilityManager.get.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;

public abstract class CapabilityToken<T> {
    protected final String getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0].getTypeName();
    }
}
