/*
 * Static helpers: one finds the last term of an arithmetic sequence that does not pass an end
 * value, and the other scores long runs of equal cells across a ByteMatrix.
 */
package matrix;

public final class MaskPenalty {
    // Last element reached when stepping from start towards end by step.
    public static final int wrapToStep(int start, int end, int step) {
        int result;
        // With a positive step and start below end, the result is the largest value not above end
        // that is congruent to start modulo step; for start 0, end 10, step 3 the difference is 1,
        // giving 9 from 0, 3, 6, 9.
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                if (endMod < 0) {
                    endMod += step;
                }
                int startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                int difference = (endMod - startMod) % step;
                if (difference < 0) {
                    difference += step;
                }
                return end - difference;
            }
        } else if (step == 0) {
            throw new IllegalArgumentException("Step is zero.");
        } else if (start > end) {
            // With a negative step and start above end, the result is the smallest value not below
            // end congruent to start; start 10, end 0, step -3 gives 0 plus 1, so 1 from 10, 7, 4,
            // 1.
            int negatedStep = -step;
            int startMod = start % negatedStep;
            if (startMod < 0) {
                startMod += negatedStep;
            }
            int endMod = end % negatedStep;
            if (endMod < 0) {
                endMod += negatedStep;
            }
            int difference = (startMod - endMod) % negatedStep;
            if (difference < 0) {
                difference += negatedStep;
            }
            result = difference + end;
            return result;
        }
        // In every other case, such as start already at or past end, end itself is returned.
        result = end;
        return result;
    }

    // Sums the penalty for runs of five or more equal cells along rows or columns.
    public static int computeRunPenalty(ByteMatrix byteMatrix, boolean horizontal) {
        int outerLimit;
        int cell;
        int tailPenalty;
        int width = byteMatrix.width;
        int innerLimit = byteMatrix.height;
        // Horizontal scans walk each row across its columns; otherwise the limits swap so each
        // column is walked top to bottom.
        if (horizontal) {
            outerLimit = innerLimit;
            innerLimit = width;
        } else {
            outerLimit = width;
        }
        byte[][] bits = byteMatrix.bits;
        int penalty = 0;
        for (int outer = 0; outer < outerLimit; outer++) {
            int previous = -1;
            int runLength = 0;
            for (int inner = 0; inner < innerLimit; inner++) {
                if (horizontal) {
                    cell = bits[outer][inner];
                } else {
                    cell = bits[inner][outer];
                }
                if (cell == previous) {
                    runLength++;
                } else {
                    // A finished run of five or more adds its length minus 2, so a run of 5 costs
                    // 3 and a run of 7 costs 5; shorter runs cost nothing.
                    if (runLength >= 5) {
                        penalty += runLength - 2;
                    }
                    runLength = 1;
                    previous = cell;
                }
            }
            // A run still open at the end of the row or column is scored here, since no mismatch
            // closed it.
            if (runLength >= 5) {
                tailPenalty = runLength - 2;
            } else {
                tailPenalty = 0;
            }
            penalty += tailPenalty;
        }
        return penalty;
    }
}
