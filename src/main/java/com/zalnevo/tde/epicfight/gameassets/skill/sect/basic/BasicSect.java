/*
 * Defines an unarmed basic-attack fighting style: it supplies the idle, walk, hold, guard and
 * charge animations, the GUI text for the style's info panel, and the weapon and weight limits
 * reported through SkillInfo. On the server, executeOnServer checks energy and the player's
 * allowance, takes the skill cost and then picks the next combo animation from the combo counter
 * stored in the skill container's data. updateContainer and the action listener registered in
 * onInitiate put that counter back to zero on inactivity, charging, guarding or a foreign action
 * animation. Every counter write goes through setComboCounterWithEvent so that listeners may
 * override the stored value.
 */
package com.zalnevo.tde.epicfight.gameassets.skill.sect.basic;

import com.lowdragmc.lowdraglib.gui.texture.TextTexture;
import com.lowdragmc.lowdraglib.gui.widget.ImageWidget;
import com.lowdragmc.lowdraglib.gui.widget.WidgetGroup;
import com.zalnevo.tde.capabilitiy.player.ability.AbilityType;
import com.zalnevo.tde.entity.player.TDEServerPlayerPatch;
import com.zalnevo.tde.epicfight.api.animation.TDELivingMotions;
import com.zalnevo.tde.epicfight.gameassets.skill.SkillInfo;
import com.zalnevo.tde.epicfight.skill.TDESkillCategories;
import com.zalnevo.tde.item.weapon.TDEWeaponType;
import com.zalnevo.tde.util.TDEAbilityUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

import yesman.epicfight.api.animation.AnimationManager.AnimationAccessor;
import yesman.epicfight.api.animation.LivingMotion;
import yesman.epicfight.api.animation.LivingMotions;
import yesman.epicfight.api.animation.property.AnimationProperty;
import yesman.epicfight.api.animation.types.EntityState;
import yesman.epicfight.api.animation.types.StaticAnimation;
import yesman.epicfight.gameasset.EpicFightSounds;
import yesman.epicfight.skill.BasicAttack;
import yesman.epicfight.skill.Skill;
import yesman.epicfight.skill.SkillBuilder;
import yesman.epicfight.skill.SkillContainer;
import yesman.epicfight.skill.SkillDataKeys;
import yesman.epicfight.skill.SkillDataManager;
import yesman.epicfight.world.capabilities.entitypatch.player.PlayerPatch;
import yesman.epicfight.world.capabilities.entitypatch.player.ServerPlayerPatch;
import yesman.epicfight.world.capabilities.item.CapabilityItem;
import yesman.epicfight.world.entity.eventlistener.BasicAttackEvent;
import yesman.epicfight.world.entity.eventlistener.ComboCounterHandleEvent;
import yesman.epicfight.world.entity.eventlistener.PlayerEventListener;
import yesman.epicfight.world.entity.eventlistener.SkillConsumeEvent;

public class BasicSect extends BasicAttack implements SkillInfo {
	/**
	 * Random per instance, and used both to add and to remove this skill's two listeners, so
	 * onRemoved only detaches what onInitiate on the same object attached.
	 */
	protected final UUID EVENT_UUID = UUID.randomUUID();

	@Override
	public String getGroup() {
		return "basic";
	}

	public String getId(){
		return "";
	}

	/**
	 * Builds the key "skill.<namespace>.<path>.more" from the registry name, e.g. tde:fist gives
	 * "skill.tde.fist.more", and returns its resolved text.
	 */
	@Override
	public String getMoreText() {
		return Component.translatable(String.format("%s.%s.%s", "skill", getRegistryName().getNamespace(), getRegistryName().getPath()) + ".more").getString();
	}

	/**
	 * After the interface's default content, adds a 130x20 defend-level row at (5,5) and a 130x100
	 * detail block just under it at (5,25), both left-aligned.
	 */
	@Override
	public void setMoreInfo(WidgetGroup widgetGroup) {
		SkillInfo.super.setMoreInfo(widgetGroup);

		ImageWidget defendLevelInfo = new ImageWidget();
		TextTexture defendLevelInfoText = new TextTexture().setType(TextTexture.TextType.LEFT);
		defendLevelInfoText.setWidth(130);
		defendLevelInfoText.updateText(Component.translatable("gui.tde.campfire.skill.defend_level").getString() + ":" + String.valueOf(getDefendLevel()));
		defendLevelInfo.setBackground(defendLevelInfoText);
		defendLevelInfo.setSize(130, 20);
		defendLevelInfo.setSelfPosition(5, 5);
		widgetGroup.addWidget(defendLevelInfo);

		ImageWidget moreInfo = new ImageWidget();
		TextTexture moreInfoText = new TextTexture().setType(TextTexture.TextType.LEFT);
		moreInfoText.setWidth(130);
		moreInfoText.updateText(getMoreText());
		moreInfo.setBackground(moreInfoText);
		moreInfo.setSize(130, 100);
		moreInfo.setSelfPosition(5, 25);
		widgetGroup.addWidget(moreInfo);
	}

	@Override
	public Component getIntroduce() {
		return Component.translatable("tde.skill.sect."+this.getGroup());
	}

	@Override
	public String getIcon() {
		return "tde:textures/skill/sect/b.png";
	}



	/**
	 * Which hands a style guards with; this style reports ALL.
	 */
	public enum GuardType {
		MAIN, OFF, ALL
	}

	public BasicSect(SkillBuilder<? extends BasicSect> builder) {
		super(builder);
	}
	/**
	 * Combo order used by executeOnServer; the first entry only opens a combo and later loops skip
	 * it.
	 */
	protected List<AnimationAccessor<? extends StaticAnimation>> getBuiltInAttacks() {
		return List.of(BasicSectAnimations.FIST_1, BasicSectAnimations.FIST_2, BasicSectAnimations.FIST_3);
	}
	/**
	 * Returns a new map on each call, so callers can change it freely; jump, sneak and kneel all
	 * share the hold pose.
	 */
	protected Map<LivingMotion, AnimationAccessor<? extends StaticAnimation>> createLivingAnimations() {
		Map<LivingMotion, AnimationAccessor<? extends StaticAnimation>> map = new HashMap<>();
		map.put(LivingMotions.IDLE, BasicSectAnimations.FIST_IDLE);
		map.put(LivingMotions.JUMP, this.getHoldAnimation());
		map.put(TDELivingMotions.TDE_WALK, BasicSectAnimations.FIST_WALK);
		map.put(TDELivingMotions.TDE_SNEAK, this.getHoldAnimation());
		map.put(TDELivingMotions.TDE_KNEEL, this.getHoldAnimation());
		return map;
	}


	public int getDefendLevel(){return 1;}

	/**
	 * The guard and dash getters return null here, meaning the style has none; executeOnServer
	 * null-checks the dash animation before using it.
	 */
	public AnimationAccessor<? extends StaticAnimation> getGuardBrokenAnimations() {
		return null;
	}

	public AnimationAccessor<? extends StaticAnimation> getGuardHitAnimations(int level) {
		return null;
	}

	public AnimationAccessor<? extends StaticAnimation> getPerfectGuardAnimations() {
		return null;
	}

	public AnimationAccessor<? extends StaticAnimation> getDashAtkAnimations() {
		return null;
	}

	public SoundEvent getPerfectBlockSound()
	{
		return EpicFightSounds.BLUNT_HIT_HARD.get();
	}

	public SoundEvent getBlockSound() {
		return EpicFightSounds.BLUNT_HIT.get();
	}

	public AnimationAccessor<? extends StaticAnimation> getGuardAnimation() {
		return BasicSectAnimations.FIST_BLOCK;
	}
	public AnimationAccessor<? extends StaticAnimation> getChargingAnimation() {
		return BasicSectAnimations.FIST_CHARGE;
	}

	public AnimationAccessor<? extends StaticAnimation> getChargingAttackAnimation() {
		return BasicSectAnimations.FIST_CHARGE_ATK;
	}

	public AnimationAccessor<? extends StaticAnimation> getFullChargingAttackAnimation() {
		return BasicSectAnimations.FIST_CHARGE_ATK_FULL;
	}

	protected AnimationAccessor<? extends StaticAnimation> getHoldAnimation() {
		return BasicSectAnimations.FIST_HOLD;
	}

	@Override
	public float getMaxWeight() {
		return 10;
	}

	/**
	 * Only the EMPTY weapon type is listed for the main hand and for the off hand.
	 */
	@Override
	public Set<TDEWeaponType> getMainAllowed() {
		return Set.of(TDEWeaponType.EMPTY);
	}

	@Override
	public Set<TDEWeaponType> getOffAllowed() {
		return Set.of(TDEWeaponType.EMPTY);
	}


	public GuardType getGuardType() {
		return GuardType.ALL;
	}

	/**
	 * Delegates to createLivingAnimations, so each call rebuilds the map.
	 */
	public Map<LivingMotion, AnimationAccessor<? extends StaticAnimation>> getLivingAnimations() {
		return this.createLivingAnimations();
	}
	public boolean checkAllowed(Player player){
		return validatePlayer(player);
	}

	/**
	 * Puts the living motions in line with the held item before attaching the listeners that reset
	 * the combo counter.
	 */
	@Override
	public void onInitiate(SkillContainer container) {
		updatePlayerState(container);
		registerEventListeners(container);
	}
	@Override
	public void executeOnClient(SkillContainer container, FriendlyByteBuf args) {
		super.executeOnClient(container,args);
	}

	/**
	 * Order matters: energy and allowance checks, then the cost, then the basic-attack event, then
	 * animation choice.
	 */
	@Override
	public void executeOnServer(SkillContainer skillContainer, FriendlyByteBuf args) {
		// 获取执行者并检查条件
		ServerPlayerPatch executor = skillContainer.getServerExecutor();
		// The energy and allowance checks run only for TDEServerPlayerPatch executors; other
		// patches go straight to the cost step.
		if (executor instanceof TDEServerPlayerPatch serverPlayerPatch) {
			// Energy of 5 or less ends the call with no message and no counter change.
			if(TDEAbilityUtils.getAbility(AbilityType.ENERGY, serverPlayerPatch.getOriginal()) <=5){ return; }
			if (!this.checkAllowed(executor.getOriginal())) {
				// Weapon failure is reported first; if both validations pass yet checkAllowed
				// fails, the call returns silently.
				if(!this.validatePlayerWeapons(executor.getOriginal())){executor.getOriginal().displayClientMessage(Component.translatable("gui.tde.sect.warn_1"), true);}
				else if(!this.validatePlayerAbilities(executor.getOriginal())){executor.getOriginal().displayClientMessage(Component.translatable("gui.tde.sect.warn_2"), true);}
				return;
			}
		}

		// 处理技能消耗
		handleSkillConsume(executor);
		// The cost has already been taken when this event cancels the attack.
		if (shouldCancelExecution(executor)) return;

		// 获取执行者状态和连续攻击计数器
		ServerPlayer player = executor.getOriginal();
		SkillDataManager dataManager = skillContainer.getDataManager();
		int comboCounter = dataManager.getDataValue(SkillDataKeys.COMBO_COUNTER.get());

		// 确定要使用的动画
		AnimationAccessor<? extends StaticAnimation> selectedAnimation = null;
		List<AnimationAccessor<? extends StaticAnimation>> attacks = getBuiltInAttacks();
		int comboSize = attacks.size();

		// A dash opens the combo only on the first hit, while sprinting, and when the style has a
		// dash animation.
		boolean isFirstAttack = comboCounter == 0;
		boolean dashAttack = player.isSprinting();
		if (isFirstAttack && dashAttack && this.getDashAtkAnimations() != null) {
			selectedAnimation = this.getDashAtkAnimations();
			// Setting 1 makes the next hit use attacks[1], skipping the opener.
			comboCounter = 1; // 为下一个攻击准备计数器
		} else if (comboSize >= 2) {
			// 处理循环连击逻辑，跳过第一个攻击
			if (comboCounter >= comboSize) {
				// 如果计数器已达到或超过连击总数，使用后续攻击的循环模式
				int loopSize = comboSize - 1; // 循环部分大小（跳过第一个攻击）
				// With three attacks: counters 0, 1 and 2 play attacks 0, 1 and 2; counter 3 gives
				// (3-3)%2=0, so attacks[1]; counter 4 gives 1, so attacks[2]; counter 5 returns to
				// attacks[1].
				int loopIndex = (comboCounter - comboSize) % loopSize;
				selectedAnimation = attacks.get(loopIndex + 1); // +1是因为跳过第一个攻击
			} else {
				// 第一轮连击，按顺序执行
				selectedAnimation = attacks.get(comboCounter);
			}
			comboCounter++;
		} else if (comboSize > 0) {
			// 单一攻击动画模式
			selectedAnimation = attacks.get(comboCounter % comboSize);
			comboCounter++;
		}

		// 更新计数器和播放动画
		updateComboCounter(executor, skillContainer, selectedAnimation, comboCounter);
		playAnimation(executor, dataManager, selectedAnimation);
	}

	/**
	 * Refreshes living motions and detaches both listeners registered under EVENT_UUID.
	 */
	@Override
	public void onRemoved(SkillContainer container) {
		updatePlayerState(container);
		container.getExecutor().getEventListener().removeListener(PlayerEventListener.EventType.ACTION_EVENT_SERVER, EVENT_UUID);
		container.getExecutor().getEventListener().removeListener(PlayerEventListener.EventType.ANIMATION_END_EVENT, EVENT_UUID);
	}
	@Override
	public boolean isExecutableState(PlayerPatch<?> executor) {
		EntityState playerState = executor.getEntityState();
		Player player = executor.getOriginal();
		return !player.isSpectator() && !executor.isInAir() && playerState.canBasicAttack();
	}
	@Override
	public void updateContainer(SkillContainer container) {
		// While charging or guarding the counter is forced to zero on each update, even when it is
		// already zero, so the event still fires.
		if (container.getExecutor() instanceof TDEServerPlayerPatch serverPlayerPatch) {
			if (serverPlayerPatch.isCharging() || serverPlayerPatch.isGuard()) {
				setComboCounterWithEvent(ComboCounterHandleEvent.Causal.TIME_EXPIRED, container.getServerExecutor(), container, null, 0);
			}
		}
		// Server side only: more than 16 ticks since the last action drops a running combo to
		// zero.
		if (!container.getExecutor().isLogicalClient() && container.getExecutor().getTickSinceLastAction() > 16 && container.getDataManager().getDataValue(SkillDataKeys.COMBO_COUNTER.get()) > 0) {
			setComboCounterWithEvent(ComboCounterHandleEvent.Causal.TIME_EXPIRED, container.getServerExecutor(), container, null, 0);
		}
	}


	private void updatePlayerState(SkillContainer container) {
		if (container.getExecutor() instanceof TDEServerPlayerPatch serverPlayerPatch) {
			serverPlayerPatch.modifyLivingMotionByCurrentItem(false);
		}
	}
	private void registerEventListeners(SkillContainer container) {
		PlayerEventListener listener = container.getExecutor().getEventListener();
		// Handles action animations whose RESET_PLAYER_COMBO_COUNTER property is true or unset.
		listener.addEventListener(PlayerEventListener.EventType.ACTION_EVENT_SERVER, EVENT_UUID, (event) -> {
			if (event.getAnimation().get().getProperty(AnimationProperty.ActionAnimationProperty.RESET_PLAYER_COMBO_COUNTER).orElse(true)) {
				// The dash animation joins the set so it does not reset the combo it just opened.
				Set<AnimationAccessor<? extends StaticAnimation>> attackSet = new HashSet<>(getBuiltInAttacks());
				AnimationAccessor<? extends StaticAnimation> dashAtk = this.getDashAtkAnimations();
				if (dashAtk != null) {
					attackSet.add(dashAtk);
				}
				CapabilityItem capability = event.getPlayerPatch().getHoldingItemCapability(InteractionHand.MAIN_HAND);
				// Resets only for animations outside this style's attacks, and only when the
				// main-hand item capability says the combo should be cancelled.
				if (!attackSet.contains(event.getAnimation()) && capability.shouldCancelCombo(event.getPlayerPatch())) {
					setComboCounterWithEvent(ComboCounterHandleEvent.Causal.ANOTHER_ACTION_ANIMATION, event.getPlayerPatch(), container, event.getAnimation(), 0);
				}
			}
		});
		// Clears the flag that playAnimation sets, so it stays true only while an animation is
		// running.
		listener.addEventListener(PlayerEventListener.EventType.ANIMATION_END_EVENT, EVENT_UUID, (event) -> container.getDataManager().setData(SkillDataKeys.BASIC_ATTACK_ACTIVATE.get(), false));
	}


	/**
	 * Listeners may cancel the consume event or change its resource type and amount before the
	 * cost is applied.
	 */
	private void handleSkillConsume(ServerPlayerPatch executor) {
		SkillConsumeEvent event = new SkillConsumeEvent(executor, this, this.resource);
		executor.getEventListener().triggerEvents(PlayerEventListener.EventType.SKILL_CONSUME_EVENT, event);

		if (!event.isCanceled()) {
			SkillContainer container = executor.getSkill(this);
			event.getResourceType().consumer.consume(container, executor, event.getAmount());
		}
	}
	/**
	 * True means a listener cancelled the basic attack.
	 */
	private boolean shouldCancelExecution(ServerPlayerPatch executor) {
		return executor.getEventListener().triggerEvents(PlayerEventListener.EventType.BASIC_ATTACK_EVENT, new BasicAttackEvent(executor));
	}
	private void updateComboCounter(ServerPlayerPatch executor, SkillContainer container,
									AnimationAccessor<? extends StaticAnimation> animation, int newValue) {
		setComboCounterWithEvent(ComboCounterHandleEvent.Causal.ANOTHER_ACTION_ANIMATION, executor, container, animation, newValue);
	}
	/**
	 * The entity state is refreshed even when no animation was chosen.
	 */
	private void playAnimation(ServerPlayerPatch executor, SkillDataManager dataManager,
							   AnimationAccessor<? extends StaticAnimation> animation) {
		if (animation != null) {
			executor.playAnimationSynchronized(animation, 0.0F);
			dataManager.setData(SkillDataKeys.BASIC_ATTACK_ACTIVATE.get(), true);
		}
		executor.updateEntityState();
	}


	/**
	 * Reads the previous counter, fires the event with the proposed value and stores the event's
	 * next value, which listeners may have replaced; static so other code can reset the counter
	 * the same way.
	 */
	public static void setComboCounterWithEvent(ComboCounterHandleEvent.Causal reason, ServerPlayerPatch playerpatch, SkillContainer container, AnimationAccessor<? extends StaticAnimation> causalAnimation, int value) {
		int prevValue = container.getDataManager().getDataValue(SkillDataKeys.COMBO_COUNTER.get());
		ComboCounterHandleEvent comboResetEvent = new ComboCounterHandleEvent(reason, playerpatch, causalAnimation, prevValue, value);
		container.getExecutor().getEventListener().triggerEvents(PlayerEventListener.EventType.COMBO_COUNTER_HANDLE_EVENT, comboResetEvent);
		container.getDataManager().setData(SkillDataKeys.COMBO_COUNTER.get(), comboResetEvent.getNextValue());
	}

	/**
	 * Builder for the SECT category with one-shot activation and no resource cost.
	 */
	public static SkillBuilder<BasicSect> createBuiltInBasicAttackBuilder() {
		return (new SkillBuilder<BasicSect>()).setCategory(TDESkillCategories.SECT).setActivateType(Skill.ActivateType.ONE_SHOT).setResource(Skill.Resource.NONE);
	}

}
