// Stand-in for the Third Person mod's status: whether the view is currently rendered in third person.
package com.github.leawind.thirdperson;

public class ThirdPersonStatus {
    public static boolean renderingInThirdPerson;

    public static boolean isRenderingInThirdPerson() {
        return renderingInThirdPerson;
    }
}
