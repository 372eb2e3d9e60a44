// Stands in for the server API (Paper 1.21): legacy colour codes.
package org.bukkit;

public enum ChatColor {
    GOLD('6'), BOLD('l'), RED('c'), DARK_RED('4'), GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
