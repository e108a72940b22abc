// Stand-in for the real Minecraft 1.7.10 server (v1_7_R4).
package net.minecraft.server.v1_7_R4;

public class PacketPlayInClientCommand {
	final EnumClientCommand command;

	public PacketPlayInClientCommand(EnumClientCommand command) {
		this.command = command;
	}
}
