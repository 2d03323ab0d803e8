// Stand-in for Epic Fight's SkillBuildEvent: hands out per-mod workers that build skills and register them by id.
package yesman.epicfight.api.forgeevent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import yesman.epicfight.api.data.reloader.SkillManager;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;

public class SkillBuildEvent extends Event {
    private final List<ModRegistryWorker> workers = new ArrayList<>();

    public ModRegistryWorker createRegistryWorker(String modid) {
        ModRegistryWorker worker = new ModRegistryWorker(modid);
        workers.add(worker);
        return worker;
    }

    public List<ModRegistryWorker> getWorkers() { return Collections.unmodifiableList(workers); }

    public static class ModRegistryWorker {
        private final String modid;
        private final List<Skill> built = new ArrayList<>();

        public ModRegistryWorker(String modid) {
            this.modid = modid;
        }

        /** Names the builder modid:name, makes the skill from it and registers it in SkillManager. */
        public <T extends Skill, B extends SkillBuilder<?>> T build(String name, Function<B, T> constructor, B builder) {
            builder.setRegistryName(new ResourceLocation(modid, name));
            T skill = constructor.apply(builder);
            SkillManager.register(skill);
            built.add(skill);
            return skill;
        }

        public String getModid() { return modid; }
        public List<Skill> getBuiltSkills() { return Collections.unmodifiableList(built); }
    }
}
