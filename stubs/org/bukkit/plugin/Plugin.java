// Stands in for the server API (Paper 1.21): a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {

    String getName();
}
