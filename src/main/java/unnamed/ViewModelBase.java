package unnamed;

/**
 * Base of the view models a Factory builds. It declares nothing its callers use.
 */
public abstract class ViewModelBase {
}
