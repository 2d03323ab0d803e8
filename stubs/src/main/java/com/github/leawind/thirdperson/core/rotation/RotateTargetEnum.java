// Stand-in skeleton for com.github.leawind.thirdperson.core.rotation.RotateTargetEnum (to be completed).
package com.github.leawind.thirdperson.core.rotation;

public class RotateTargetEnum {
}
