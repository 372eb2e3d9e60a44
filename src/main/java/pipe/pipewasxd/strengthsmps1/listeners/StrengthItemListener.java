/*
 * Handles right-clicks on air or a block. When StrengthItemManager recognises the held item, the
 * click is cancelled. Then, unless StrengthManager already reports the player at its maximum, one
 * item is taken from the stack, one point is added and the stored value is sent back as a red
 * gradient MiniMessage.
 */
package pipe.pipewasxd.strengthsmps1.listeners;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import pipe.pipewasxd.strengthsmps1.managers.StrengthItemManager;
import pipe.pipewasxd.strengthsmps1.managers.StrengthManager;

/**
 * Turns a strength item back into one strength point when a player right-clicks with it.
 */
public class StrengthItemListener implements Listener {

    private final StrengthItemManager itemManager;
    private final StrengthManager strengthManager;
    private final MiniMessage miniMessage = MiniMessage.miniMessage();

    public StrengthItemListener(StrengthItemManager itemManager, StrengthManager strengthManager) {
        this.itemManager = itemManager;
        this.strengthManager = strengthManager;
    }

    @EventHandler
    public void onUse(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        ItemStack item = event.getItem();
        if (!itemManager.isStrengthItem(item)) {
            return;
        }
        // Cancelling comes before the max check, so the server's own handling of the click is
        // suppressed whether or not a point is granted.
        event.setCancelled(true);
        Player player = event.getPlayer();

        // setStrength would clamp the point away, so a player at max strength keeps the item.
        if (strengthManager.getStrength(player) >= strengthManager.getMaxStrength()) {
            player.sendMessage(miniMessage.deserialize("<gradient:#ff5555:#aa0000><bold>You are already at max strength!</bold></gradient>"));
            return;
        }

        // The stack shrinks before the point is added, and the max check above ensures clamping
        // never swallows the consumed item.
        item.setAmount(item.getAmount() - 1);
        strengthManager.addStrength(player, 1);
        // Read back from the manager rather than computed, so the message shows whatever value was
        // actually stored.
        int strength = strengthManager.getStrength(player);
        // For example, 3 prints (+3), -2 prints (-2), and 0 prints (0) with no sign; 0 is
        // reachable from -1.
        String sign = strength > 0 ? "+" : (strength < 0 ? "-" : "");
        player.sendMessage(miniMessage.deserialize("<gradient:#ff5555:#aa0000><bold>Your new strength is (" + sign + Math.abs(strength) + ")</bold></gradient>"));
    }
}
