package enumutil;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the code-to-constant map of an IntValued enum.
 */
public final class IntValuedLookup {
    private IntValuedLookup() {
    }

    public static <E extends Enum<E> & IntValued> Map<Integer, E> buildMap(Class<E> type) {
        Map<Integer, E> map = new HashMap<>();
        for (E constant : type.getEnumConstants()) {
            map.put(constant.toInt(), constant);
        }
        return map;
    }
}
