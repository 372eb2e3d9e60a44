/*
 * Registers one shaped 3x3 crafting recipe that produces a strength item. Each of the nine cells
 * is read from recipe.strength.<position> as a Material name. A missing or unknown name becomes
 * BARRIER. The key is kept so that unregisterRecipe, or a later registerRecipe on the same
 * instance, can remove the recipe. Every instance builds the same key from the plugin namespace
 * and "strength_item".
 */
package pipe.pipewasxd.strengthsmps1.managers;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class StrengthItemRecipeManager {

    private final JavaPlugin plugin;
    private final ConfigManager configManager;
    private final StrengthItemManager itemManager;
    /**
     * Null until registerRecipe first runs, so calling unregisterRecipe before that does nothing.
     */
    private NamespacedKey recipeKey;

    public StrengthItemRecipeManager(JavaPlugin plugin, ConfigManager configManager, StrengthItemManager itemManager) {
        this.plugin = plugin;
        this.configManager = configManager;
        this.itemManager = itemManager;
    }

    public void registerRecipe() {
        if (recipeKey != null) {
            // Removes this instance's earlier registration, so calling registerRecipe twice
            // replaces the recipe instead of adding it again.
            Bukkit.removeRecipe(recipeKey);
        }
        
        recipeKey = new NamespacedKey(plugin, "strength_item");
        // The result is built once at registration, so its marker follows the server version check
        // at that moment.
        ItemStack result = itemManager.createItem();
        ShapedRecipe recipe = new ShapedRecipe(recipeKey, result);
        recipe.shape("ABC", "DEF", "GHI");

        Material topLeft = getMaterial("recipe.strength.top-left");
        Material top = getMaterial("recipe.strength.top");
        Material topRight = getMaterial("recipe.strength.top-right");
        Material left = getMaterial("recipe.strength.left");
        Material center = getMaterial("recipe.strength.center");
        Material right = getMaterial("recipe.strength.right");
        Material bottomLeft = getMaterial("recipe.strength.bottom-left");
        Material bottom = getMaterial("recipe.strength.bottom");
        Material bottomRight = getMaterial("recipe.strength.bottom-right");

        recipe.setIngredient('A', topLeft);
        recipe.setIngredient('B', top);
        recipe.setIngredient('C', topRight);
        recipe.setIngredient('D', left);
        recipe.setIngredient('E', center);
        recipe.setIngredient('F', right);
        recipe.setIngredient('G', bottomLeft);
        recipe.setIngredient('H', bottom);
        recipe.setIngredient('I', bottomRight);

        Bukkit.addRecipe(recipe);
    }

    public void unregisterRecipe() {
        if (recipeKey != null) {
            Bukkit.removeRecipe(recipeKey);
        }
    }

    private Material getMaterial(String path) {
        String materialName = configManager.getRecipeMaterial(path);
        try {
            // valueOf needs the exact enum constant name and is case-sensitive: "DIAMOND"
            // resolves, while "diamond" throws and becomes BARRIER.
            return Material.valueOf(materialName);
        } catch (IllegalArgumentException e) {
            return Material.BARRIER;
        }
    }
}
