package tag;

/** Tag tests used while reading media metadata frames. */
public final class EvaluatorRegistry {
    private EvaluatorRegistry() {
    }

    /** Whether the frame id made of the four characters a-d (diff: the id's length less 2) is wanted. */
    public interface TagEvaluator {
        boolean evaluate(int diff, int a, int b, int c, int d);
    }
}
