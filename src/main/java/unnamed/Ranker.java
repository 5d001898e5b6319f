/*
 * Single-method contract that maps any object to an integer rank.
 */
package unnamed;

public interface Ranker
{
	public int rank(Object obj);
}
