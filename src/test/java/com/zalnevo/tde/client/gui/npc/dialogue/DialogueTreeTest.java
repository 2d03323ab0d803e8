/*
 * Checks DialogueTree. getTreeForEntity builds a tree for a client-side N1, bound to that entity,
 * with text keys that start from its entity id, and returns null for an E1_1. A separate test
 * checks that an OptionNode lists only those children whose every added condition passes for the
 * given player.
 */
package com.zalnevo.tde.client.gui.npc.dialogue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.npc.n1.N1Entity;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.StandInLoader;

class DialogueTreeTest {
    private final ClientLevel level = new ClientLevel(Level.OVERWORLD);
    private final Player player = new LocalPlayer(level, new BlockPos(0, 64, 0), 0, "steve");

    @BeforeAll
    static void load() throws Exception {
        // The game is loaded once for the class, before any entity type is created.
        StandInLoader.load();
    }

    @Test
    void aClientN1BuildsItsTreeWithKeysFromItsEntityId() {
        N1Entity npc = TDEEntities.N1.get().m_20615_(level);

        DialogueTree tree = DialogueTree.DialogueSystem.getTreeForEntity(npc);
        assertSame(npc, tree.getBoundEntity());
        DialogueTree.DialogueNode child = tree.getRootNode().getChildren().get(0);
        // The keys follow the pattern entity.tde.n1.dialogue, then the option name, then .response
        // for the reply.
        assertEquals("entity.tde.n1.dialogue.end1", child.getOptionText(player));
        assertEquals("entity.tde.n1.dialogue.end1.response", child.getResponseText(player));
        assertNull(DialogueTree.DialogueSystem.getTreeForEntity(TDEEntities.E1_1.get().m_20615_(level)));
    }

    @Test
    void optionsListOnlyChildrenWhoseConditionsAllPass() {
        DialogueTree.OptionNode root = new DialogueTree.OptionNode("ask");
        DialogueTree.TextNode open = new DialogueTree.TextNode("open");
        DialogueTree.OptionNode locked = new DialogueTree.OptionNode("locked");
        // The locked node passes only when both conditions hold, so it depends only on
        // player.creative.
        locked.addCondition(p -> true);
        locked.addCondition(p -> p.creative);
        root.addChild(open);
        root.addChild(locked);
        // The root is attached to a tree bound to a fresh N1 before any options are read.
        new DialogueTree(TDEEntities.N1.get().m_20615_(level)).setRootNode(root);

        List<DialogueTree.Option> options = root.getOptions(player);
        assertEquals(1, options.size());
        assertSame(open, options.get(0).getTargetNode());
        player.creative = true;
        assertEquals(2, root.getOptions(player).size());
        // The second option leads to an OptionNode that was given no response, so getResponseText
        // returns null.
        assertNull(root.getOptions(player).get(1).getResponseText());
    }
}
