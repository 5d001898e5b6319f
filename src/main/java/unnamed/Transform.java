/*
 * A function of one argument that returns an Object. generateSequence passes one to
 * DerivedSequence as the step.
 */
package unnamed;

public interface Transform extends FunctionMarker {
    Object invoke(Object obj);
}
