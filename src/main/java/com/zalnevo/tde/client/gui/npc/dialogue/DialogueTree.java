/*
 * Models NPC dialogue as a tree of nodes bound to one entity, whose translation keys come from
 * that entity's registry name. setRootNode walks the whole subtree and points each node's tree
 * field back at this tree, which getLangKey and TextNode.getResponseText read, so children must be
 * attached with addChild before setRootNode is called. Each node carries player predicates.
 * OptionNode.getOptions turns the children whose predicates all pass into Option records holding
 * option text, response text and the target node. DialogueSystem keeps a static, weakly keyed
 * entity-to-tree map for lookup.
 */
package com.zalnevo.tde.client.gui.npc.dialogue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class DialogueTree {
    private final Entity boundEntity;
    private final String entityId;
    private DialogueNode rootNode;

    public DialogueTree(Entity boundEntity) {
        this.boundEntity = boundEntity;
        // 获取实体注册ID并转换为安全格式
        ResourceLocation registryName = EntityType.m_20613_(boundEntity.m_6095_());
        // With a registry name a:b, entityId becomes a.b, so a node with id greet gets the key
        // entity.a.b.dialogue.greet.
        this.entityId = registryName.toString().replace(':', '.');
    }

    public void setRootNode(DialogueNode rootNode) {
        this.rootNode = rootNode;
        registerNodeAndChildren(rootNode);
    }

    /**
     * Depth-first recursion over getChildren. A node shared by two parents is simply set again,
     * but a cycle built with addChild would recurse without end.
     */
    private void registerNodeAndChildren(DialogueNode node) {
        node.setTree(this);
        for (DialogueNode child : node.getChildren()) {
            registerNodeAndChildren(child);
        }
    }

    public DialogueNode getRootNode() {
        return rootNode;
    }

    public Entity getBoundEntity() {
        return boundEntity;
    }

    public abstract static class DialogueNode {
        private final String id;
        private final List<DialogueNode> children = new ArrayList<>();
        private final List<Predicate<Player>> conditions = new ArrayList<>();
        /**
         * Stays null until the owning tree's setRootNode reaches this node; getLangKey and
         * TextNode.getResponseText dereference it.
         */
        public DialogueTree tree;

        public DialogueNode(String id) {
            this.id = id;
        }

        void setTree(DialogueTree tree) {
            this.tree = tree;
        }

        public void addChild(DialogueNode child) {
            children.add(child);
        }

        public void addCondition(Predicate<Player> condition) {
            conditions.add(condition);
        }

        public List<DialogueNode> getChildren() {
            // A read-only view, so addChild is the only way to add children.
            return Collections.unmodifiableList(children);
        }

        /**
         * Keeps insertion order and returns a fresh list, which is empty when no child passes.
         */
        public List<DialogueNode> getAvailableChildren(Player player) {
            List<DialogueNode> available = new ArrayList<>();
            for (DialogueNode child : children) {
                if (child.isAvailable(player)) {
                    available.add(child);
                }
            }
            return available;
        }

        /**
         * Every condition must pass, and checking stops at the first failure; a node with no
         * conditions is always available.
         */
        public boolean isAvailable(Player player) {
            for (Predicate<Player> condition : conditions) {
                if (!condition.test(player)) {
                    return false;
                }
            }
            return true;
        }

        // 使用翻译键模式：entity.实体ID.dialogue.节点ID
        protected String getLangKey() {
            return "entity." + tree.entityId + ".dialogue." + id;
        }

        /**
         * Returns the key itself rather than translated text, so option text is a translation key
         * for the client to resolve.
         */
        protected String getLocalizedText() {
            return getLangKey();
        }

        public abstract String getOptionText(Player player);
        public abstract String getResponseText(Player player);
        public abstract void onSelected(Player player);

        public String getId() {
            return id;
        }
    }

    public static class TextNode extends DialogueNode {
        private final String responseKey;

        public TextNode(String id) {
            // The default response key appends .response, so id greet answers with
            // entity.<entityId>.dialogue.greet.response.
            this(id, id + ".response");
        }

        public TextNode(String id, String responseKey) {
            super(id);
            this.responseKey = responseKey;
        }

        @Override
        public String getOptionText(Player player) {
            return getLocalizedText();
        }

        @Override
        public String getResponseText(Player player) {
            return "entity." + tree.entityId + ".dialogue." + responseKey;
        }

        @Override
        public void onSelected(Player player) {
        }
    }

    public static class OptionNode extends DialogueNode {
        public OptionNode(String id) {
            super(id);
        }

        @Override
        public String getOptionText(Player player) {
            return getLocalizedText();
        }

        @Override
        public String getResponseText(Player player) {
            // An Option that targets an OptionNode therefore carries a null responseText.
            return null;
        }

        @Override
        public void onSelected(Player player) {
        }

        public List<Option> getOptions(Player player) {
            List<Option> options = new ArrayList<>();
            // Texts are captured when getOptions is called, so the list does not follow later
            // changes to conditions.
            for (DialogueNode child : getAvailableChildren(player)) {
                options.add(new Option(
                        child.getOptionText(player),
                        child.getResponseText(player),
                        child
                ));
            }
            return options;
        }
    }

    public static class Option {
        private final String optionText;
        private final String responseText;
        private final DialogueNode targetNode;

        public Option(String optionText, String responseText, DialogueNode targetNode) {
            this.optionText = optionText;
            this.responseText = responseText;
            this.targetNode = targetNode;
        }

        public String getOptionText() {
            return optionText;
        }

        public String getResponseText() {
            return responseText;
        }

        public DialogueNode getTargetNode() {
            return targetNode;
        }
    }

    public static class DialogueSystem {
        /**
         * Entries vanish once an entity is no longer strongly reachable elsewhere. Registering
         * again replaces the tree, and getTreeForEntity returns null for an entity that was never
         * registered.
         */
        private static final Map<Entity, DialogueTree> entityTrees = new WeakHashMap<>();

        public static void registerEntityTree(Entity entity, DialogueTree tree) {
            entityTrees.put(entity, tree);
        }

        public static DialogueTree getTreeForEntity(Entity entity) {
            return entityTrees.get(entity);
        }
    }
}
