/*
 * Bukkit plugin entry point that builds the managers and wires them into the command and the event
 * listeners. onEnable creates ConfigManager first, because StrengthManager and the recipe manager
 * read their settings through it. It then registers the crafting recipe and binds the "strength"
 * command to one CommandManager as both executor and tab completer. Last, it registers the join,
 * death and item listeners. reloadPlugin is reached from the command's reload branch through the
 * static instance; it rereads the config and swaps the recipe, and onDisable removes that recipe.
 */
package pipe.pipewasxd.strengthsmps1;

import java.util.Objects;

import org.bukkit.plugin.java.JavaPlugin;

import pipe.pipewasxd.strengthsmps1.listeners.DeathListener;
import pipe.pipewasxd.strengthsmps1.listeners.FirstJoinListener;
import pipe.pipewasxd.strengthsmps1.listeners.StrengthItemListener;
import pipe.pipewasxd.strengthsmps1.managers.CommandManager;
import pipe.pipewasxd.strengthsmps1.managers.ConfigManager;
import pipe.pipewasxd.strengthsmps1.managers.StrengthItemManager;
import pipe.pipewasxd.strengthsmps1.managers.StrengthItemRecipeManager;
import pipe.pipewasxd.strengthsmps1.managers.StrengthManager;

public class StrengthSMPS1 extends JavaPlugin {

    /**
     * Set at the very start of onEnable, so getInstance returns null before the plugin is enabled;
     * CommandManager uses it to reach reloadPlugin without holding a reference.
     */
    private static StrengthSMPS1 instance;
    private StrengthItemRecipeManager recipeManager;
    private ConfigManager configManager;
    private StrengthManager strengthManager;

    @Override
    public void onEnable() {
        instance = this;

        configManager = new ConfigManager(this);
        strengthManager = new StrengthManager(this, configManager);
        StrengthItemManager strengthItemManager = new StrengthItemManager();
        recipeManager = new StrengthItemRecipeManager(this, configManager, strengthItemManager);
        recipeManager.registerRecipe();

        CommandManager commandManager = new CommandManager(strengthManager);
        // requireNonNull makes enabling fail at once if the plugin descriptor declares no
        // "strength" command, instead of failing later on a null.
        Objects.requireNonNull(getCommand("strength")).setExecutor(commandManager);
        Objects.requireNonNull(getCommand("strength")).setTabCompleter(commandManager);

        getServer().getPluginManager().registerEvents(new FirstJoinListener(strengthManager), this);
        getServer().getPluginManager().registerEvents(new DeathListener(strengthManager, configManager), this);
        getServer().getPluginManager().registerEvents(new StrengthItemListener(strengthItemManager, strengthManager), this);

        getLogger().info("StrengthSMP plugin has been enabled!");
    }

    @Override
    public void onDisable() {
        // recipeManager is still null if onEnable stopped before creating it, and the guard keeps
        // shutdown from throwing.
        if (recipeManager != null) {
            recipeManager.unregisterRecipe();
        }
        getLogger().info("StrengthSMP plugin has been disabled!");
    }

    public void reloadPlugin() {
        reloadConfig();
        // ConfigManager reads getConfig() on every call, so StrengthManager still sees the
        // reloaded values through the ConfigManager it was given at enable time.
        configManager = new ConfigManager(this);
        StrengthItemManager strengthItemManager = new StrengthItemManager();
        // The old recipe is removed through the old manager, because the new manager starts with
        // no stored key and would add its recipe while the old one under the same key is still
        // registered.
        recipeManager.unregisterRecipe();
        recipeManager = new StrengthItemRecipeManager(this, configManager, strengthItemManager);
        recipeManager.registerRecipe();
        getLogger().info("Plugin configuration reloaded!");
    }

    public static StrengthSMPS1 getInstance() {
        return instance;
    }
}
