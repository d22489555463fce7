package app.influence.outcome;

/**
 * The params of a reported outcome, as OutcomeCallback.onOutcome receives them. Nothing reads any
 * member of it.
 */
public class OutcomeParams {
}
