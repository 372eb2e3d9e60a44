// Stands in for the server API (Paper 1.21): a player; messages and sounds it gets are kept in received.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.persistence.PersistentDataContainer;

public class Player extends CommandSender {

    private final World world;
    private final PlayerInventory inventory = new PlayerInventory();
    private final PersistentDataContainer data = new PersistentDataContainer();
    private final AttributeInstance attackDamage = new AttributeInstance(1.0);
    private Player killer;
    /** Set by the server once the first join has been handled. */
    public boolean playedBefore;

    public Player(String name, World world) {
        super(name, false);
        this.world = world;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Location getLocation() {
        return new Location();
    }

    public World getWorld() {
        return world;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // The sound is only recorded as text in received, not played.
        received.add("(sound " + sound + ")");
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        // Any other attribute gives null here, though a real player has them.
        return attribute == Attribute.ATTACK_DAMAGE ? attackDamage : null;
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
