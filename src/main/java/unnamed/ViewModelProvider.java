package unnamed;

import java.util.HashMap;

/**
 * Hands out the view model of a class under a key: the one already made for the key when its class
 * matches, else a new one from the factory, kept for later calls.
 */
public final class ViewModelProvider {
    public final Object owner;
    public final ResultListener factory;
    public final DefaultExecutor extras;
    public final HashMap<String, ViewModelBase> models = new HashMap<>();

    public ViewModelProvider(Object owner, ResultListener factory, DefaultExecutor extras) {
        this.owner = owner;
        this.factory = factory;
        this.extras = extras;
    }

    public ViewModelBase getViewModel(ModelClassRef modelClass, String key) {
        ViewModelBase model = this.models.get(key);
        if (model != null && modelClass.jClass.isInstance(model)) {
            return model;
        }
        model = this.factory.create(modelClass, this.extras);
        this.models.put(key, model);
        return model;
    }
}
