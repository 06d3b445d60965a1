// Stand-in for the scripting API on the game client: the dialog open in the stand-in's world.
package net.unethicalite.api.widgets;

import java.util.function.Predicate;

import net.unethicalite.client.Static;

public final class Dialog {
    private Dialog() {
    }

    public static String getText() {
        return Static.getClient().dialogText;
    }

    public static boolean canContinue() {
        return Static.getClient().dialogContinue;
    }

    public static void continueSpace() {
        Static.getClient().record("continue", null, null);
    }

    public static boolean isViewingOptions() {
        return !Static.getClient().dialogOptions.isEmpty();
    }

    public static boolean chooseOption(Predicate<String> filter) {
        String option = Static.getClient().dialogOptions.stream().filter(filter).findFirst().orElse(null);
        if (option == null) {
            return false;
        }
        // The choice is only recorded, as in continueSpace, so the options stay, while the game's
        // dialog moves on.
        Static.getClient().record("option", option, null);
        return true;
    }
}
