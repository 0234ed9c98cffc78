// Stand-in for Minecraft's status effects (class_1294): the six the mod gives, named as PlayerUpgradeData's comments name them.
package net.minecraft;

public enum class_1294 {
    field_5914("Health Boost"), field_5910("Strength"), field_5904("Speed"),
    field_5907("Resistance"), field_5917("Haste"), field_5924("Regeneration");

    public final String displayName;

    class_1294(String displayName) { this.displayName = displayName; }
}
