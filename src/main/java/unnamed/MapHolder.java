/*
 * Holds one empty HashMap in map, whatever kind is passed.
 */
package unnamed;

import java.util.HashMap;

public final class MapHolder {
    public final HashMap map;

    public MapHolder(int kind) {
        switch (kind) {
            case 1:
                this.map = new HashMap<>();
                new HashMap<>();
                break;
            case 2:
                this.map = new HashMap<>();
                break;
            default:
                this.map = new HashMap<>();
                break;
        }
    }
}
