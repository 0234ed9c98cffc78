// Stand-in for Minecraft's key binding (class_304) and its category (class_11900).
package net.minecraft;

public class class_304 {
    public final int code;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) { this.code = code; }

    /** The game's input: the bound key goes down once. */
    public void press() { timesPressed++; }

    /** Takes one queued press, if any. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}
