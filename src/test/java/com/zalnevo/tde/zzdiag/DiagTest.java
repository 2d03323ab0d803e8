package com.zalnevo.tde.zzdiag;

import org.junit.jupiter.api.Test;
import com.zalnevo.tde.TestWorld;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Animations;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Entity;
import net.minecraft.server.level.ServerPlayer;

class DiagTest {
    @Test
    void b1() {
        for (int r = 0; r < 30; r++) {
            TestWorld world = new TestWorld();
            ServerPlayer player = world.player(0.5, 2.0);
            E1_2Entity enemy = world.spawn(TDEEntities.E1_2.get(), 0.5, 0.5);
            enemy.getEnemyPatch().playAnimationSynchronized(E1_2Animations.ATK_1_1, 0);
            StringBuilder sb = new StringBuilder();
            for (int t = 0; t < 60; t++) {
                world.tick(1);
                sb.append(t).append(':').append(enemy.getEnemyPatch().getAnimator().getPlayingAnimation()).append(" tgt=").append(enemy.m_5448_()!=null)
                  .append(" pos=").append(String.format("%.2f,%.2f", enemy.m_20185_(), enemy.m_20189_())).append(" yaw=").append(enemy.m_146908_()).append(" hp=").append(player.m_21223_()).append('\n');
            }
            boolean ok = player.m_21223_() < player.m_21233_();
            System.out.println("RUN " + r + " ok=" + ok);
            if (!ok) System.out.println(sb);
        }
    }
}
