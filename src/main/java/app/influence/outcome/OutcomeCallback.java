/*
 * Single-method callback that receives an outcome name, an integer type, OutcomeParams and an
 * OSOutcomeEvent together.
 */
package app.influence.outcome;

import com.onesignal.OSOutcomeEvent;

public interface OutcomeCallback {
    void onOutcome(String outcomeName, int type, OutcomeParams params, OSOutcomeEvent event);
}
