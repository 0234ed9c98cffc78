/*
 * Registers a key binding, G by default, and at the end of each client tick turns its presses into
 * an "upgrades" command sent to the server. The tick listener reads the static field set at
 * registration.
 */
package com.bridatra.levelupmod.client;

import com.bridatra.levelupmod.LevelUpMod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class LevelUpModClient implements ClientModInitializer {
    /**
     * Category id is built from the mod ID plus "general".
     */
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655(LevelUpMod.MOD_ID, "general"));
    private static class_304 openMenuKey;

    @Override
    public void onInitializeClient() {
        openMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.levelupmod.open_menu",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                CATEGORY
        ));

        // Opening the menu is done by running the server-side "upgrades" command
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops rather than checking once, so that several presses queued in one tick each
            // send the command.
            while (openMenuKey.method_1436()) {
                // With no player or no connection, presses are still drained but send nothing.
                if (client.field_1724 != null && client.method_1562() != null) {
                    client.method_1562().method_45730("upgrades");
                }
            }
        });

        LevelUpMod.LOGGER.info("LevelUp Mod client initialized!");
    }
}
