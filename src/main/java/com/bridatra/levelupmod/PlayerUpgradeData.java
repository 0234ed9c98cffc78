/*
 * Holds each player's bought upgrade tiers and turns them into status effects. A static map keyed
 * by the player's UUID gives one record per player, created empty on the first get. The commands
 * read and buy through this record, and the server tick in LevelUpMod calls applyEffects every 20
 * ticks to reapply the effects.
 */
package com.bridatra.levelupmod;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_3222;

public class PlayerUpgradeData {

    /**
     * computeIfAbsent on this concurrent map is atomic, so simultaneous gets for one UUID share a
     * single record.
     */
    private static final Map<UUID, PlayerUpgradeData> store = new ConcurrentHashMap<>();

    /**
     * A missing key means tier 0. Entries are added only by purchase and cleared all at once by
     * reset.
     */
    private final Map<UpgradeType, Integer> upgrades = new EnumMap<>(UpgradeType.class);

    public static PlayerUpgradeData get(class_3222 player) {
        return store.computeIfAbsent(player.method_5667(), id -> new PlayerUpgradeData());
    }

    public int getLevel(UpgradeType type) {
        return upgrades.getOrDefault(type, 0);
    }

    public boolean canUpgrade(UpgradeType type) {
        return getLevel(type) < type.getMaxBuys();
    }

    public int getNextCost(UpgradeType type) {
        return type.getCost(getLevel(type));
    }

    /**
     * Fails without any change when the upgrade is maxed or the player is short of levels.
     * Otherwise it deducts the cost by passing a negative amount to method_7316 and adds one tier.
     * For example, HEALTH at tier 3 costs 7, so a player with 10 levels ends with 3 levels and
     * tier 4.
     */
    public boolean purchase(UpgradeType type, class_3222 player) {
        if (!canUpgrade(type)) return false;
        int cost = getNextCost(type);
        if (player.field_7520 < cost) return false;
        player.method_7316(-cost);
        upgrades.merge(type, 1, Integer::sum);
        return true;
    }

    public void reset() {
        upgrades.clear();
    }

    // Apply/refresh all active potion effects — called by server tick
    public void applyEffects(class_3222 player) {
        // Max Health: class_1294.field_5914 = Health Boost
        int health = getLevel(UpgradeType.HEALTH);
        if (health > 0)
            player.method_6092(new class_1293(class_1294.field_5914, 40, health - 1, false, false, true));

        // Damage: class_1294.field_5910 = Strength
        int damage = getLevel(UpgradeType.DAMAGE);
        if (damage > 0)
            player.method_6092(new class_1293(class_1294.field_5910, 40, damage - 1, false, false, true));

        // Speed: class_1294.field_5904 = Speed
        int speed = getLevel(UpgradeType.SPEED);
        if (speed > 0)
            player.method_6092(new class_1293(class_1294.field_5904, 40, speed - 1, false, false, true));

        // Defense: class_1294.field_5907 = Resistance
        int defense = getLevel(UpgradeType.DEFENSE);
        if (defense > 0)
            player.method_6092(new class_1293(class_1294.field_5907, 40, defense - 1, false, false, true));

        // Mining Speed: class_1294.field_5917 = Haste
        int mining = getLevel(UpgradeType.MINING);
        if (mining > 0)
            player.method_6092(new class_1293(class_1294.field_5917, 40, mining - 1, false, false, true));

        // Regeneration: class_1294.field_5924 = Regeneration
        int regen = getLevel(UpgradeType.REGENERATION);
        // Regeneration lasts 60 ticks, three refresh intervals, instead of the 40 used above.
        if (regen > 0)
            player.method_6092(new class_1293(class_1294.field_5924, 60, regen - 1, false, false, true));
    }
}
