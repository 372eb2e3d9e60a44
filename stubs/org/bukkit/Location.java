// Stands in for the server API (Paper 1.21): a place in the world; the stand-in's single world has no coordinates.
package org.bukkit;

public class Location {
}
