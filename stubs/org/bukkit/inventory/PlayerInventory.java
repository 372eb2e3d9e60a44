// Stands in for the server API (Paper 1.21): the stacks a player holds.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {

    private final List<ItemStack> items = new ArrayList<>();

    public void addItem(ItemStack... stacks) {
        items.addAll(Arrays.asList(stacks));
    }

    /** A stack used up to amount 0 is gone, as on a server. */
    public List<ItemStack> getContents() {
        items.removeIf(item -> item.getAmount() <= 0);
        return items;
    }
}
