// Stands in for the server API (Paper 1.21): the console or a player; what it is sent is kept in received.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

public class CommandSender {

    private final String name;
    private boolean op;
    public final List<String> received = new ArrayList<>();

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void sendMessage(String message) {
        received.add(message);
    }

    public void sendMessage(Component message) {
        received.add(PlainTextComponentSerializer.plainText().serialize(message));
    }
}
