/*
 * Pairs an Item with a weight and orders instances by ascending weight. Double.compare puts NaN
 * last and -0.0 before 0.0.
 */
package unnamed;

public final class WeightedItem implements Comparable {
    public final Item item;
    public final double weight;

    public WeightedItem(Item item, double weight) {
        this.item = item;
        this.weight = weight;
    }
    @Override
    public int compareTo(Object o1) {WeightedItem other = (WeightedItem) o1; return Double.compare(weight, other.weight);}
}
