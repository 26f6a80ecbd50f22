/*
 * Maps a systolic/diastolic reading to one of six severity levels using the integer thresholds
 * below. Two separate checks are also offered: one for a plausible range and one for the gap
 * between the two values. classify calls neither check, so callers that want to reject readings
 * must run those checks first. Each level carries display text and an indicator position, ordered
 * from LOW to HYPERTENSION_3.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Classifies blood pressure readings into levels.
 */
public final class BloodPressureClassifier {

    /**
     * Enumeration class representing different blood pressure levels
     */
    public enum BloodPressureLevel {

        /**
         * Declaration order follows rising severity, and indicatorIndex runs from 1 to 6 in the
         * same order, so ordinal() + 1 equals indicatorIndex for every constant.
         */
        LOW("低血压", "您的血压偏低，如有不适，请尽快联系医生", "收缩压<90mmHg 或 舒张压<60mmHg", 1),
        NORMAL("正常血压", "您今天的血压状态很好，尽量保持哦", "收缩压90-119mmHg 或者 舒张压60-79mmHg", 2),
        HIGH("血压偏高", "您的血压略高，如有不适，请尽快联系医生", "收缩压120-139mmHg 或者 舒张压80-89mmHg", 3),
        HYPERTENSION_1("高血压一期", "您的血压略高，如有不适，请尽快联系医生", "收缩压140-159mmHg 或者 舒张压90-99mmHg", 4),
        HYPERTENSION_2("高血压二期", "您的血压偏高，如有不适，请尽快联系医生", "收缩压160-179mmHg 或者 舒张压100-109mmHg", 5),
        HYPERTENSION_3("高血压三期", "您的血压偏高，如有不适，请尽快联系医生", "收缩压>=180mmHg 或者 舒张压>=110mmHg", 6);

        /**
         * title, tip and details are display text only; classify decides from the numeric
         * constants and never reads details.
         */
        @NotNull
        public final String title;

        @NotNull
        public final String tip;

        @NotNull
        public final String details;

        @NotNull
        public final String getDetails() {
            return details;
        }
        @NotNull
        public final String getTitle() {
            return title;
        }
        @NotNull
        public final String getTip() {
            return tip;
        }
        public final int indicatorIndex;

        public final int getIndicatorIndex() {
            return indicatorIndex;
        }

        private BloodPressureLevel(String title, String tip, String details, int indicatorIndex) {
            this.title = title;
            this.tip = tip;
            this.details = details;
            this.indicatorIndex = indicatorIndex;
        }
    }

    @NotNull
    public static final BloodPressurePlaceholder INSTANCE = new BloodPressurePlaceholder();

    /**
     * Inclusive lower bound of the HIGH band on the systolic side. For example, 120/70 fails every
     * stricter test, then meets 120 >= 120, so it is HIGH.
     */
    public static final int SYSTOLIC_HIGH_LIMIT = 120;


    public final int getIndicatorCount() {
        return 1;
    }

    /**
     * Diastolic counterpart of SYSTOLIC_HIGH_LIMIT: 110/80 is HIGH even though its systolic value
     * alone would be NORMAL.
     */
    public static final int HIGH_DIASTOLIC = 80;

    // Diastolic blood pressure thresholds
    public static final int DIASTOLIC_LOW_LIMIT = 60;

    // Systolic blood pressure thresholds
    public static final int SYSTOLIC_MIN = 70;

    /**
     * Every band threshold is compared with >=, so a value exactly on a threshold falls into the
     * more severe band: 140/70 is HYPERTENSION_1, not HIGH.
     */
    public static final int SYSTOLIC_LOW_LIMIT = 90;

    public static final int DIASTOLIC_STAGE1_LIMIT = 90;

    public static final int DIASTOLIC_CRITICAL = 110;

    public static final int DIASTOLIC_STAGE2_LIMIT = 100;

    /**
     * SYSTOLIC_MIN, SYSTOLIC_MAX, DIASTOLIC_MIN and DIASTOLIC_MAX are read only by
     * isMeasurementInRange, not by classify.
     */
    public static final int DIASTOLIC_MAX = 130;

    public static final int SYSTOLIC_MAX = 200;

    public static final int DIASTOLIC_MIN = 40;

    public static final int SYSTOLIC_STAGE2 = 160;

    public static final int SYSTOLIC_CRITICAL = 180;

    public static final int SYSTOLIC_STAGE1_LIMIT = 140;


    public final boolean isMeasurementInRange( int systolic, int diastolic) {
        // Both bounds are inclusive: systolic 70–200 (SYSTOLIC_MIN..SYSTOLIC_MAX) and diastolic
        // 40–130 pass, so 201/80 is rejected.
        boolean systolicInRange = systolic >= SYSTOLIC_MIN && systolic < SYSTOLIC_MAX + 1;
        boolean diastolicInRange = diastolic >= DIASTOLIC_MIN && diastolic < DIASTOLIC_MAX + 1;

        return systolicInRange && diastolicInRange;
    }

    /**
     * Pulse pressure is systolic minus diastolic, and the reading passes only when that gap is 20
     * to 100 inclusive. For example, 120/80 gives 40 and passes, while 120/105 gives 15 and fails.
     */
    public final boolean isValidPulsePressure( int systolic, int diastolic) {
        // Equal or inverted readings fail here before any gap is computed.
        if (systolic <= diastolic) {
            return false;
        }

        int difference = systolic - diastolic;

        return difference >= 20 && difference <= 100;
    }

    @NotNull
    public final BloodPressureLevel classify( int systolic, int diastolic) {
        // Checked from most severe down and the first match wins, so the worse reading decides:
        // 130/95 is HYPERTENSION_1 because diastolic ≥ 90. NORMAL needs systolic ≥ 90
        // (SYSTOLIC_LOW_LIMIT) or diastolic ≥ 60; only both below gives LOW.
        return systolic >= SYSTOLIC_CRITICAL || diastolic >= DIASTOLIC_CRITICAL ? BloodPressureLevel.HYPERTENSION_3 : (systolic >= SYSTOLIC_STAGE2 || diastolic >= DIASTOLIC_STAGE2_LIMIT ? BloodPressureLevel.HYPERTENSION_2 : (systolic >= SYSTOLIC_STAGE1_LIMIT || diastolic >= DIASTOLIC_STAGE1_LIMIT ? BloodPressureLevel.HYPERTENSION_1 : (systolic >= SYSTOLIC_HIGH_LIMIT || diastolic >= HIGH_DIASTOLIC ? BloodPressureLevel.HIGH : (systolic >= SYSTOLIC_LOW_LIMIT || diastolic >= DIASTOLIC_LOW_LIMIT ? BloodPressureLevel.NORMAL : BloodPressureLevel.LOW))));
    }

    /**
     * Empty class whose only shown use is as the type of INSTANCE.
     */
    public static final class BloodPressurePlaceholder {
        public BloodPressurePlaceholder() {
        }
    }
}
