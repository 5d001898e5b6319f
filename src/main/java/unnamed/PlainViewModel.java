package unnamed;

/**
 * A view model that holds nothing; DefaultHelper's Factory returns a new one for every class.
 */
public final class PlainViewModel extends ViewModelBase {
}
