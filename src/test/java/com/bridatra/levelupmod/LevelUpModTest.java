package com.bridatra.levelupmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.IntStream;

import com.bridatra.levelupmod.client.LevelUpModClient;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2168;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The mod's entrypoints run once; each test then plays on a new server with one player. */
class LevelUpModTest {
    /**
     * The leading spaces are part of the title, because chat lines are compared as exact strings.
     */
    private static final String TITLE = "        ⚔  LEVEL UP UPGRADES  ⚔";

    private final MinecraftServer server = new MinecraftServer();
    private final class_3222 player = new class_3222();
    private final class_634 networkHandler = new class_634(server.commandManager, new class_2168(player));
    private final List<String> chat = new ArrayList<>();

    @BeforeAll
    static void initialize() {
        new LevelUpMod().onInitialize();
        new LevelUpModClient().onInitializeClient();
    }

    @BeforeEach
    void join() {
        player.chat = message -> chat.add(message.getString());
        server.method_3760().method_14571().add(player);
    }

    private int run(String command) {
        return server.commandManager.execute(new class_2168(player), command);
    }

    private static void pressG() {
        // KEYS is static and filled once by the client entrypoint; press only queues a press for
        // the next client tick.
        assertEquals(GLFW.GLFW_KEY_G, KeyBindingHelper.KEYS.get(0).code);
        KeyBindingHelper.KEYS.get(0).press();
    }

    @Test
    void upgradeBuysTheNextTier() {
        player.method_7316(10);
        assertEquals(1, run("upgrade health"));
        assertEquals(List.of("✔ Purchased Max Health! (+1 heart(s) max HP) [1/10]"), chat);
        // Ten levels less a first-tier cost of 1 leaves 9.
        assertEquals(9, player.field_7520);
    }

    @Test
    void upgradesShowsTheMenu() {
        player.method_7316(12);
        run("upgrade speed");
        run("upgrade speed");
        assertEquals(1, run("upgrades"));
        // Twelve levels less two Speed tiers leaves 4, so Mining at 3 is affordable, while Damage
        // at 5 gets the Need note.
        assertTrue(chat.containsAll(List.of(TITLE, "Your XP Levels: 4", "✦ Speed [██] [MAXED]",
                "✦ Mining Speed [░░] → Haste I [3 lvl] /upgrade mining",
                "✦ Damage [░░░░░] → Strength I [5 lvl] /upgrade damage (Need 5 lvls)")), chat.toString());
    }

    @Test
    void effectsArePutOnEveryTwentiethTick() {
        player.method_7316(20);
        run("upgrade health");
        run("upgrade health");
        run("upgrade damage");
        // The new server counts its ticks from zero, so no effect appears before the twentieth
        // call.
        for (int i = 0; i < 19; i++) server.tick();
        assertTrue(player.effects.isEmpty());
        server.tick();
        assertEquals("[Health Boost amplifier 1 (40 ticks), Strength amplifier 0 (40 ticks)]", player.effects.values().toString());
        run("upgrade regeneration");
        for (int i = 0; i < 30; i++) server.tick();
        // Regeneration I heals on remaining ticks that are a multiple of 50.
        assertTrue(player.effects.toString().contains("Regeneration amplifier 0 (50 ticks)"));
    }

    @Test
    void eachGPressOpensTheMenu() {
        pressG();
        pressG();
        new class_310(player, networkHandler).tick();
        // Both presses wait for a single client tick, and the title appears twice, so that tick
        // takes every queued press.
        assertEquals(2, Collections.frequency(chat, TITLE));
    }

    @Test
    void costTables() {
        assertEquals(100, IntStream.range(0, 10).map(UpgradeType.HEALTH::getCost).sum());
        assertEquals(75, IntStream.range(0, 5).map(UpgradeType.DAMAGE::getCost).sum());
    }

    @Test
    void refusalsLeaveTheLevelsUntouched() {
        player.method_7316(10);
        run("upgrade speed");
        run("upgrade speed");
        chat.clear();
        assertEquals(0, run("upgrade speed"));
        assertEquals(0, run("upgrade mining"));
        // A maxed upgrade is reported as maxed, and Mining's cost of 3 is refused against 2
        // levels; both calls return 0.
        assertEquals(List.of("✗ Speed is already maxed!", "✗ Need 3 levels (you have 2)."), chat);
        assertEquals(2, player.field_7520);
    }

    @Test
    void purchaseRefusesOnItsOwn() {
        PlayerUpgradeData data = PlayerUpgradeData.get(player);
        assertFalse(data.purchase(UpgradeType.SPEED, player));
        player.method_7316(20);
        assertTrue(data.purchase(UpgradeType.SPEED, player));
        assertTrue(data.purchase(UpgradeType.SPEED, player));
        assertFalse(data.purchase(UpgradeType.SPEED, player));
        // Twenty levels less the 8 paid for two Speed tiers leaves 12; the third purchase fails on
        // the cap, not the cost.
        assertEquals(12, player.field_7520);
        assertEquals(2, data.getLevel(UpgradeType.SPEED));
    }

    @Test
    void aSourceWithNoPlayerIsRefused() {
        assertEquals(0, server.commandManager.execute(new class_2168(null), "upgrades"));
        assertEquals(0, server.commandManager.execute(new class_2168(null), "upgrade health"));
    }

    @Test
    void aPressOutsideAWorldIsDropped() {
        pressG();
        // This tick has no player but must still take the press, since the next tick with a player
        // opens no menu.
        new class_310(null, networkHandler).tick();
        new class_310(player, networkHandler).tick();
        assertTrue(chat.isEmpty());
    }
}
