// Stand-in skeleton for com.lowdragmc.lowdraglib.networking.IHandlerContext (to be completed).
package com.lowdragmc.lowdraglib.networking;

public class IHandlerContext {
}
