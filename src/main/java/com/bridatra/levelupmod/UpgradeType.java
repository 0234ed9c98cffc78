/*
 * Defines six upgrades, each with a display name, a cap on buys and its own cost and description
 * formulas. Both formulas are indexed by the tier already owned, which is 0 for the first buy.
 * PlayerUpgradeData uses getCost and maxBuys to gate purchases, and the commands use the names and
 * descriptions for text.
 */
package com.bridatra.levelupmod;

public enum UpgradeType {
    HEALTH("Max Health", 10) {
        // Cost grows by 2 per tier: 1, 3, 5 and so on up to 19 for the tenth buy, 100 levels for
        // all ten.
        @Override public int getCost(int t) { return 1 + t * 2; }
        @Override public String getDescription(int t) { return "+" + (t + 1) + " heart(s) max HP"; }
    },
    DAMAGE("Damage", 5) {
        // Costs run 5, 10, 15, 20 and 25 across the five buys.
        @Override public int getCost(int t) { return 5 + t * 5; }
        @Override public String getDescription(int t) { return "Strength " + toRoman(t + 1); }
    },
    SPEED("Speed", 2) {
        // With maxBuys 2 only tiers 0 and 1 are reached, so this two-value cost covers every buy.
        @Override public int getCost(int t) { return t == 0 ? 3 : 5; }
        @Override public String getDescription(int t) { return "Speed " + toRoman(t + 1); }
    },
    DEFENSE("Defense", 2) {
        @Override public int getCost(int t) { return 5 + t * 5; }
        @Override public String getDescription(int t) { return "Resistance " + toRoman(t + 1); }
    },
    MINING("Mining Speed", 2) {
        @Override public int getCost(int t) { return t == 0 ? 3 : 7; }
        @Override public String getDescription(int t) { return "Haste " + toRoman(t + 1); }
    },
    REGENERATION("Regeneration", 2) {
        @Override public int getCost(int t) { return t == 0 ? 5 : 8; }
        @Override public String getDescription(int t) { return "Regeneration " + toRoman(t + 1); }
    };

    private final String displayName;
    private final int maxBuys;

    UpgradeType(String displayName, int maxBuys) {
        this.displayName = displayName;
        this.maxBuys = maxBuys;
    }

    public String getDisplayName() { return displayName; }
    public int getMaxBuys() { return maxBuys; }
    public abstract int getCost(int currentTier);
    public abstract String getDescription(int currentTier);

    /**
     * Roman numerals cover 1 to 5, which is the highest level any description here produces, since
     * DAMAGE allows five buys. Any other value falls back to digits.
     */
    public static String toRoman(int num) {
        return switch (num) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            default -> String.valueOf(num);
        };
    }
}
