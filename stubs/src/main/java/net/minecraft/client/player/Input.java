// Stand-in for Minecraft's player Input: the movement key flags a run sets.
package net.minecraft.client.player;

public class Input {
    public boolean f_108568_; // up
    public boolean f_108569_; // down
    public boolean f_108570_; // left
    public boolean f_108571_; // right
}
