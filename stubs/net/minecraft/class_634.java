// Stand-in for Minecraft's client network handler (class_634): a chat command goes to the server as its player's.
package net.minecraft;

public class class_634 {
    private final class_2170 commands;
    private final class_2168 source;

    public class_634(class_2170 commands, class_2168 source) {
        this.commands = commands;
        this.source = source;
    }

    public void method_45730(String command) { commands.execute(source, command); }
}
