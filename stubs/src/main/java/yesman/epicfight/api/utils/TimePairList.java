// Stand-in for Epic Fight's TimePairList: (begin, end) time windows and a membership test.
package yesman.epicfight.api.utils;

import java.util.ArrayList;
import java.util.List;

public class TimePairList {
    private final List<float[]> pairs = new ArrayList<>();

    /** Times are read in pairs: begin1, end1, begin2, end2... */
    public static TimePairList create(float... times) {
        if (times.length % 2 != 0) throw new IllegalArgumentException("TimePairList needs an even number of times");
        TimePairList list = new TimePairList();
        for (int i = 0; i < times.length; i += 2) list.pairs.add(new float[] { times[i], times[i + 1] });
        return list;
    }

    public boolean isTimeInPairs(float time) {
        for (float[] p : pairs) if (time >= p[0] && time < p[1]) return true;
        return false;
    }
}
