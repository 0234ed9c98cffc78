// Stand-in for Minecraft's chat text (class_2561): a literal string with its formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2561 {
    private final String text;
    public final List<class_124> formatting = new ArrayList<>();

    private class_2561(String text) { this.text = text; }

    public static class_2561 method_43470(String text) { return new class_2561(text); }

    public class_2561 method_27692(class_124 formatting) { return method_27695(formatting); }

    public class_2561 method_27695(class_124... formatting) {
        // Codes only pile up here; in Minecraft a later color replaces the earlier one in the
        // style.
        this.formatting.addAll(List.of(formatting));
        return this;
    }

    public String getString() { return text; }
}
