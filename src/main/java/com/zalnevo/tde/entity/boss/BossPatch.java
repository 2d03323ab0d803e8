/*
 * Boss patch type with no members of its own; all its behavior comes from EnemyPatch.
 */
package com.zalnevo.tde.entity.boss;

import com.zalnevo.tde.entity.enemy.EnemyPatch;

public class BossPatch extends EnemyPatch {
}
