// Stand-in for Minecraft's command source (class_2168): who runs a command.
package net.minecraft;

public class class_2168 {
    private final class_3222 player;

    /** The player may be null, for a source that is not a player (the server console, say). */
    public class_2168(class_3222 player) { this.player = player; }

    public class_3222 method_44023() { return player; }
}
