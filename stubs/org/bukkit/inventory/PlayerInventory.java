// Stands in for the server API (Paper 1.21): the stacks a player holds.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerInventory {

    private final List<ItemStack> items = new ArrayList<>();

    /** Each stack takes one of 36 slots; those that find none are handed back by their index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            if (getContents().size() < 36) {
                items.add(stacks[i]);
            } else {
                left.put(i, stacks[i]);
            }
        }
        return left;
    }

    /** A stack used up to amount 0 is gone, as on a server. */
    public List<ItemStack> getContents() {
        items.removeIf(item -> item.getAmount() <= 0);
        return items;
    }
}
