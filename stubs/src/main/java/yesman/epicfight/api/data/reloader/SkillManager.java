// Stand-in for Epic Fight's SkillManager: the skills registered by id.
package yesman.epicfight.api.data.reloader;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.skill.Skill;

public class SkillManager {
    private static final Map<ResourceLocation, Skill> SKILLS = new LinkedHashMap<>();

    public static synchronized void register(Skill skill) {
        SKILLS.put(skill.getRegistryName(), skill);
    }

    /** The skill with that id ("namespace:path"; no namespace means epicfight), or null. */
    public static synchronized Skill getSkill(String id) {
        return SKILLS.get(new ResourceLocation(id.contains(":") ? id : "epicfight:" + id));
    }

    public static synchronized Collection<Skill> getSkills() {
        return Collections.unmodifiableCollection(SKILLS.values());
    }
}
