// Stand-in for Forge's RegisterCapabilitiesEvent: posted on the mod bus; register(Class) makes that capability usable.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

public class RegisterCapabilitiesEvent extends Event {
    public RegisterCapabilitiesEvent() {}

    public <T> void register(Class<T> type) {
        CapabilityManager.get(type.getName()).registered = true;
    }
}
