// Stand-in skeleton for com.github.leawind.thirdperson.ThirdPersonStatus (to be completed).
package com.github.leawind.thirdperson;

public class ThirdPersonStatus {
}
