package com.bridatra.levelupmod.mixin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import net.fabricmc.loader.Launcher;

import org.junit.jupiter.api.Test;

class PlayerDeathMixinTest {

    @Test
    void dyingResetsEveryUpgrade() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Goes through the Launcher, whose class loader applies the mod's Mixins; the stub's own
        // death method does nothing.
        Launcher.run(new StringReader("xp 10\n/upgrade health\ndie\n/upgrades\n"), new PrintStream(out, true, UTF_8));
        String shown = out.toString(UTF_8);
        assertTrue(shown.contains("☠ You died! All upgrades have been reset.\n"), shown);
        assertTrue(shown.contains("✦ Max Health [░░░░░░░░░░] → +1 heart(s) max HP [1 lvl] /upgrade health\n"), shown);
    }
}
