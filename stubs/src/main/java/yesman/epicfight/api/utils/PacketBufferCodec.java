// Stand-in skeleton for yesman.epicfight.api.utils.PacketBufferCodec (to be completed).
package yesman.epicfight.api.utils;

public class PacketBufferCodec {
}
