// Stand-in for the Third Person mod's entry class: holds its camera agent.
package com.github.leawind.thirdperson;

import com.github.leawind.thirdperson.core.CameraAgent;

public class ThirdPerson {
    public static CameraAgent CAMERA_AGENT = new CameraAgent();
}
