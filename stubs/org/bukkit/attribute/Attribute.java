// Stands in for the server API (Paper 1.21): the attributes the plug-in changes.
package org.bukkit.attribute;

public enum Attribute {
    ATTACK_DAMAGE
}
