/*
 * A concrete NPC that supplies its own idle animation, armature, skinned mesh and texture under
 * the tde entity/npc/n1 paths. On the side where the level's f_46443_ flag is set, it also
 * registers a two-node dialogue tree for itself. The tree is built both in the constructor and in
 * onAddedToWorld, so one entity can register a freshly built tree twice. What the second
 * registration does is up to DialogueTree.DialogueSystem.
 */
package com.zalnevo.tde.entity.npc.n1;

import com.zalnevo.tde.client.gui.npc.dialogue.DialogueTree;
import com.zalnevo.tde.entity.boss.B1.B1Armature;
import com.zalnevo.tde.entity.npc.NPCEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.client.model.Meshes;
import yesman.epicfight.api.client.model.SkinnedMesh;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.gameasset.Armatures;

public class N1Entity extends NPCEntity {
    public N1Entity(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (m_9236_().f_46443_) { // 客户端初始化对话树
            initDialogueTree();
        }
    }
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (this.m_9236_().f_46443_) { // 客户端初始化对话树
            initDialogueTree();
        }
    }
    /** 初始化实体专属对话树 */
    private void initDialogueTree() {
        // Each call builds a new tree with root text "end" and one child "end1", links the nodes
        // before setting the root, and then registers the tree against this entity.
        DialogueTree tree = new DialogueTree(this);

        // 根节点（初始对话内容）
        DialogueTree.TextNode rootNode = new DialogueTree.TextNode("end");
        DialogueTree.TextNode childNode = new DialogueTree.TextNode("end1");
        rootNode.addChild(childNode);

        // 设置根节点
        tree.setRootNode(rootNode);

        DialogueTree.DialogueSystem.registerEntityTree(this, tree);
    }
    @Override
    public AssetAccessor<? extends StaticAnimation> getIdleAnimation() {
        return N1Animations.N1_IDLE;
    }

    @Override
    public Armature getArmature() {
        // Creates a new accessor on every call, using the entity/npc/n1 path with a B1Armature
        // constructor instead of the plain Armature that N1Animations uses, and returns its get()
        // result.
        return Armatures.ArmatureAccessor.create("tde","entity/npc/n1", B1Armature::new).get();
    }

    /**
     * A new MeshAccessor is created on each call rather than kept in a field.
     */
    @Override
    public AssetAccessor<? extends SkinnedMesh> getMesh() {
        // 构造 Mesh 的标识符 + JSON 加载器
        return Meshes.MeshAccessor.create("tde","entity/npc/n1",
                // 加载 JSON，转为 SkinnedMesh
                (modelLoader) -> modelLoader.loadSkinnedMesh((arrayMap, parts, parent, properties) -> new SkinnedMesh(arrayMap,
                        parts, parent, properties)));
    }

    @Override
    public ResourceLocation getTexture() {
        return new ResourceLocation("tde", "textures/entity/npc/n1.png"); // 纹理路径（相对于 assets 目录）
    }
}
