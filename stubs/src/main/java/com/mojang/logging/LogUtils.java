// Stand-in skeleton for com.mojang.logging.LogUtils (to be completed).
package com.mojang.logging;

public class LogUtils {
}
