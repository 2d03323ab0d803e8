// Stand-in skeleton for yesman.epicfight.api.data.reloader.SkillManager (to be completed).
package yesman.epicfight.api.data.reloader;

public class SkillManager {
}
