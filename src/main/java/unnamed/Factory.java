package unnamed;

/**
 * Builds view models by class (the lifecycle library's ViewModelProvider.Factory); extras carry
 * what the model is created with.
 */
public interface Factory {
    ViewModelBase create(Class modelClass);

    ViewModelBase create(Class modelClass, BaseMap extras);

    ViewModelBase create(ModelClassRef modelClass, BaseMap extras);
}
