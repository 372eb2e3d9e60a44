// Stands in for the server API (Paper 1.21): a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
