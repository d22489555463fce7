package app.influence.outcome;

/**
 * One body (direct or indirect) of an OutcomeSource. Nothing reads any member of it; OutcomeSource
 * only prints it.
 */
public class OutcomeSourceBody {
}
