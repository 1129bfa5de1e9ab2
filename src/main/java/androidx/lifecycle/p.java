package androidx.lifecycle;

import java.util.HashSet;

public final class p implements androidx.savedstate.b.a {

    /**
     * Called when a component is recreated.
     *
     * @param owner The component that has been recreated.
     * @throws IllegalStateException if the provided owner is not an x0.
     */
    @Override
    public void a(final androidx.savedstate.d owner) {
        // Only owners that also implement x0 have a store. Others fail before the registry is
        // touched.
        if (!(owner instanceof x0)) {
            throw new IllegalStateException("Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner");
        }

        w0 viewModelStore = ((x0) owner).getViewModelStore();
        androidx.savedstate.b savedStateRegistry = owner.getSavedStateRegistry();

        // Hand every stored entry to the registry together with the owner's lifecycle.
        for (String key : new HashSet<>(viewModelStore.a.keySet())) {
            androidx.core.app.h.a(viewModelStore.a.get(key), savedStateRegistry, owner.getLifecycle());
        }

        // Register this class with the registry while the store holds any entries.
        if (!new HashSet<>(viewModelStore.a.keySet()).isEmpty()) {
            savedStateRegistry.d(p.class);
        }
    }
}
