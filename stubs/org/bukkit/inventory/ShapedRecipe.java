// Stands in for the server API (Paper 1.21): a crafting recipe laid out in rows of ingredient keys.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {

    private final NamespacedKey key;
    private final ItemStack result;
    private final Map<Character, Material> ingredients = new HashMap<>();
    private String[] rows;

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        this.key = key;
        this.result = result.clone();
    }

    public NamespacedKey getKey() {
        return key;
    }

    public ItemStack getResult() {
        return result.clone();
    }

    public ShapedRecipe shape(String... rows) {
        this.rows = rows;
        return this;
    }

    public ShapedRecipe setIngredient(char key, Material ingredient) {
        ingredients.put(key, ingredient);
        return this;
    }

    /** Whether a 3x3 grid, row by row, holds this 3x3 shape's ingredients. */
    public boolean matches(Material[] grid) {
        for (int i = 0; i < 9; i++) {
            if (grid[i] != ingredients.get(rows[i / 3].charAt(i % 3))) {
                return false;
            }
        }
        return true;
    }
}
