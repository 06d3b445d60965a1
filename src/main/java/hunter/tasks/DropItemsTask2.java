package hunter.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping items", priority = 100)
public class DropItemsTask2 extends PitfallBase
{
    private static int[] constants;
    private static String[] strings;
    
    private static String xorDecrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int index = DropItemsTask2.constants[0];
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
            Inventory.interact(item -> item.getName().toLowerCase().contains(DropItemsTask2.strings[DropItemsTask2.constants[2]]), DropItemsTask2.strings[DropItemsTask2.constants[0]]);
        }
        else {
            Inventory.dropAll(item -> item.getName().toLowerCase().contains(DropItemsTask2.strings[DropItemsTask2.constants[1]]));
        }
        Inventory.dropAll(item -> item.getName().toLowerCase().contains(this.getPitfallAnimal().getDropName().toLowerCase()));
        return DropItemsTask2.constants[0] != 0;
    }
    
    private static void initConstants() {
        (constants = new int[4])[0] = (26 + 215 - 133 + 119 ^ 82 + 75 - 156 + 128) & (127 + 54 - 77 + 140 ^ 129 + 105 - 176 + 92 ^ -" ".length());
        DropItemsTask2.constants[1] = " ".length();
        DropItemsTask2.constants[2] = "  ".length();
        DropItemsTask2.constants[3] = "   ".length();
    }
    
    private static void initStrings() {
        (strings = new String[DropItemsTask2.constants[3]])[DropItemsTask2.constants[0]] = xorDecrypt("", "");
        DropItemsTask2.strings[DropItemsTask2.constants[1]] = xorDecrypt("", "");
        DropItemsTask2.strings[DropItemsTask2.constants[2]] = xorDecrypt("", "");
    }
    
    @Inject
    public DropItemsTask2(final TaskContext context, final SquireHunterConfig config) {
        super(context, config);
    }
}
