// Stand-in for Epic Fight's AttackResult: the outcome of one attack and the damage it dealt.
package yesman.epicfight.api.utils;

public class AttackResult {
    public final ResultType resultType;
    public final float damage;

    public AttackResult(ResultType resultType, float damage) {
        this.resultType = resultType;
        this.damage = damage;
    }

    public static AttackResult of(ResultType resultType, float damage) { return new AttackResult(resultType, damage); }
    public static AttackResult success(float damage) { return new AttackResult(ResultType.SUCCESS, damage); }
    public static AttackResult missed(float damage) { return new AttackResult(ResultType.MISSED, damage); }
    public static AttackResult blocked(float damage) { return new AttackResult(ResultType.BLOCKED, damage); }

    public enum ResultType {
        SUCCESS(true, true), MISSED(false, false), BLOCKED(false, true);

        private final boolean dealtDamage;
        private final boolean countAsHitEntity;

        ResultType(boolean dealtDamage, boolean countAsHitEntity) {
            this.dealtDamage = dealtDamage;
            this.countAsHitEntity = countAsHitEntity;
        }

        public boolean dealtDamage() { return dealtDamage; }
        public boolean shouldCount() { return countAsHitEntity; }
    }
}
