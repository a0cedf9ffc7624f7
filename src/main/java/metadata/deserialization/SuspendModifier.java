package metadata.deserialization;

import metadata.builtins.BuiltInNames;
import metadata.name.CallableId;
import metadata.name.FqName;
import metadata.name.Name;

public abstract class SuspendModifier {
    /**
     * Fully qualified name of the suspend function, shared as one instance.
     */
    public static final FqName SUSPEND_FQ_NAME = new FqName("kotlin.suspend");

    static {
        new CallableId(BuiltInNames.PACKAGE_FQ_NAME, Name.identifier("suspend"));
    }
}
