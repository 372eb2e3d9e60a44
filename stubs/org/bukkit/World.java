// Stands in for the server API (Paper 1.21): the one world, keeping the items that lie in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {

    public final List<ItemStack> items = new ArrayList<>();

    public void dropItemNaturally(Location location, ItemStack item) {
        items.add(item);
    }
}
