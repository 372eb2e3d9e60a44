/*
 * Read-through view of the plugin's config.yml. The constructor's saveDefaultConfig writes the
 * bundled defaults if the file does not exist yet. Each getter reads getConfig() at call time, so
 * values follow the last reloadConfig, and a missing integer key reads as 0.
 */
package pipe.pipewasxd.strengthsmps1.managers;

import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {

    private final JavaPlugin plugin;

    public ConfigManager(JavaPlugin plugin) {
        this.plugin = plugin;
        plugin.saveDefaultConfig();
    }

    public int getDefaultStrength() {
        return plugin.getConfig().getInt("strength.default-strength");
    }

    public int getMaxStrength() {
        return plugin.getConfig().getInt("strength.max-strength");
    }

    public int getMinStrength() {
        return plugin.getConfig().getInt("strength.min-strength");
    }

    public boolean dropOnNaturalDeath() {
        // A missing flag counts as true, so natural deaths drop items unless the config turns it
        // off.
        return plugin.getConfig().getBoolean("strength.drop-on-natural-death", true);
    }

    public String getRecipeMaterial(String path) {
        // A missing path yields "BARRIER", which the recipe manager turns into that material.
        return plugin.getConfig().getString(path, "BARRIER");
    }
}
