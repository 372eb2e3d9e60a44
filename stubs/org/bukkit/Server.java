// Stands in for the server API (Paper 1.21): the host that loads the plug-in named by plugin.yml,
// keeps its players, world, recipes and listeners, and carries out what players and the console do.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    final Map<String, Player> online = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
    // Everyone who ever joined, so that a rejoin finds the same data.
    private final Map<String, Player> known = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    public final World world = new World();
    public final CommandSender console = new CommandSender("console", true);
    public final JavaPlugin plugin;

    /** Creates plugin.yml's main class with its data folder plugins/<name>/ under folder, and enables it. */
    public Server(File folder) throws Exception {
        Bukkit.server = this;
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, "plugins/" + name), this);
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public Player join(String name) {
        Player player = known.computeIfAbsent(name, n -> new Player(n, world));
        online.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        player.playedBefore = true;
        return player;
    }

    /** Runs a command line, typed without its slash. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** What tab offers after a partial line; a trailing space starts an empty argument. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** A null killer is a natural death. */
    public void kill(Player victim, Player killer) {
        victim.setKiller(killer);
        pluginManager.callEvent(new PlayerDeathEvent(victim));
    }

    /** The result of the registered recipe that a 3x3 grid, row by row, matches, or null. */
    public ItemStack craft(Material... grid) {
        for (ShapedRecipe recipe : recipes.values()) {
            if (recipe.matches(grid)) {
                return recipe.getResult();
            }
        }
        return null;
    }

    public void stop() {
        plugin.onDisable();
    }
}
