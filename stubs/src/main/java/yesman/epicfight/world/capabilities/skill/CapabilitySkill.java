// Stand-in for Epic Fight's CapabilitySkill: a player's skill containers by slot and the skills it has learned.
package yesman.epicfight.world.capabilities.skill;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillCategory;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillSlot;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;

public class CapabilitySkill {
    private final PlayerPatch<?> owner;
    private final Map<SkillSlot, SkillContainer> containers = new LinkedHashMap<>();
    private final Map<SkillCategory, Set<Skill>> learnedSkills = new LinkedHashMap<>();

    public CapabilitySkill(PlayerPatch<?> owner) {
        this.owner = owner;
    }

    // The container of a slot, made empty the first time the slot is asked for.
    public SkillContainer getSkillContainer(SkillSlot slot) {
        return containers.computeIfAbsent(slot, s -> new SkillContainer(owner, s));
    }

    // The container now holding this skill, or null.
    public SkillContainer getSkillContainer(Skill skill) {
        for (SkillContainer container : containers.values()) {
            if (container.getSkill() == skill) return container;
        }
        return null;
    }

    public Collection<SkillContainer> listSkillContainers() {
        return Collections.unmodifiableCollection(containers.values());
    }

    public void addLearnedSkill(Skill skill) {
        learnedSkills.computeIfAbsent(skill.getCategory(), c -> new LinkedHashSet<>()).add(skill);
    }

    public boolean isLearned(Skill skill) {
        Set<Skill> set = learnedSkills.get(skill.getCategory());
        return set != null && set.contains(skill);
    }

    public Collection<Skill> getLearnedSkills(SkillCategory category) {
        return Collections.unmodifiableSet(learnedSkills.getOrDefault(category, Collections.emptySet()));
    }
}
