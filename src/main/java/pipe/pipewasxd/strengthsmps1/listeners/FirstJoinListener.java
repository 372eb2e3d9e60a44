/*
 * Gives a player the configured default strength on their first join, judged by hasPlayedBefore,
 * so returning players keep the value already stored in their persistent data.
 */
package pipe.pipewasxd.strengthsmps1.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

import pipe.pipewasxd.strengthsmps1.managers.StrengthManager;

public class FirstJoinListener implements Listener {

    private final StrengthManager strengthManager;

    public FirstJoinListener(StrengthManager strengthManager) {
        this.strengthManager = strengthManager;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        if (!event.getPlayer().hasPlayedBefore()) {
            strengthManager.applyDefault(event.getPlayer());
        }
    }
}
