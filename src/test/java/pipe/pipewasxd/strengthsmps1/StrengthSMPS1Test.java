/*
 * Each test gets a fresh Server in a temporary folder, which enables the plug-in, writes its
 * config.yml there and joins an op and a non-op player. Tests act only through the server's entry
 * points: commands, tab completion, kills, crafting and fired events. They check results through
 * the persisted strength value, the attack-damage attribute, counts of recognised strength items
 * and the last message a sender received. Server's constructor sets the static Bukkit.server, so
 * each test's server replaces the previous one for every static lookup.
 */
package pipe.pipewasxd.strengthsmps1;

import static org.bukkit.Material.DIAMOND_BLOCK;
import static org.bukkit.Material.NETHERITE_INGOT;
import static org.bukkit.Material.TOTEM_OF_UNDYING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pipe.pipewasxd.strengthsmps1.managers.StrengthItemManager;

/** Loads the plug-in into the stand-in server and drives it as players and the console do. */
class StrengthSMPS1Test {

    @TempDir
    File folder;
    Server server;
    Player op;
    Player player;

    @BeforeEach
    void start() throws Exception {
        // Building the server enables the plug-in, so config.yml and the recipe exist before any
        // join or dispatch.
        server = new Server(folder);
        op = server.join("Alice");
        op.setOp(true);
        player = server.join("Bob");
    }

    /**
     * Row-by-row 3x3 layout with netherite ingots in the corners, diamond blocks on the edges and
     * the given material in the middle; tests vary only the centre, which config.yml's center
     * setting names.
     */
    private static Material[] grid(Material center) {
        return new Material[]{NETHERITE_INGOT, DIAMOND_BLOCK, NETHERITE_INGOT, DIAMOND_BLOCK, center,
                DIAMOND_BLOCK, NETHERITE_INGOT, DIAMOND_BLOCK, NETHERITE_INGOT};
    }

    /** Edits the plug-in's config.yml, then has the console reload it. */
    private void config(String from, String to) throws Exception {
        Path file = folder.toPath().resolve("plugins/StrengthSMPS1/config.yml");
        // A plain text replace: if from does not occur, the file stays as it was and the reload
        // keeps the old values, so from must match config.yml exactly.
        Files.writeString(file, Files.readString(file).replace(from, to));
        server.dispatch(server.console, "strength reload");
    }

    private int strength(Player target) {
        // Reads the value straight from the player's data under the plug-in's strength key, giving
        // 0 when it was never written.
        return target.getPersistentDataContainer()
                .getOrDefault(new NamespacedKey(server.plugin, "strength"), PersistentDataType.INTEGER, 0);
    }

    private static int items(List<ItemStack> stacks) {
        // Only items the manager recognises count, summed by stack amount, so one stack of 3 and
        // three stacks of 1 both give 3.
        return stacks.stream().filter(new StrengthItemManager()::isStrengthItem).mapToInt(ItemStack::getAmount).sum();
    }

    private static String last(CommandSender target) {
        // Throws if the sender has received nothing, since the index is then -1.
        return target.received.get(target.received.size() - 1);
    }

    private void set(Player target, int amount) {
        // Sent as the op so the command is permitted; the target is named, so this also works on
        // the op itself.
        server.dispatch(op, "strength set " + target.getName() + " " + amount);
    }

    @Test
    void enableWritesConfigAndRegistersRecipeAndCommandDisableRemovesRecipe() {
        assertTrue(new File(folder, "plugins/StrengthSMPS1/config.yml").isFile());
        assertTrue(new StrengthItemManager().isStrengthItem(server.craft(grid(TOTEM_OF_UNDYING))));
        server.stop();
        // A null result after stop shows that disabling removed the recipe that enabling
        // registered.
        assertNull(server.craft(grid(TOTEM_OF_UNDYING)));
    }

    @Test
    void showsOwnStrengthWithSign() {
        set(op, -2);
        server.dispatch(op, "strength");
        // The sign and the magnitude carry separate colour codes: a red minus, then a dark-red 2.
        assertEquals("§6§lStrength: §c§l-§4§l2", last(op));
    }

    @Test
    void setClampsAndMirrorsAttackDamageForOpsOnly() {
        set(player, 9);
        // 9 is clamped to the configured max of 5. Attack damage follows as 1 + strength, so 5
        // gives 6.0 and -5 gives -4.0.
        assertEquals(5, strength(player));
        assertEquals(6.0, player.getAttribute(Attribute.ATTACK_DAMAGE).getBaseValue());
        set(player, -9);
        assertEquals(-5, strength(player));
        assertEquals(-4.0, player.getAttribute(Attribute.ATTACK_DAMAGE).getBaseValue());
        // A non-op's set is refused, so the value stays at -5.
        server.dispatch(player, "strength set Bob 3");
        assertEquals(-5, strength(player));
    }

    @Test
    void itemGivesOneToSixtyFourItems() {
        server.dispatch(op, "strength item 3");
        assertEquals(3, items(op.getInventory().getContents()));
        // The level-up sound is recorded as the sender's last message.
        assertEquals("(sound ENTITY_PLAYER_LEVELUP)", last(op));
        server.dispatch(op, "strength item 0");
        assertEquals("§cInvalid amount!", last(op));
        server.dispatch(op, "strength item 65");
        // Neither 65 (above 64) nor a non-op's item command changes any count.
        server.dispatch(player, "strength item 2");
        assertEquals(3, items(op.getInventory().getContents()));
        assertEquals(0, items(player.getInventory().getContents()));
    }

    @Test
    void withdrawTurnsStrengthIntoItemsDownToMin() {
        set(player, 2);
        server.dispatch(player, "strength withdraw 3");
        // 2 - 3 = -1 is allowed because the floor is the configured min of -5, not zero; the next
        // request for 5 would reach -6 and is refused.
        assertEquals(-1, strength(player));
        assertEquals(3, items(player.getInventory().getContents()));
        server.dispatch(player, "strength withdraw 5");
        assertEquals("You don't have enough strength!", last(player));
        assertEquals(-1, strength(player));
        assertEquals(3, items(player.getInventory().getContents()));
        // With the 36 slots full, the items drop at the player's feet. An amount that overflows
        // the check is refused.
        for (int i = 0; i < 33; i++) {
            player.getInventory().addItem(new ItemStack(Material.BARRIER));
        }
        server.dispatch(player, "strength withdraw 2");
        // -1 - 2 = -3, and with no free slot both items land in the world's item list.
        assertEquals(-3, strength(player));
        assertEquals(2, items(server.world.items));
        // In int arithmetic, -3 - Integer.MAX_VALUE wraps to 2147483646, which is above the min,
        // so the refusal shows the check is not fooled by the wrap.
        server.dispatch(player, "strength withdraw " + Integer.MAX_VALUE);
        assertEquals("You don't have enough strength!", last(player));
        assertEquals(-3, strength(player));
    }

    @Test
    void consoleReloadRereadsConfigAndIsRefusedToNonOps() throws Exception {
        config("max-strength: 5", "max-strength: 3");
        // Index 0 is the reload reply because each test's console starts with no messages.
        assertEquals("§aPlugin reloaded successfully!", server.console.received.get(0));
        set(player, 9);
        // After the reload, the clamp uses the new max of 3 instead of 5.
        assertEquals(3, strength(player));

        config("center: TOTEM_OF_UNDYING", "center: DIAMOND_BLOCK");
        // Changing center replaces the registered recipe: the old centre no longer crafts and the
        // new one does.
        assertNull(server.craft(grid(TOTEM_OF_UNDYING)));
        assertTrue(new StrengthItemManager().isStrengthItem(server.craft(grid(DIAMOND_BLOCK))));
        config("center: DIAMOND_BLOCK", "center: diamond");
        // With a center value that names no material, a grid with a barrier in the middle yields a
        // strength item.
        assertTrue(new StrengthItemManager().isStrengthItem(server.craft(grid(Material.BARRIER))));

        server.dispatch(player, "strength reload");
        assertEquals("§cYou do not have permission to execute this command.", last(player));
        server.dispatch(server.console, "strength item 1");
        // The console is op, yet item is refused to it because only players may run it.
        assertEquals("§cThis command can only be used by players!", last(server.console));
    }

    @Test
    void tabOffersWhatTheSenderMayRun() {
        // The op is offered all four subcommands in this order, the non-op only withdraw.
        assertEquals(List.of("set", "item", "reload", "withdraw"), server.tabComplete(op, "strength "));
        assertEquals(List.of("withdraw"), server.tabComplete(player, "strength "));
        assertEquals(List.of("<amount>"), server.tabComplete(player, "strength withdraw "));
        set(player, -5);
        // At -5, the min, the amount hint disappears because nothing can be withdrawn.
        assertEquals(List.of(), server.tabComplete(player, "strength withdraw "));
    }

    @Test
    void onlyTheFirstJoinGivesDefaultStrength() throws Exception {
        config("default-strength: 0", "default-strength: 2");
        Player carol = server.join("Carol");
        // The player joins for the first time after the default became 2, so gets 2 points and
        // attack damage of 1 + 2 = 3.0.
        assertEquals(2, strength(carol));
        assertEquals(3.0, carol.getAttribute(Attribute.ATTACK_DAMAGE).getBaseValue());
        set(carol, 0);
        // The rejoin finds the same Player with playedBefore set, so the join handler keeps its 0.
        server.join("Carol");
        assertEquals(0, strength(carol));
    }

    @Test
    void killsAndNaturalDeathsMoveStrength() throws Exception {
        server.kill(player, op);
        assertEquals(-1, strength(player));
        // A kill moves one point from victim to killer.
        assertEquals(1, strength(op));
        assertEquals("Your new strength is (+1)", last(op));

        set(op, 5);
        server.kill(player, op);
        assertEquals(-2, strength(player));
        // At max, the killer stays at 5 and the point drops into the world as one item instead.
        assertEquals(5, strength(op));
        assertEquals(1, items(server.world.items));

        server.kill(player, null);
        // A death with no killer still costs the victim a point, which drops as an item while
        // drop-on-natural-death is true.
        assertEquals(-3, strength(player));
        assertEquals(2, items(server.world.items));

        config("drop-on-natural-death: true", "drop-on-natural-death: false");
        server.kill(player, null);
        // With the setting false, a natural death changes neither the strength nor the dropped
        // items.
        assertEquals(-3, strength(player));
        assertEquals(2, items(server.world.items));
    }

    @Test
    void itemIsMarkedAndRecognisedPerServerVersion() {
        server.dispatch(op, "strength item 1");
        // On the default reported version, the item is marked with an item model key.
        assertEquals("strength_item", op.getInventory().getContents().get(0).getItemMeta().getItemModel().key());
        assertEquals(1, items(op.getInventory().getContents()));
        System.setProperty("server.version", "stand-in (MC: 1.21.1)");
        try {
            server.dispatch(op, "strength item 1");
            ItemStack item = op.getInventory().getContents().get(1);
            // With the version reporting 1.21.1, the item carries custom model data 67 instead and
            // is still recognised.
            assertEquals(67, item.getItemMeta().getCustomModelData());
            assertTrue(new StrengthItemManager().isStrengthItem(item));
        } finally {
            // Cleared in finally because system properties are JVM-wide and would change the
            // version every later test sees.
            System.clearProperty("server.version");
        }
    }

    @Test
    void usingAStrengthItemGivesItsPointBackBelowMax() {
        server.dispatch(op, "strength item 1");
        ItemStack item = op.getInventory().getContents().get(0);
        // Firing the event directly runs the listener; the inventory's own stack is passed, so the
        // consumed item shows in the count.
        server.getPluginManager().callEvent(new PlayerInteractEvent(op, Action.RIGHT_CLICK_AIR, item));
        assertEquals(1, strength(op));
        assertEquals(0, items(op.getInventory().getContents()));

        server.dispatch(op, "strength item 1");
        set(op, 5);
        item = op.getInventory().getContents().get(0);
        server.getPluginManager().callEvent(new PlayerInteractEvent(op, Action.RIGHT_CLICK_BLOCK, item));
        assertEquals(5, strength(op));
        // At max, the point is refused and the stack keeps its one item.
        assertEquals(1, item.getAmount());

        PlayerInteractEvent plain = new PlayerInteractEvent(op, Action.RIGHT_CLICK_AIR, new ItemStack(Material.NAUTILUS_SHELL));
        server.getPluginManager().callEvent(plain);
        // An item that is not a strength item leaves the event uncancelled.
        assertFalse(plain.isCancelled());
        assertEquals(5, strength(op));
    }
}
