// Stand-in for the game itself: a server with one player, that player's client, and the player's typed lines.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.server.MinecraftServer;

import org.lwjgl.glfw.GLFW;

public final class Game {

    /** Plays one line at a time: /command, xp N, tick N, key (G) or die. Chat messages are printed as they arrive. */
    public static void run(BufferedReader in, PrintStream out) throws IOException {
        MinecraftServer server = new MinecraftServer();
        class_3222 player = new class_3222();
        player.chat = message -> out.println(message.getString());
        server.method_3760().method_14571().add(player);
        class_310 client = new class_310(player, new class_634(server.commandManager, new class_2168(player)));
        for (String line; (line = in.readLine()) != null; ) {
            String action = line.trim();
            String[] words = action.split(" +");
            switch (words[0]) {
                case "xp" -> player.method_7316(Integer.parseInt(words[1]));
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        server.tick();
                        client.tick();
                    }
                    out.println("Effects: " + (player.effects.isEmpty() ? "none" : player.effects.values()));
                }
                case "key" -> {
                    KeyBindingHelper.KEYS.stream().filter(key -> key.code == GLFW.GLFW_KEY_G).forEach(class_304::press);
                    client.tick();
                }
                case "die" -> player.method_6078(new class_1282());
                case "" -> { }
                default -> {
                    if (action.startsWith("/")) client.method_1562().method_45730(action.substring(1));
                    else out.println("Unknown action: " + line);
                }
            }
        }
    }
}
