// Stands in for the server API (Paper 1.21): a command.
package org.bukkit.command;

public abstract class Command {
}
