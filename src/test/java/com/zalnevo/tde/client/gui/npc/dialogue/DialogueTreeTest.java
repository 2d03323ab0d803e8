package com.zalnevo.tde.client.gui.npc.dialogue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

class DialogueTreeTest {
    private final ClientLevel level = new ClientLevel(Level.OVERWORLD);
    private final Entity npc = new Entity(EntityType.Builder.m_20710_(MobCategory.MISC).m_20712_("tde:n1"), level) {};
    private final Player player = new LocalPlayer(level, new BlockPos(0, 64, 0), 0, "steve");

    @Test
    void nodesTakeKeysFromTheEntityIdAndTheTreeIsFoundByEntity() {
        DialogueTree tree = new DialogueTree(npc);
        DialogueTree.TextNode root = new DialogueTree.TextNode("end");
        root.addChild(new DialogueTree.TextNode("end1"));
        tree.setRootNode(root);
        DialogueTree.DialogueSystem.registerEntityTree(npc, tree);

        DialogueTree.DialogueNode child = DialogueTree.DialogueSystem.getTreeForEntity(npc).getRootNode().getChildren().get(0);
        assertEquals("entity.tde.n1.dialogue.end1", child.getOptionText(player));
        assertEquals("entity.tde.n1.dialogue.end1.response", child.getResponseText(player));
        assertNull(DialogueTree.DialogueSystem.getTreeForEntity(new Entity(EntityType.f_20532_, level) {}));
    }

    @Test
    void optionsListOnlyChildrenWhoseConditionsAllPass() {
        DialogueTree.OptionNode root = new DialogueTree.OptionNode("ask");
        DialogueTree.TextNode open = new DialogueTree.TextNode("open");
        DialogueTree.OptionNode locked = new DialogueTree.OptionNode("locked");
        locked.addCondition(p -> true);
        locked.addCondition(p -> p.creative);
        root.addChild(open);
        root.addChild(locked);
        new DialogueTree(npc).setRootNode(root);

        List<DialogueTree.Option> options = root.getOptions(player);
        assertEquals(1, options.size());
        assertSame(open, options.get(0).getTargetNode());
        player.creative = true;
        assertEquals(2, root.getOptions(player).size());
        assertNull(root.getOptions(player).get(1).getResponseText());
    }
}
