/*
 * Defines a respawn campfire whose activation repopulates a fixed set of enemies at hard-coded
 * world positions. Its block entity is built with the S1_1_BE type from FireBlockRegister.
 * callEvent first runs the inherited campfire behaviour. Then, when the level flag it checks is
 * false, it hands EntityCleanerSystem the player, the campfire position, an enemy filter and a
 * deferred spawn task. That task, when invoked, queues work on the server executor that registers
 * each new enemy through CampfireEvent.addEntity, passing the activating player along.
 */
package com.zalnevo.tde.block.respawncampfireblock.block;

import com.zalnevo.tde.block.respawncampfireblock.CampfireEvent;
import com.zalnevo.tde.block.respawncampfireblock.FireBlockRegister;
import com.zalnevo.tde.block.respawncampfireblock.RespawnCampfireBlock;
import com.zalnevo.tde.block.respawncampfireblock.RespawnCampfireBlockEntity;
import com.zalnevo.tde.entity.TDEEntities;
import com.zalnevo.tde.entity.enemy.e1.e1_1.E1_1Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_2.E1_2Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_3.E1_3Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_4.E1_4Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_5.E1_5Entity;
import com.zalnevo.tde.entity.enemy.e1.e1_6.E1_6Entity;
import com.zalnevo.tde.events.EntityCleanerSystem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Adds no fields of its own; only the block entity type it creates and the spawn list in callEvent
 * differ from RespawnCampfireBlock.
 */
public class S1CampfireBlock extends RespawnCampfireBlock {

    /**
     * Passes the properties unchanged to the parent constructor, so registration must supply all
     * block settings.
     */
    public S1CampfireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }


    /**
     * Creates the block entity for a placed block. The type comes from FireBlockRegister.S1_1_BE,
     * so that registry object must be registered before any of these blocks are placed or loaded.
     * Otherwise get() has nothing to return.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new RespawnCampfireBlockEntity(FireBlockRegister.S1_1_BE.get(), pos, state);
    }

    @Override
    public void callEvent(Player pPlayer, BlockPos pPos) {
        // The inherited behaviour runs first and on both sides of the flag check below, so
        // anything the parent does at activation happens before any clearing or spawning is
        // requested.
        super.callEvent(pPlayer, pPos);
        // Everything inside this branch, including both casts, depends on this flag being false.
        // Removing the check would let the ServerLevel and ServerPlayer casts run on a level where
        // they may not hold.
        if(!pPlayer.m_9236_().f_46443_){
            // The level is captured once here, so spawns go into whatever level the player was in
            // at activation, even if the task runs later.
            ServerLevel level = (ServerLevel) pPlayer.m_9236_();
            // Building this Runnable spawns nothing. The entity constructors sit inside the
            // lambdas, so each time the task runs it creates fresh instances rather than reusing
            // objects made at activation.
            Runnable spawnEntities = () -> {
                // Execute on server thread
                level.m_7654_().execute(() -> {
                    // Every position in this list is an absolute world coordinate and none is
                    // derived from pPos. Moving or copying the campfire elsewhere leaves these
                    // spawn points unchanged. The number after each Vec3 and the player are passed
                    // to CampfireEvent.addEntity as they stand.
                    CampfireEvent.addEntity(new E1_1Entity(TDEEntities.E1_1.get(), level), level, new Vec3(985, 126, 1163), -175, pPlayer);

                    // Blank lines only group nearby positions; spawns are issued strictly in
                    // source order within one executor task, with no delay between entries.
                    CampfireEvent.addEntity(new E1_2Entity(TDEEntities.E1_2.get(), level), level, new Vec3(1041, 117, 1237), 3, pPlayer);
                    CampfireEvent.addEntity(new E1_5Entity(TDEEntities.E1_5.get(), level), level, new Vec3(1024, 111, 1224), -77, pPlayer);

                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(1047, 117, 1206), 0, pPlayer);
                    CampfireEvent.addEntity(new E1_2Entity(TDEEntities.E1_2.get(), level), level, new Vec3(1071, 126, 1208), 15, pPlayer);
                    CampfireEvent.addEntity(new E1_3Entity(TDEEntities.E1_3.get(), level), level, new Vec3(1070, 127, 1205), 6, pPlayer);

                    CampfireEvent.addEntity(new E1_5Entity(TDEEntities.E1_5.get(), level), level, new Vec3(1037, 124, 1169), -26, pPlayer);
                    CampfireEvent.addEntity(new E1_2Entity(TDEEntities.E1_2.get(), level), level, new Vec3(1027, 125, 1148), -33, pPlayer);
                    CampfireEvent.addEntity(new E1_3Entity(TDEEntities.E1_3.get(), level), level, new Vec3(1048, 128, 1158), 38, pPlayer);
                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(1023, 135, 1113), -55, pPlayer);
                    CampfireEvent.addEntity(new E1_3Entity(TDEEntities.E1_3.get(), level), level, new Vec3(1014, 141, 1108), -67, pPlayer);

                    // This group sits around y 201, well above the first groups at y 111 to 141. A
                    // typo in one coordinate here can place an entity in the air or inside
                    // terrain, with no check against the world in this code.
                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(1034, 201, 1234), 161, pPlayer);
                    CampfireEvent.addEntity(new E1_5Entity(TDEEntities.E1_5.get(), level), level, new Vec3(1022, 201, 1234), -150, pPlayer);
                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(1042, 201, 1231), -87, pPlayer);
                    CampfireEvent.addEntity(new E1_3Entity(TDEEntities.E1_3.get(), level), level, new Vec3(1043, 202, 1227), -64, pPlayer);

                    CampfireEvent.addEntity(new E1_5Entity(TDEEntities.E1_5.get(), level), level, new Vec3(1030, 190, 1222), 0, pPlayer);
                    CampfireEvent.addEntity(new E1_2Entity(TDEEntities.E1_2.get(), level), level, new Vec3(1010, 190, 1221), 0, pPlayer);
                    CampfireEvent.addEntity(new E1_1Entity(TDEEntities.E1_1.get(), level), level, new Vec3(994, 190, 1228), -90, pPlayer);

                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(1013, 181, 1234), 32, pPlayer);
                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(1029, 181, 1236), 70, pPlayer);
                    CampfireEvent.addEntity(new E1_2Entity(TDEEntities.E1_2.get(), level), level, new Vec3(1036, 190, 1254), -90, pPlayer);

                    // Several entries in this block share x 1007 or 1013 and differ only by z 1251
                    // versus 1255. Keep such pairs a few blocks apart when editing so the entities
                    // do not start overlapping.
                    CampfireEvent.addEntity(new E1_6Entity(TDEEntities.E1_6.get(), level), level, new Vec3(1007, 190, 1255), -90, pPlayer);
                    CampfireEvent.addEntity(new E1_6Entity(TDEEntities.E1_6.get(), level), level, new Vec3(1007, 190, 1251), -90, pPlayer);
                    CampfireEvent.addEntity(new E1_5Entity(TDEEntities.E1_5.get(), level), level, new Vec3(1013, 190, 1255), -90, pPlayer);
                    CampfireEvent.addEntity(new E1_5Entity(TDEEntities.E1_5.get(), level), level, new Vec3(1013, 190, 1251), -90, pPlayer);

                    CampfireEvent.addEntity(new E1_6Entity(TDEEntities.E1_6.get(), level), level, new Vec3(988, 174, 1277), -180, pPlayer);
                    CampfireEvent.addEntity(new E1_5Entity(TDEEntities.E1_5.get(), level), level, new Vec3(995, 174, 1286), -137, pPlayer);

                    CampfireEvent.addEntity(new E1_6Entity(TDEEntities.E1_6.get(), level), level, new Vec3(973, 174, 1297), -90, pPlayer);
                    CampfireEvent.addEntity(new E1_6Entity(TDEEntities.E1_6.get(), level), level, new Vec3(983, 174, 1291), -90, pPlayer);
                    CampfireEvent.addEntity(new E1_6Entity(TDEEntities.E1_6.get(), level), level, new Vec3(996, 174, 1297), -90, pPlayer);

                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(1021, 174, 1280), 13, pPlayer);
                    CampfireEvent.addEntity(new E1_3Entity(TDEEntities.E1_3.get(), level), level, new Vec3(1016, 174, 1273), 0, pPlayer);
                    CampfireEvent.addEntity(new E1_1Entity(TDEEntities.E1_1.get(), level), level, new Vec3(1054, 174, 1274), 90, pPlayer);
                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(1021, 174, 1280), 13, pPlayer);


                    // Each entry builds its own entity type instance from TDEEntities. Adding a
                    // new enemy kind means importing its class and using its matching registry
                    // object, or the constructor will receive a mismatched type.
                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(1059, 174, 1304), -130, pPlayer);
                    CampfireEvent.addEntity(new E1_3Entity(TDEEntities.E1_3.get(), level), level, new Vec3(1057, 174, 1299), -115, pPlayer);
                    CampfireEvent.addEntity(new E1_3Entity(TDEEntities.E1_3.get(), level), level, new Vec3(1064, 175, 1309), -140, pPlayer);

                    CampfireEvent.addEntity(new E1_2Entity(TDEEntities.E1_2.get(), level), level, new Vec3(1039, 181, 1284), -90, pPlayer);
                    CampfireEvent.addEntity(new E1_5Entity(TDEEntities.E1_5.get(), level), level, new Vec3(1035, 181, 1303), -180, pPlayer);
                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(987, 190, 1303), -90, pPlayer);
                    CampfireEvent.addEntity(new E1_5Entity(TDEEntities.E1_5.get(), level), level, new Vec3(999, 190, 1303), 90, pPlayer);
                    CampfireEvent.addEntity(new E1_1Entity(TDEEntities.E1_1.get(), level), level, new Vec3(1092, 190, 1284), 90, pPlayer);

                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(1130, 180, 1267), 0, pPlayer);
                    CampfireEvent.addEntity(new E1_3Entity(TDEEntities.E1_3.get(), level), level, new Vec3(1165, 179, 1258), 20, pPlayer);

                    // From here the positions move east to about x 1130 to 1307, so spawning
                    // depends on those areas being reachable by the level when the task runs. This
                    // code does not load them itself.
                    CampfireEvent.addEntity(new E1_1Entity(TDEEntities.E1_1.get(), level), level, new Vec3(1273, 180, 1269), 90, pPlayer);
                    CampfireEvent.addEntity(new E1_6Entity(TDEEntities.E1_6.get(), level), level, new Vec3(1250, 180, 1288), 90, pPlayer);
                    CampfireEvent.addEntity(new E1_6Entity(TDEEntities.E1_6.get(), level), level, new Vec3(1230, 180, 1260), 40, pPlayer);
                    CampfireEvent.addEntity(new E1_2Entity(TDEEntities.E1_2.get(), level), level, new Vec3(1176, 186, 1265), -90, pPlayer);
                    CampfireEvent.addEntity(new E1_1Entity(TDEEntities.E1_1.get(), level), level, new Vec3(1264, 180, 1211), 90, pPlayer);
                    CampfireEvent.addEntity(new E1_2Entity(TDEEntities.E1_2.get(), level), level, new Vec3(1251, 180, 1219), 120, pPlayer);

                    CampfireEvent.addEntity(new E1_6Entity(TDEEntities.E1_6.get(), level), level, new Vec3(1130, 214, 1231), -60, pPlayer);
                    CampfireEvent.addEntity(new E1_6Entity(TDEEntities.E1_6.get(), level), level, new Vec3(1135, 214, 1246), -105, pPlayer);
                    CampfireEvent.addEntity(new E1_2Entity(TDEEntities.E1_2.get(), level), level, new Vec3(1133, 214, 1189), 0, pPlayer);
                    CampfireEvent.addEntity(new E1_5Entity(TDEEntities.E1_5.get(), level), level, new Vec3(1166, 220, 1170), 70, pPlayer);

                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(1233, 229, 1166), 90, pPlayer);
                    CampfireEvent.addEntity(new E1_3Entity(TDEEntities.E1_3.get(), level), level, new Vec3(1221, 219, 1153), -90, pPlayer);
                    CampfireEvent.addEntity(new E1_5Entity(TDEEntities.E1_5.get(), level), level, new Vec3(1239, 220, 1137), 2, pPlayer);
                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(1307, 247, 1151), 140, pPlayer);
                    CampfireEvent.addEntity(new E1_6Entity(TDEEntities.E1_6.get(), level), level, new Vec3(1282, 247, 1152), -132, pPlayer);
                    CampfireEvent.addEntity(new E1_6Entity(TDEEntities.E1_6.get(), level), level, new Vec3(1278, 229, 1186), -90, pPlayer);
                    CampfireEvent.addEntity(new E1_1Entity(TDEEntities.E1_1.get(), level), level, new Vec3(1210, 220, 1190), -90, pPlayer);

                    // The four E1_2 and E1_3 entries at y 142 near x 1180 to 1183 and z 1191 to
                    // 1200 are within a few blocks of each other, forming one dense group.
                    CampfireEvent.addEntity(new E1_2Entity(TDEEntities.E1_2.get(), level), level, new Vec3(1199, 142, 1212), -180, pPlayer);
                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(1175, 142, 1239), -33, pPlayer);
                    CampfireEvent.addEntity(new E1_2Entity(TDEEntities.E1_2.get(), level), level, new Vec3(1183, 142, 1196), 0, pPlayer);
                    CampfireEvent.addEntity(new E1_2Entity(TDEEntities.E1_2.get(), level), level, new Vec3(1180, 142, 1200), 0, pPlayer);
                    CampfireEvent.addEntity(new E1_3Entity(TDEEntities.E1_3.get(), level), level, new Vec3(1182, 142, 1191), 0, pPlayer);

                    CampfireEvent.addEntity(new E1_1Entity(TDEEntities.E1_1.get(), level), level, new Vec3(1191, 143, 1397), -180, pPlayer);

                    CampfireEvent.addEntity(new E1_6Entity(TDEEntities.E1_6.get(), level), level, new Vec3(1108, 151, 1333), -70, pPlayer);
                    CampfireEvent.addEntity(new E1_5Entity(TDEEntities.E1_5.get(), level), level, new Vec3(1137, 151, 1319), -16, pPlayer);

                    CampfireEvent.addEntity(new E1_2Entity(TDEEntities.E1_2.get(), level), level, new Vec3(967, 157, 1336), -90, pPlayer);
                    CampfireEvent.addEntity(new E1_3Entity(TDEEntities.E1_3.get(), level), level, new Vec3(924, 153, 1353), -110, pPlayer);
                    CampfireEvent.addEntity(new E1_4Entity(TDEEntities.E1_4.get(), level), level, new Vec3(945, 129, 1400), -160, pPlayer);
                    CampfireEvent.addEntity(new E1_5Entity(TDEEntities.E1_5.get(), level), level, new Vec3(1024, 135, 1366), 50, pPlayer);
                    // The last registration in the task. Anything appended after it still runs
                    // inside the same server-executor task and with the same captured level and
                    // player.
                    CampfireEvent.addEntity(new E1_1Entity(TDEEntities.E1_1.get(), level), level, new Vec3(1065, 130, 1411), 130, pPlayer);
                });
            };

            // Clearing and spawning are delegated together. EntityCleanerSystem receives the task
            // rather than this method running it, so when the spawns happen, and whether they do,
            // is decided there. ENEMY_FILTER selects which entities the clearing applies to. The
            // ServerPlayer cast relies on the same flag check as the ServerLevel cast above.
            EntityCleanerSystem.startEntityClearing((ServerPlayer) pPlayer, pPos, EntityCleanerSystem.ENEMY_FILTER, spawnEntities);
        }
    }
}
