// Stand-in for Minecraft's server player (class_3222).
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class class_3222 {
    private final UUID uuid = UUID.randomUUID();
    /** Experience levels. */
    public int field_7520;
    /** Active status effects, one per type. */
    public final Map<class_1294, class_1293> effects = new EnumMap<>(class_1294.class);
    /** Where the chat messages the player receives go. */
    public Consumer<class_2561> chat = message -> { };

    public UUID method_5667() { return uuid; }

    public void method_7316(int levels) { field_7520 += levels; }

    public void method_64398(class_2561 message) { chat.accept(message); }

    /**
     * Always replaces; Minecraft keeps a stronger or longer effect of the type.
     */
    public void method_6092(class_1293 effect) { effects.put(effect.effect, effect); }

    /** On death; the game's own death handling is not rebuilt. */
    public void method_6078(class_1282 damageSource) { }

    /** One game tick: each effect runs down a tick, and those that run out are dropped. */
    public void tickEffects() { effects.values().removeIf(effect -> --effect.duration <= 0); }
}
