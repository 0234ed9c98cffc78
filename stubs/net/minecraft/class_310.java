// Stand-in for Minecraft's client (class_310): its player and network handler, and its tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    /** The player in the world, or null outside a world. */
    public final class_3222 field_1724;
    private final class_634 networkHandler;

    public class_310(class_3222 player, class_634 networkHandler) {
        this.field_1724 = player;
        this.networkHandler = networkHandler;
    }

    public class_634 method_1562() { return networkHandler; }

    public void tick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }
}
