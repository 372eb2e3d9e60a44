/*
 * Stores each player's strength as an integer in the player's persistent data under the plugin's
 * "strength" key and mirrors it onto the attack-damage attribute. All writes go through
 * setStrength, which clamps to the min and max read from config at call time. Reads return 0 for a
 * player with nothing stored.
 */
package pipe.pipewasxd.strengthsmps1.managers;

import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class StrengthManager {

    private final NamespacedKey key;
    private final ConfigManager config;

    public StrengthManager(JavaPlugin plugin, ConfigManager config) {
        this.key = new NamespacedKey(plugin, "strength");
        this.config = config;
    }

    public int getStrength(Player player) {
        return player.getPersistentDataContainer()
                .getOrDefault(key, PersistentDataType.INTEGER, 0);
    }

    public void setStrength(Player player, int value) {
        int minStrength = config.getMinStrength();
        int maxStrength = config.getMaxStrength();
        // With a minimum of -5 and a maximum of 5, the value 8 is stored as 5 and -9 as -5. If the
        // minimum exceeds the maximum, the result is always the minimum.
        int clamped = Math.max(minStrength, Math.min(maxStrength, value));
        player.getPersistentDataContainer()
                .set(key, PersistentDataType.INTEGER, clamped);

        AttributeInstance attr = player.getAttribute(Attribute.ATTACK_DAMAGE);
        if (attr != null) {
            // The base attack damage is 1 plus strength: strength 3 gives 4, and -1 gives 0.
            attr.setBaseValue(1D + clamped);
        }
    }

    public void addStrength(Player player, int amount) {
        // The stored value plus the amount is clamped, so adding 3 at the maximum leaves the value
        // unchanged.
        setStrength(player, getStrength(player) + amount);
    }

    public void applyDefault(Player player) {
        setStrength(player, config.getDefaultStrength());
    }

    public int getMaxStrength() {
        return config.getMaxStrength();
    }

    public int getMinStrength() {
        return config.getMinStrength();
    }
}
