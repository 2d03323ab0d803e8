// Stand-in skeleton for yesman.epicfight.client.ClientEngine (to be completed).
package yesman.epicfight.client;

public class ClientEngine {
}
