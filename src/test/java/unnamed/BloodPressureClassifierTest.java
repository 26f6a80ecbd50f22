package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.BloodPressureClassifier.BloodPressureLevel;

public class BloodPressureClassifierTest {

    private final BloodPressureClassifier classifier = new BloodPressureClassifier();

    @Test
    public void classifyTakesTheWorseOfBothValuesAtEachBandEdge() {
        assertEquals(BloodPressureLevel.LOW, classifier.classify(89, 59));
        assertEquals(BloodPressureLevel.NORMAL, classifier.classify(90, 59));
        assertEquals(BloodPressureLevel.NORMAL, classifier.classify(89, 60));
        assertEquals(BloodPressureLevel.HIGH, classifier.classify(120, 60));
        assertEquals(BloodPressureLevel.HIGH, classifier.classify(100, 80));
        assertEquals(BloodPressureLevel.HYPERTENSION_1, classifier.classify(140, 70));
        assertEquals(BloodPressureLevel.HYPERTENSION_1, classifier.classify(110, 90));
        assertEquals(BloodPressureLevel.HYPERTENSION_2, classifier.classify(160, 70));
        assertEquals(BloodPressureLevel.HYPERTENSION_2, classifier.classify(110, 100));
        assertEquals(BloodPressureLevel.HYPERTENSION_3, classifier.classify(180, 70));
        assertEquals(BloodPressureLevel.HYPERTENSION_3, classifier.classify(110, 110));
        assertEquals(6, classifier.classify(179, 110).getIndicatorIndex());
    }

    @Test
    public void rangeIsInclusiveOnBothEnds() {
        assertTrue(classifier.isMeasurementInRange(70, 40));
        assertTrue(classifier.isMeasurementInRange(200, 130));
        assertFalse(classifier.isMeasurementInRange(69, 60));
        assertFalse(classifier.isMeasurementInRange(201, 60));
        assertFalse(classifier.isMeasurementInRange(120, 39));
        assertFalse(classifier.isMeasurementInRange(120, 131));
    }

    @Test
    public void pulsePressureMustBeTwentyToOneHundred() {
        assertTrue(classifier.isValidPulsePressure(80, 60));
        assertTrue(classifier.isValidPulsePressure(160, 60));
        assertFalse(classifier.isValidPulsePressure(79, 60));
        assertFalse(classifier.isValidPulsePressure(161, 60));
        assertFalse(classifier.isValidPulsePressure(60, 60));
        assertFalse(classifier.isValidPulsePressure(50, 60));
    }
}
