package unnamed;

/** Makes a view model of a class, with the creation extras at hand. */
public interface ResultListener {
    ViewModelBase create(ModelClassRef modelClass, DefaultExecutor extras);
}
