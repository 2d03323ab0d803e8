// Stand-in for Epic Fight's Armatures: armature accessors by id, with the biped.
package yesman.epicfight.gameasset;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import yesman.epicfight.api.animation.Joint;
import yesman.epicfight.api.asset.AssetAccessor;
import yesman.epicfight.api.model.Armature;
import yesman.epicfight.model.armature.HumanoidArmature;

public class Armatures {
    public static final ArmatureAccessor<HumanoidArmature> BIPED = ArmatureAccessor.create("epicfight", "entity/biped", HumanoidArmature::new);

    @FunctionalInterface
    public interface ArmatureConstructor<A extends Armature> {
        A invoke(String name, int jointNumber, Joint rootJoint, Map<String, Joint> jointMap);
    }

    public static class ArmatureAccessor<A extends Armature> implements AssetAccessor<A> {
        private final ResourceLocation registryName;
        private final ArmatureConstructor<A> constructor;
        private A armature;

        private ArmatureAccessor(ResourceLocation registryName, ArmatureConstructor<A> constructor) {
            this.registryName = registryName;
            this.constructor = constructor;
        }

        /** Each accessor builds (once) its own armature with its own constructor. */
        public static <A extends Armature> ArmatureAccessor<A> create(String namespace, String path, ArmatureConstructor<A> constructor) {
            return new ArmatureAccessor<>(new ResourceLocation(namespace, path), constructor);
        }

        /**
         * Built on first use. No armature files are read: the biped gets the humanoid joint names,
         * any other armature starts with its root joint only (subclasses add the joints they name).
         */
        @Override
        public synchronized A get() {
            if (armature == null) {
                boolean biped = registryName.getNamespace().equals("epicfight") && registryName.getPath().equals("entity/biped");
                List<String> names = biped ? HumanoidArmature.JOINT_NAMES : List.of("Root");
                Map<String, Joint> jointMap = new LinkedHashMap<>();
                Joint root = null;
                for (String name : names) {
                    Joint joint = new Joint(name, jointMap.size());
                    if (root == null) root = joint; else parentOf(jointMap, name).addSubJoint(joint);
                    jointMap.put(name, joint);
                }
                armature = constructor.invoke(registryName.toString(), jointMap.size(), root, jointMap);
            }
            return armature;
        }

        /**
         * Parents are inferred here from joint names (Knee_L under Leg_L, Arm_R under Shoulder_R,
         * unknown stems under Root), whereas Epic Fight reads the joint hierarchy from the
         * armature's model file.
         */
        private static Joint parentOf(Map<String, Joint> built, String name) {
            String side = name.endsWith("_R") ? "_R" : name.endsWith("_L") ? "_L" : "";
            String parent = switch (name.replace(side, "")) {
                case "Torso", "Thigh" -> "Root";
                case "Chest" -> "Torso";
                case "Head", "Shoulder" -> "Chest";
                case "Arm" -> "Shoulder" + side;
                case "Elbow" -> "Arm" + side;
                case "Hand" -> "Elbow" + side;
                case "Tool" -> "Hand" + side;
                case "Leg" -> "Thigh" + side;
                case "Knee" -> "Leg" + side;
                default -> "Root";
            };
            return built.getOrDefault(parent, built.get("Root"));
        }

        @Override
        public ResourceLocation registryName() { return registryName; }

        @Override public String toString() { return "ArmatureAccessor[" + registryName + "]"; }
    }
}
