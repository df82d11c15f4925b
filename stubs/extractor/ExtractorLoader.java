// Stand-in for ExoPlayer's loader of an optional extension extractor (DefaultExtractorsFactory's
// ExtensionLoader.ConstructorSupplier), under the names the shared dispatcher
// (app/dispatch/Dispatcher) uses.
package extractor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public interface ExtractorLoader {
    Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
