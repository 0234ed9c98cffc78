// Stand-in for Minecraft's command manager (class_2170): its dispatcher gets every mod's commands when it is made.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        // Registry access and environment are null here; Minecraft passes real ones.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { return new LiteralArgumentBuilder<>(literal); }

    /** Runs a command line (without its slash); an unknown or incomplete one sends the source's player an error. */
    public int execute(class_2168 source, String line) {
        try {
            return dispatcher.execute(line, source);
        } catch (IllegalArgumentException e) {
            class_3222 player = source.method_44023();
            if (player != null) player.method_64398(class_2561.method_43470(e.getMessage()).method_27692(class_124.field_1061));
            return 0;
        }
    }
}
