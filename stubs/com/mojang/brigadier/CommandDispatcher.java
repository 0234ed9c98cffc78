// Stand-in for Brigadier's command dispatcher: a tree of literal words.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    /** Walks the tree by the line's words and runs the last one's command. */
    public int execute(String line, S source) {
        LiteralArgumentBuilder<S> node = root;
        for (String word : line.trim().split(" +")) {
            node = node.children.get(word);
            // Brigadier throws CommandSyntaxException here, not IllegalArgumentException.
            if (node == null) throw new IllegalArgumentException("Unknown command: /" + line);
        }
        if (node.command == null) throw new IllegalArgumentException("Incomplete command: /" + line);
        return node.command.run(new CommandContext<>(source));
    }
}
