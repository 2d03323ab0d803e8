// Stand-in skeleton for net.minecraft.network.chat.Component (to be completed).
package net.minecraft.network.chat;

public class Component {
}
