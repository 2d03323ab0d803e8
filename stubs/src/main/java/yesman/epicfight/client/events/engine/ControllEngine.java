// Stand-in skeleton for yesman.epicfight.client.events.engine.ControllEngine (to be completed).
package yesman.epicfight.client.events.engine;

public class ControllEngine {
}
