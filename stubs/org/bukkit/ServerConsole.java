// Stands in for the server API (Paper 1.21): the stand-in server's console. It starts the
// plug-in in ./plugins/, reads the lines the README lists until stop or the end of input,
// then stops it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Reads console lines one at a time and runs each through run, which acts out a player or console
 * action or else dispatches the line as a console command. A RuntimeException from a line is
 * printed as an error and the loop goes on. Afterwards, only items added to the world during that
 * line are reported as dropped, then each sender's queued messages are printed without colour
 * codes and cleared.
 */
public final class ServerConsole {

    private ServerConsole() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            int lying = server.world.items.size();
            try {
                run(server, line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
            for (int i = lying; i < server.world.items.size(); i++) {
                System.out.println("dropped " + describe(server.world.items.get(i)));
            }
            print(server.console);
            Bukkit.getOnlinePlayers().forEach(ServerConsole::print);
        }
        server.stop();
    }

    private static void run(Server server, String line) {
        String[] words = line.split(" ");
        switch (words[0]) {
            case "op" -> player(words[1]).setOp(true);
            case "join" -> server.join(words[1]);
            case "as" -> server.dispatch(player(words[1]), line.split(" ", 3)[2]);
            case "tab" -> System.out.println(server.tabComplete(
                    words[1].equals("console") ? server.console : player(words[1]), line.split(" ", 3)[2]));
            case "kill" -> server.kill(player(words[1]), words.length > 2 ? player(words[2]) : null);
            case "use" -> {
                Player player = player(words[1]);
                List<ItemStack> items = player.getInventory().getContents();
                server.getPluginManager().callEvent(new PlayerInteractEvent(
                        player, Action.RIGHT_CLICK_AIR, items.isEmpty() ? null : items.get(0)));
            }
            case "craft" -> {
                ItemStack result = server.craft(Arrays.stream(words, 2, 11).map(Material::valueOf).toArray(Material[]::new));
                if (result == null) {
                    System.out.println("no recipe matches");
                } else {
                    player(words[1]).getInventory().addItem(result);
                }
            }
            case "pickup" -> {
                ItemStack[] lying = server.world.items.toArray(new ItemStack[0]);
                server.world.items.clear();
                server.world.items.addAll(player(words[1]).getInventory().addItem(lying).values());
            }
            case "info" -> {
                Player player = player(words[1]);
                System.out.println(player.getName() + ": attack damage "
                        + player.getAttribute(Attribute.ATTACK_DAMAGE).getBaseValue());
                player.getInventory().getContents().forEach(item -> System.out.println("  " + describe(item)));
            }
            default -> server.dispatch(server.console, line);
        }
    }

    private static Player player(String name) {
        Player player = Bukkit.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " has not joined");
        }
        return player;
    }

    private static String describe(ItemStack item) {
        Component name = item.getItemMeta().displayName();
        return item.getAmount() + " x " + item.getType()
                + (name == null ? "" : " \"" + PlainTextComponentSerializer.plainText().serialize(name) + "\"");
    }

    private static void print(CommandSender sender) {
        sender.received.forEach(message -> System.out.println("[" + sender.getName() + "] " + message.replaceAll("\u00a7.", "")));
        sender.received.clear();
    }
}
