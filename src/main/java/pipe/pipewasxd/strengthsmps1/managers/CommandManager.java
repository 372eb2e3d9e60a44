/*
 * Handles the /strength command and its tab completion. With no arguments, a player sees their own
 * strength. "reload" is op-only and also works from the console; it rebuilds the config and the
 * recipe through the plugin instance. "set <player> <amount>" and "item <amount>" are op-only, and
 * "withdraw <amount>" turns a player's own points into items. Every branch returns true, so Bukkit
 * never prints the usage text, and most bad input is dropped without a message. Tab completion
 * follows the same argument shapes and op checks.
 */
package pipe.pipewasxd.strengthsmps1.managers;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.minimessage.MiniMessage;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

import pipe.pipewasxd.strengthsmps1.StrengthSMPS1;

public class CommandManager implements CommandExecutor, TabCompleter {

    private final StrengthManager strengthManager;
    private final StrengthItemManager itemManager;
    private final MiniMessage miniMessage = MiniMessage.miniMessage();

    public CommandManager(StrengthManager strengthManager) {
        this.strengthManager = strengthManager;
        this.itemManager = new StrengthItemManager();
    }

    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, String[] args) {

        // The pattern binding gives the Player for the rest of the method, and the console path
        // handles reload before refusing every other subcommand.
        if (!(sender instanceof Player player)) {
            if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
                handleReload(sender);
                return true;
            }
            sender.sendMessage(ChatColor.RED + "This command can only be used by players!");
            return true;
        }

        if (args.length == 0) {
            int strength = strengthManager.getStrength(player);
            String sign = strength > 0 ? "+" : (strength < 0 ? "-" : "");
            player.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Strength: " + ChatColor.RED + ChatColor.BOLD + sign + ChatColor.DARK_RED + ChatColor.BOLD + Math.abs(strength));
            return true;
        }

        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            handleReload(sender);
            return true;
        }

        // Non-ops and wrong argument counts skip every branch and reach the final return with no
        // reply. The target must be online under the exact name, and an unknown name or a
        // non-numeric amount returns silently.
        if (args.length == 3 && args[0].equalsIgnoreCase("set") && player.isOp()) {
            Player target = Bukkit.getPlayerExact(args[1]);
            if (target == null) {
                return true;
            }
            int amount;
            try {
                amount = Integer.parseInt(args[2]);
            } catch (NumberFormatException e) {
                return true;
            }
            // setStrength clamps the amount, so setting 100 with a maximum of 10 stores 10.
            strengthManager.setStrength(target, amount);
            return true;
        }

        if (args.length == 2 && args[0].equalsIgnoreCase("item") && player.isOp()) {
            int amount;
            try {
                amount = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                return true;
            }

            if (amount <= 0) {
                player.sendMessage(ChatColor.RED + "Invalid amount!");
                return true;
            }

            // Zero or negative amounts get an error message above, but amounts over 64 are ignored
            // silently.
            if (amount > 64) {
                return true;
            }

            for (int i = 0; i < amount; i++) {
                // addItem returns the stacks that did not fit, and each one is dropped at the
                // player's feet, so a full inventory loses no items.
                player.getInventory().addItem(itemManager.createItem())
                        .values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
            }

            player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1.0f, 1.0f);
            return true;
        }

        if (args.length == 2 && args[0].equalsIgnoreCase("withdraw")) {
            int amount;
            try {
                amount = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                return true;
            }

            if (amount <= 0) {
                player.sendMessage(ChatColor.RED + "Invalid amount!");
                return true;
            }

            int current = strengthManager.getStrength(player);
            int minStrength = strengthManager.getMinStrength();
            
            // Only points above the minimum can be withdrawn. With strength 5 and minimum -3, 8
            // points are available, so 8 succeeds and 9 is refused.
            if (amount > current - minStrength) {
                player.sendMessage(miniMessage.deserialize("<gradient:#ff5555:#aa0000><bold>You don't have enough strength!</bold></gradient>"));
                return true;
            }

            // The whole amount is deducted first, then exactly one item is created per point.
            strengthManager.addStrength(player, -amount);
            // What finds no room drops at the player's feet, so no withdrawn point is lost.
            for (int i = 0; i < amount; i++) {
                player.getInventory().addItem(itemManager.createItem())
                        .values().forEach(left -> player.getWorld().dropItemNaturally(player.getLocation(), left));
            }
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BASS, 1.0f, 1.0f);
            return true;
        }

        return true;
    }

    private void handleReload(CommandSender sender) {
        // Both the console path and the player path share this op check.
        if (!sender.isOp()) {
            sender.sendMessage(ChatColor.RED + "You do not have permission to execute this command.");
            return;
        }
        StrengthSMPS1.getInstance().reloadPlugin();
        sender.sendMessage(ChatColor.GREEN + "Plugin reloaded successfully!");
    }

    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, String[] args) {

        List<String> completions = new ArrayList<>();

        if (!(sender instanceof Player player)) {
            // Console senders get a suggestion only for the first argument, and only when they are
            // op.
            if (args.length == 1 && sender.isOp()) {
                if ("reload".startsWith(args[0].toLowerCase())) {
                    completions.add("reload");
                }
            }
            return completions;
        }

        if (args.length == 1) {
            if (player.isOp()) {
                if ("set".startsWith(args[0].toLowerCase())) {
                    completions.add("set");
                }
                if ("item".startsWith(args[0].toLowerCase())) {
                    completions.add("item");
                }
                if ("reload".startsWith(args[0].toLowerCase())) {
                    completions.add("reload");
                }
            }
            // withdraw is suggested to every player, matching onCommand, which has no op check for
            // it.
            if ("withdraw".startsWith(args[0].toLowerCase())) {
                completions.add("withdraw");
            }
            return completions;
        }

        if (args.length == 2 && args[0].equalsIgnoreCase("set") && player.isOp()) {
            // Online names are matched by a case-insensitive prefix, but the suggestion keeps the
            // original case.
            for (Player online : Bukkit.getOnlinePlayers()) {
                if (online.getName().toLowerCase().startsWith(args[1].toLowerCase())) {
                    completions.add(online.getName());
                }
            }
            return completions;
        }

        if (args.length == 2 && args[0].equalsIgnoreCase("item") && player.isOp()) {
            // Suggests 64, the largest amount the item branch accepts.
            completions.add("64");
            return completions;
        }

        if (args.length == 2 && args[0].equalsIgnoreCase("withdraw")) {
            int current = strengthManager.getStrength(player);
            int minStrength = strengthManager.getMinStrength();
            int available = current - minStrength;
            // The placeholder is offered only when the player holds points above the minimum;
            // otherwise the list stays empty.
            if (available > 0) {
                completions.add("<amount>");
            }
            return completions;
        }

        if (args.length == 3 && args[0].equalsIgnoreCase("set") && player.isOp()) {
            completions.add("<amount>");
            return completions;
        }

        return completions;
    }
}
