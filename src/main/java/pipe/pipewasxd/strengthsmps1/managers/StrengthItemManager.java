/*
 * Creates and recognises the strength item, a nautilus shell with a gradient name and one lore
 * line. The item is identified by a single marker. On server versions matched by the
 * version-string check, the marker is an item model key; on others it is custom model data equal
 * to CUSTOM_MODEL. isStrengthItem tests exactly the marker createItem sets, so the two copies of
 * the version check must stay identical. Material, name and lore are never compared.
 */
package pipe.pipewasxd.strengthsmps1.managers;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class StrengthItemManager {

    private static final int CUSTOM_MODEL = 67;
    private static final MiniMessage MINI = MiniMessage.miniMessage();
    private static final NamespacedKey MODEL_KEY =
            new NamespacedKey("strengthsmp", "strength_item");

    public ItemStack createItem() {
        ItemStack item = new ItemStack(Material.NAUTILUS_SHELL);
        ItemMeta meta = item.getItemMeta();
        // Without meta, the plain shell is returned with no marker, and isStrengthItem will not
        // recognise it.
        if (meta == null) return item;

        meta.displayName(
                MINI.deserialize(
                        "<bold><!italic><gradient:#FF4A4A:#8B0000>Strength</gradient></!italic></bold>"
                )
        );

        Component line = MINI.deserialize(
                "<!italic><gradient:#FF4A4A:#8B0000>Increases your Attack Damage by +1</gradient></!italic>"
        );

        meta.lore(List.of(line));

        // On the listed versions the item is marked by item model, otherwise by custom model data
        String version = Bukkit.getVersion();
        // contains matches anywhere in the full server version string, so each listed version is
        // found wherever it appears in that string.
        if (version.contains("1.21.4") || version.contains("1.21.5") ||
                version.contains("1.21.6") || version.contains("1.21.7") ||
                version.contains("1.21.8")) {

            try {
                // Any Throwable is swallowed, so if setItemModel fails the item gets neither
                // marker.
                meta.setItemModel(MODEL_KEY);
            } catch (Throwable ignored) {
            }

        } else {
            meta.setCustomModelData(CUSTOM_MODEL);
        }

        item.setItemMeta(meta);
        return item;
    }

    public boolean isStrengthItem(ItemStack item) {
        // hasItemMeta is checked first, so plain stacks are rejected without building meta.
        if (item == null || !item.hasItemMeta()) return false;
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return false;

        String version = Bukkit.getVersion();
        if (version.contains("1.21.4") || version.contains("1.21.5") ||
                version.contains("1.21.6") || version.contains("1.21.7") ||
                version.contains("1.21.8")) {

            try {
                // The stored model key must equal MODEL_KEY, and any failure while reading it
                // counts as not a strength item.
                return meta.getItemModel() != null && meta.getItemModel().equals(MODEL_KEY);
            } catch (Throwable ignored) {
                return false;
            }
        }

        // On the other versions, the item counts only when custom model data is present and equals
        // CUSTOM_MODEL.
        return meta.hasCustomModelData() && meta.getCustomModelData() == CUSTOM_MODEL;
    }
}
