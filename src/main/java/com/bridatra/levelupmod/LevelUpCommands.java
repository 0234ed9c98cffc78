/*
 * Registers chat commands that let a player spend experience levels on stat upgrades: /upgrades
 * prints a text menu and /upgrade <type> buys one tier. Both paths look up the player's record
 * through PlayerUpgradeData.get and read tiers, costs and descriptions from UpgradeType before
 * writing text back to the player. Only buyUpgrade changes state, through
 * PlayerUpgradeData.purchase. register only adds a callback, so the commands exist once the
 * dispatcher fires it.
 */
package com.bridatra.levelupmod;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class LevelUpCommands {

    public static void register() {
        // The registry-access and environment arguments are ignored, so the same commands are
        // added in every environment the callback fires for.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommands(dispatcher);
        });
    }

    /**
     * Each literal under /upgrade maps to one UpgradeType constant by hand. A new enum constant
     * needs its own branch here to be buyable, although the menu would still list it with its
     * lowercase command name.
     */
    private static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        // /upgrades — open upgrade menu
        dispatcher.register(
            class_2170.method_9247("upgrades")
                .executes(ctx -> {
                    class_3222 player = ctx.getSource().method_44023();
                    // Returns 0 with no output when the command source yields no player.
                    if (player == null) return 0;
                    showUpgradeMenu(player);
                    return 1;
                })
        );

        // /upgrade <type>
        dispatcher.register(
            class_2170.method_9247("upgrade")
                .then(class_2170.method_9247("health")
                    .executes(ctx -> buyUpgrade(ctx.getSource(), UpgradeType.HEALTH)))
                .then(class_2170.method_9247("damage")
                    .executes(ctx -> buyUpgrade(ctx.getSource(), UpgradeType.DAMAGE)))
                .then(class_2170.method_9247("speed")
                    .executes(ctx -> buyUpgrade(ctx.getSource(), UpgradeType.SPEED)))
                .then(class_2170.method_9247("defense")
                    .executes(ctx -> buyUpgrade(ctx.getSource(), UpgradeType.DEFENSE)))
                .then(class_2170.method_9247("mining")
                    .executes(ctx -> buyUpgrade(ctx.getSource(), UpgradeType.MINING)))
                .then(class_2170.method_9247("regeneration")
                    .executes(ctx -> buyUpgrade(ctx.getSource(), UpgradeType.REGENERATION)))
        );
    }

    /**
     * Read-only: prints a header, the level count, one line per UpgradeType in declaration order,
     * then a footer, without buying anything.
     */
    private static void showUpgradeMenu(class_3222 player) {
        PlayerUpgradeData data = PlayerUpgradeData.get(player);

        player.method_64398(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
            .method_27692(class_124.field_1065));
        player.method_64398(class_2561.method_43470("        ⚔  LEVEL UP UPGRADES  ⚔")
            .method_27695(class_124.field_1054, class_124.field_1067));
        player.method_64398(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
            .method_27692(class_124.field_1065));
        // field_7520 is the level count shown here, the same value that buyUpgrade and purchase
        // compare against costs.
        player.method_64398(class_2561.method_43470("Your XP Levels: " + player.field_7520)
            .method_27692(class_124.field_1075));
        player.method_64398(class_2561.method_43470(""));

        for (UpgradeType type : UpgradeType.values()) {
            int current = data.getLevel(type);
            int max = type.getMaxBuys();
            String bar = buildBar(current, max);
            String cmdName = type.name().toLowerCase();

            // The >= check means a tier at or above maxBuys shows as maxed instead of a cost.
            if (current >= max) {
                player.method_64398(class_2561.method_43470(
                        "✦ " + type.getDisplayName() + " " + bar + " [MAXED]")
                    .method_27692(class_124.field_1060));
            } else {
                // Cost and effect are for the next tier. At DAMAGE tier 2 the cost is 5 + 2*5 = 15
                // and the effect is "Strength III".
                int cost = data.getNextCost(type);
                String effect = type.getDescription(current);
                // This only picks a colour and hint; buyUpgrade and purchase enforce the limit
                // themselves.
                boolean canAfford = player.field_7520 >= cost;
                class_124 color = canAfford ? class_124.field_1068 : class_124.field_1063;
                String affordStr = canAfford ? "" : " (Need " + cost + " lvls)";
                
                player.method_64398(class_2561.method_43470(
                        "✦ " + type.getDisplayName() + " " + bar + " → " + effect +
                        " [" + cost + " lvl] /upgrade " + cmdName + affordStr)
                    .method_27692(color));
            }
        }

        player.method_64398(class_2561.method_43470(""));
        player.method_64398(class_2561.method_43470("Upgrades reset on death!")
            .method_27695(class_124.field_1061, class_124.field_1056));
        player.method_64398(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
            .method_27692(class_124.field_1065));
    }

    /**
     * Draws one cell per possible buy, filled for tiers already owned, so buildBar(2, 5) gives
     * "[██░░░]". A current above max fills all max cells, and a max of 0 gives "[]".
     */
    private static String buildBar(int current, int max) {
        StringBuilder bar = new StringBuilder("[");
        for (int i = 0; i < max; i++) {
            bar.append(i < current ? "█" : "░");
        }
        bar.append("]");
        return bar.toString();
    }

    /**
     * Checks maxed state and cost before calling purchase so the player sees a specific reason,
     * even though purchase repeats both checks. Returns 0 for no player, a maxed upgrade or too
     * few levels.
     */
    private static int buyUpgrade(class_2168 source, UpgradeType type) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        PlayerUpgradeData data = PlayerUpgradeData.get(player);

        if (!data.canUpgrade(type)) {
            player.method_64398(class_2561.method_43470("✗ " + type.getDisplayName() + " is already maxed!")
                .method_27692(class_124.field_1061));
            return 0;
        }

        int cost = data.getNextCost(type);
        if (player.field_7520 < cost) {
            player.method_64398(class_2561.method_43470("✗ Need " + cost + " levels (you have " + player.field_7520 + ").")
                .method_27692(class_124.field_1061));
            return 0;
        }

        // newLevel - 1 is the tier just bought, because descriptions are indexed by the tier owned
        // before the purchase. A first DAMAGE buy gives newLevel 1 and getDescription(0) =
        // "Strength I".
        if (data.purchase(type, player)) {
            int newLevel = data.getLevel(type);
            player.method_64398(class_2561.method_43470(
                    "✔ Purchased " + type.getDisplayName() + "! (" +
                    type.getDescription(newLevel - 1) + ") [" + newLevel + "/" + type.getMaxBuys() + "]")
                .method_27692(class_124.field_1060));
        }

        // Reached whether or not purchase returned true; a false result sends no message.
        return 1;
    }
}
