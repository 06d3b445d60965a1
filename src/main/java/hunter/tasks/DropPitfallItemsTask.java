package hunter.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping items", priority = 100)
public class DropPitfallItemsTask extends PitfallBase
{
    private static int[] constants;
    private static String[] strings;
    
    private static String xorDecrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int index = DropPitfallItemsTask.constants[0];
        for (final char c : encoded.toCharArray()) {
            builder.append((char)(c ^ keyChars[index % keyChars.length]));
            "".length();
            ++index;
        }
        return String.valueOf(builder);
    }
    
    static {
        initConstants();
        initStrings();
    }
    
    @Override
    protected boolean execute() {
        if (this.getConfig().buryBones()) {
            Inventory.interact(item -> item.getName().toLowerCase().contains(DropPitfallItemsTask.strings[DropPitfallItemsTask.constants[2]]), DropPitfallItemsTask.strings[DropPitfallItemsTask.constants[0]]);
        }
        else {
            Inventory.dropAll(item -> item.getName().toLowerCase().contains(DropPitfallItemsTask.strings[DropPitfallItemsTask.constants[1]]));
        }
        Inventory.dropAll(item -> item.getName().toLowerCase().contains(this.getPitfallAnimal().getDropName().toLowerCase()));
        return DropPitfallItemsTask.constants[0] != 0;
    }
    
    private static void initConstants() {
        (constants = new int[4])[0] = (26 + 215 - 133 + 119 ^ 82 + 75 - 156 + 128) & (127 + 54 - 77 + 140 ^ 129 + 105 - 176 + 92 ^ -" ".length());
        DropPitfallItemsTask.constants[1] = " ".length();
        DropPitfallItemsTask.constants[2] = "  ".length();
        DropPitfallItemsTask.constants[3] = "   ".length();
    }
    
    private static void initStrings() {
        (strings = new String[DropPitfallItemsTask.constants[3]])[DropPitfallItemsTask.constants[0]] = xorDecrypt("", "");
        DropPitfallItemsTask.strings[DropPitfallItemsTask.constants[1]] = xorDecrypt("", "");
        DropPitfallItemsTask.strings[DropPitfallItemsTask.constants[2]] = xorDecrypt("", "");
    }
    
    @Inject
    public DropPitfallItemsTask(final TaskContext context, final SquireHunterConfig config) {
        super(context, config);
    }
}
