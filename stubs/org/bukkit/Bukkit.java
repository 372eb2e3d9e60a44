// Stands in for the server API (Paper 1.21): static access to the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapedRecipe;

public final class Bukkit {

    static Server server;

    private Bukkit() {
    }

    /** The setting server.version replaces the version reported by default. */
    public static String getVersion() {
        return System.getProperty("server.version", "stand-in (MC: 1.21.8)");
    }

    public static Player getPlayerExact(String name) {
        return server.online.get(name);
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.online.values();
    }

    /** Refuses a key that is already registered. */
    public static boolean addRecipe(ShapedRecipe recipe) {
        return server.recipes.putIfAbsent(recipe.getKey(), recipe) == null;
    }

    public static boolean removeRecipe(NamespacedKey key) {
        return server.recipes.remove(key) != null;
    }
}
