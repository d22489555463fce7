/*
 * Mutable holder for a direct and an indirect OutcomeSourceBody; the fields are public and can be
 * replaced after construction.
 */
package app.influence.outcome;

public final class OutcomeSource {
    public OutcomeSourceBody directBody;
    public OutcomeSourceBody indirectBody;

    public OutcomeSource(OutcomeSourceBody directBody, OutcomeSourceBody indirectBody) {
        this.directBody = directBody;
        this.indirectBody = indirectBody;
    }

    @Override
    public String toString() {
        // Either body may be null; StringBuilder prints it as null, giving for example
        // OSOutcomeSource{directBody=null, indirectBody=...}.
        StringBuilder sb = new StringBuilder("OSOutcomeSource{directBody=");
        sb.append(this.directBody);
        sb.append(", indirectBody=");
        sb.append(this.indirectBody);
        sb.append('}');
        return sb.toString();
    }

}
