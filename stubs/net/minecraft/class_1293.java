// Stand-in for Minecraft's status effect instance (class_1293); the three display flags are not rebuilt.
package net.minecraft;

public class class_1293 {
    public final class_1294 effect;
    public int duration;
    public final int amplifier;

    public class_1293(class_1294 effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    @Override
    public String toString() { return effect.displayName + " amplifier " + amplifier + " (" + duration + " ticks)"; }
}
