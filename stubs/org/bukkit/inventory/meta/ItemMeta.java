// Stands in for the server API (Paper 1.21): an item's name, lore and model markers.
package org.bukkit.inventory.meta;

import java.util.List;

import net.kyori.adventure.text.Component;
import org.bukkit.NamespacedKey;

public class ItemMeta implements Cloneable {

    private Component displayName;
    private List<Component> lore;
    private NamespacedKey itemModel;
    private Integer customModelData;

    public Component displayName() {
        return displayName;
    }

    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    public void lore(List<Component> lore) {
        this.lore = lore;
    }

    public NamespacedKey getItemModel() {
        return itemModel;
    }

    public void setItemModel(NamespacedKey itemModel) {
        this.itemModel = itemModel;
    }

    public boolean hasCustomModelData() {
        return customModelData != null;
    }

    /**
     * Without custom model data this unboxes null and throws NullPointerException, where the
     * server throws IllegalStateException and asks that hasCustomModelData be checked first.
     */
    public int getCustomModelData() {
        return customModelData;
    }

    public void setCustomModelData(Integer customModelData) {
        this.customModelData = customModelData;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
