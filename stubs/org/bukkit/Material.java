// Stands in for the server API (Paper 1.21): the materials the plug-in and its config.yml name.
package org.bukkit;

public enum Material {
    NAUTILUS_SHELL, BARRIER, NETHERITE_INGOT, DIAMOND_BLOCK, TOTEM_OF_UNDYING
}
