package com.zalnevo.tde.client.gui.npc;

import com.lowdragmc.lowdraglib.gui.texture.TextTexture;
import com.lowdragmc.lowdraglib.gui.widget.ButtonWidget;
import com.lowdragmc.lowdraglib.gui.widget.ImageWidget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.zalnevo.tde.client.gui.UiResource;
import com.zalnevo.tde.client.gui.npc.dialogue.DialogueTree;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * NPC dialogue panel: the text box shows what the NPC says at the current node (its response, or
 * its own text when it has none), and one button per available child lets the player answer.
 * Dialogue trees exist only on the client, so on the server the panel stays empty.
 */
public class NPCDialogueUI extends WidgetGroup {
    private final TextTexture text = new TextTexture().setType(TextTexture.TextType.LEFT).setWidth(250);
    private final WidgetGroup options = new WidgetGroup(10, 70, 260, 105);
    private Player player;

    public static WidgetGroup createUI() {
        return new NPCDialogueUI();
    }

    private NPCDialogueUI() {
        super(0, 0, 280, 180);
        ImageWidget textBox = new ImageWidget();
        textBox.setBackground(UiResource.TEXT, text);
        textBox.setSize(260, 60);
        textBox.setSelfPosition(10, 5);
        addWidget(textBox);
        addWidget(options);
    }

    // UI建好后才知道持有者（NPC）和玩家，从根节点开始对话
    @Override
    public void initWidget() {
        super.initWidget();
        this.player = getGui().entityPlayer;
        if (getGui().holder instanceof Entity entity) {
            DialogueTree tree = DialogueTree.DialogueSystem.getTreeForEntity(entity);
            if (tree != null && tree.getRootNode() != null) {
                show(tree.getRootNode());
            }
        }
    }

    private void show(DialogueTree.DialogueNode node) {
        String line = node.getResponseText(player);
        text.updateText(Component.m_237115_(line != null ? line : node.getOptionText(player)).getString());
        options.clearAllWidgets();
        List<DialogueTree.DialogueNode> children = node.getAvailableChildren(player);
        for (int i = 0; i < children.size(); i++) {
            DialogueTree.DialogueNode child = children.get(i);
            ButtonWidget button = new ButtonWidget(0, i * 22, 260, 20, UiResource.NODE, clickData -> {
                child.onSelected(player);
                show(child);
            });
            button.setBackground(UiResource.NODE, new TextTexture().setWidth(250)
                    .updateText(Component.m_237115_(child.getOptionText(player)).getString()));
            options.addWidget(button);
        }
    }
}
