// Stand-in for Minecraft's client singleton: plain public fields a run sets (player, level, screen...).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    // The client singleton; a run may replace it or set its fields.
    public static Minecraft instance = new Minecraft();

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public Font f_91062_ = new Font();
    public Options f_91066_ = new Options();
    public Gui f_91065_ = new Gui();
    public Window window = new Window(854, 480, 2.0);
    // The entity the view follows; null means the local player.
    public Entity cameraEntity;

    // getInstance
    public static Minecraft m_91087_() {
        return instance;
    }

    // getWindow
    public Window m_91268_() {
        return window;
    }

    // getCameraEntity
    public Entity m_91288_() {
        return cameraEntity != null ? cameraEntity : f_91074_;
    }

    // setScreen
    public void m_91152_(Screen screen) {
        this.f_91080_ = screen;
    }

    // execute (the client's task queue): runs the task on the client thread, which in this process is the caller's
    public void execute(Runnable task) {
        task.run();
    }
}
