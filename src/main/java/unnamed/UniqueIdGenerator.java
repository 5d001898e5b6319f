package unnamed;

import java.util.ArrayList;
import java.util.Random;

public abstract class UniqueIdGenerator {
    public static final ArrayList usedIds = new ArrayList();
    public static final Random random = new Random();

    // Picks a random value below the bound that was not handed out before; 1025 is never returned.
    public static synchronized int nextId(int upper) {
        while (true) {
            // Range is [upper - 10000, upper) above 20000, else [upper / 2, upper). For example,
            // 30000 gives 20000 to 29999. Loops forever once every value in range is used.
            int lower = upper > 20000 ? upper - 10000 : upper / 2;
            int candidate = random.nextInt(upper - lower) + lower;
            if (candidate != 1025) {
                ArrayList ids = usedIds;
                if (!ids.contains(candidate)) {
                    ids.add(Integer.valueOf(candidate));
                    return candidate;
                }
            }
        }
    }
}
