/*
 * Adjusts strength when a player dies. When another player gets the kill, the victim loses one
 * point and the killer gains one. If the killer is already at the configured maximum, a strength
 * item drops at the victim's location instead. Any other death, including one where the victim is
 * credited as their own killer, costs a point and drops an item only when drop-on-natural-death is
 * on. Every player whose value changed is told the new value.
 */
package pipe.pipewasxd.strengthsmps1.listeners;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

import pipe.pipewasxd.strengthsmps1.managers.ConfigManager;
import pipe.pipewasxd.strengthsmps1.managers.StrengthItemManager;
import pipe.pipewasxd.strengthsmps1.managers.StrengthManager;

public class DeathListener implements Listener {

    private final StrengthManager strengthManager;
    private final StrengthItemManager itemManager;
    private final ConfigManager configManager;
    private final MiniMessage miniMessage = MiniMessage.miniMessage();

    public DeathListener(StrengthManager strengthManager, ConfigManager configManager) {
        this.strengthManager = strengthManager;
        this.configManager = configManager;
        this.itemManager = new StrengthItemManager();
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent event) {
        Player victim = event.getEntity();
        Player killer = victim.getKiller();

        if (killer != null && killer != victim) {
            // addStrength clamps through setStrength, so a victim already at the minimum loses
            // nothing, while the killer branch below still runs.
            strengthManager.addStrength(victim, -1);
            sendStrengthMessage(victim);

            // A killer already at max strength gets the strength as a dropped item instead
            int killerStrength = strengthManager.getStrength(killer);
            if (killerStrength >= strengthManager.getMaxStrength()) {
                victim.getWorld().dropItemNaturally(victim.getLocation(), itemManager.createItem());
            } else {
                strengthManager.addStrength(killer, 1);
                sendStrengthMessage(killer);
            }
        } else {
            // When the setting is off, a death with no other killer leaves strength unchanged and
            // sends no message.
            if (configManager.dropOnNaturalDeath()) {
                victim.getWorld().dropItemNaturally(victim.getLocation(), itemManager.createItem());
                strengthManager.addStrength(victim, -1);
                sendStrengthMessage(victim);
            }
        }
    }

    private void sendStrengthMessage(Player player) {
        int strength = strengthManager.getStrength(player);
        // The sign is built explicitly: 3 prints "(+3)", -2 prints "(-2)" through Math.abs, and 0
        // prints "(0)".
        String sign = strength > 0 ? "+" : (strength < 0 ? "-" : "");
        player.sendMessage(miniMessage.deserialize("<gradient:#ff5555:#aa0000><bold>Your new strength is (" + sign + Math.abs(strength) + ")</bold></gradient>"));
    }
}
