// Stand-in skeleton for com.github.leawind.thirdperson.ThirdPerson (to be completed).
package com.github.leawind.thirdperson;

public class ThirdPerson {
}
