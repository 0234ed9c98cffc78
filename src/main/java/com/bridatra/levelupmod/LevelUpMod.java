package com.bridatra.levelupmod;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LevelUpMod implements ModInitializer {

    public static final String MOD_ID = "levelupmod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("LevelUp Mod initializing...");

        // Register all commands
        LevelUpCommands.register();

        // Refresh upgrade effects on all online players once per second
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Effects are refreshed only on ticks divisible by 20, which is once per second at 20
            // ticks per second.
            if (server.method_3780() % 20 == 0) { // every 20 ticks = 1 second
                server.method_3760().method_14571().forEach(player -> {
                    // Creates an empty record for any online player not yet stored, so each
                    // player's buffs last at most 60 ticks after the refresh stops.
                    PlayerUpgradeData.get(player).applyEffects(player);
                });
            }
        });

        LOGGER.info("LevelUp Mod initialized!");
    }
}
