/*
 * A Robolectric runner that also loads packages named kotlin.* inside the sandbox. It takes the
 * default configuration and removes the "kotlin." prefix from the packages the sandbox leaves to
 * the parent loader.
 */
package da.exam.results;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric leaves classes of packages named kotlin.* outside its sandbox (it takes them for the
 * Kotlin library); the app's own kotlin.sequences, kotlin.model and kotlin.text must run inside it,
 * next to the Android classes they use.
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder builder =
                new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        // Removing the prefix covers every kotlin.* class, including the real Kotlin library.
        builder.packagesToNotAcquire.remove("kotlin.");
        return builder.build();
    }
}
