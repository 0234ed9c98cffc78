// Stand-in for Minecraft's server: its tick count, players, command manager and tick.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2170;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    public final class_2170 commandManager = new class_2170();
    private int ticks;

    public int method_3780() { return ticks; }

    public class_3324 method_3760() { return playerManager; }

    public void tick() {
        ticks++;
        playerManager.method_14571().forEach(class_3222::tickEffects);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
